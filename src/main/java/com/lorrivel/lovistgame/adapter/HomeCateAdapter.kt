/*
 * Shows a list of Category items as cards and sends a tap to the right screen. Binding fills each
 * card from its Category and sets two visual states: a dimmed card when a category has no
 * subcategories and its limit equals its question count, and a premium badge for type "1"
 * categories not marked as purchased. A tap first stores the category id and name in Constant. It
 * then opens SubcategoryActivity or PlayActivity, calls the MainActivity daily-limit handler, or
 * shows a toast.
 */
package com.lorrivel.lovistgame.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.activity.MainActivity
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.activity.SubcategoryActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.model.Category

import java.util.ArrayList

class HomeCateAdapter(var activity: Activity, val dataList: ArrayList<Category>) : RecyclerView.Adapter<CateMainRowHolder>() {
    /**
     * Shared Volley image loader taken from the AppController singleton; the !! throws at
     * construction if that instance is null.
     */
    var imageLoader: ImageLoader? = AppController.instance!!.imageLoader
    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CateMainRowHolder, position: Int) {
        val category = dataList[position]
        holder.tvTitle.text = category.name
        // The logo stays in place until the image at category.image has loaded.
        holder.image.setDefaultImageResId(R.drawable.ic_logo)
        holder.image.setImageUrl(category.image, imageLoader)
        holder.noOfQue.text = category.ttlQues + " " + activity.getString(R.string.que)
        // Fields are compared as strings, so "0" and limit versus ttlQues must match exactly.
        // There is no else branch to undo the dimming; the per-position view type keeps this
        // holder bound only to this row.
        if (category.noOfCate == "0") {
            if (category.limit == category.ttlQues) {
                holder.lyt_bg.setCardForegroundColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.card_trans_color)))
                holder.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.colorOnSurface))
            }
        }
        // The badge shows only when categoryType is "1" and isPurchaseed is not "1". Every other
        // case hides it, so rebinding never leaves it stale.
        if (category.categoryType == "1") {
            if (category.isPurchaseed == "1") {
                holder.relayPremium.visibility = View.GONE
            } else {
                holder.relayPremium.visibility = View.VISIBLE
            }
        } else {
            holder.relayPremium.visibility = View.GONE
        }
        // The category id and name are written before any branch, even the empty-category toast;
        // the !! throws if either one is null.
        holder.layout.setOnClickListener {
            Constant.CATE_ID = category.id!!
            Constant.CATE_NAME = category.name!!
            // A count of "0" stops here with a toast. Paid categories that are not purchased go to
            // MainActivity.DailyLimitReached; all others make the same subcategory-or-play choice
            // below.
            if (category.ttlQues != "0") {
                if (category.categoryType == "1") {
                    if (category.isPurchaseed == "1") {
                        if (category.noOfCate != "0") {
                            val i = Intent(activity, SubcategoryActivity::class.java)
                            i.putExtra("types", "main")
                            i.putExtra("postion", position)
                            activity.startActivity(i)
                        } else {
                            // Example: limit "10" and ttlQues "10" set isPlayed to true, while
                            // limit "4" sets it to false. This is the same test as the dimmed-card
                            // check, so a dimmed card always opens with isPlayed set to true.
                            if (category.limit == category.ttlQues) {
                                Constant.isPlayed = true
                            } else {
                                Constant.isPlayed = false
                            }
                            val i = Intent(activity, PlayActivity::class.java)
                            i.putExtra("fromQue", "cate")
                            i.putExtra("totalQue", category.ttlQues)
                            i.putExtra("limit", category.limit)
                            i.putExtra("types", "main")
                            i.putExtra("postion", position)
                            activity.startActivity(i)
                        }
                    } else {
                        MainActivity.DailyLimitReached(category, position, activity)
                    }

                } else {
                    // Categories with subcategories open SubcategoryActivity with the row position
                    // under the "postion" key. Otherwise play starts directly with source "cate".
                    if (category.noOfCate != "0") {
                        val i = Intent(activity, SubcategoryActivity::class.java)
                        i.putExtra("types", "main")
                        i.putExtra("postion", position)
                        activity.startActivity(i)
                    } else {
                        if (category.limit == category.ttlQues) {
                            Constant.isPlayed = true
                        } else {
                            Constant.isPlayed = false
                        }
                        val i = Intent(activity, PlayActivity::class.java)
                        i.putExtra("fromQue", "cate")
                        i.putExtra("totalQue", category.ttlQues)
                        i.putExtra("limit", category.limit)
                        i.putExtra("types", "main")
                        i.putExtra("postion", position)
                        activity.startActivity(i)
                    }
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.question_not_available), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CateMainRowHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val itemView = layoutInflater.inflate(R.layout.layout_maincat, viewGroup, false)
        return CateMainRowHolder(itemView)
    }

    // Every position is its own view type, so holders are never shared between rows
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
