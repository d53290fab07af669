/*
 * Shows PandingQuiz entries, each a category or subcategory quiz with a stored limit, and resumes
 * one on tap. An empty subCate_Name marks a category-level entry, and the row then shows the
 * category title and image. Otherwise the row shows the subcategory's title and image, with the
 * category name as a subtitle. Binding also animates the progress bar to the share of questions
 * reached. A tap copies ids and names into Constant and opens PlayActivity with types "continue".
 */
package com.lorrivel.lovistgame.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.activity.PlayActivity
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.model.PandingQuiz

import java.util.ArrayList

class PandingCateAdapter(var activity: Activity, val dataList: ArrayList<PandingQuiz>) : RecyclerView.Adapter<PandingCateRawHolder>() {
    var imageLoader: ImageLoader? = AppController.instance!!.imageLoader
    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: PandingCateRawHolder, position: Int) {
        val category = dataList[position]
        if (category.subCate_Name == "") {
            holder.tvTitle.text = category.cate_Name
            holder.tvMsg.text = ""
            holder.image.setDefaultImageResId(R.drawable.ic_logo)
            holder.image.setImageUrl(category.cateimage, imageLoader)
        } else {
            holder.tvTitle.text = category.subCate_Name
            holder.tvMsg.text = category.cate_Name
            holder.image.setDefaultImageResId(R.drawable.ic_logo)
            holder.image.setImageUrl(category.subcateImage, imageLoader)
        }
        if (category.total_Question != "0") {
            // Integer percentage of last_Limit over total_Question: 7 of 20 gives 700 / 20 = 35.
            // The "0" check above avoids division by zero, and a string that is not a number makes
            // toInt throw.
            val percentage: Int = (category.last_Limit!!.toInt() * 100) / category.total_Question!!.toInt()
            // Animates the bar's progress property to that percentage over 900 ms each time the
            // row binds.
            ObjectAnimator.ofInt(holder.progessTotal, "progress", percentage).setDuration(900).start()
        }
        holder.parent_lyt.setOnClickListener {
            Constant.CATE_ID = category.cate_Id!!
            Constant.CATE_NAME = category.cate_Name!!
            // All four values must be non-null, because !! throws otherwise, so category-level
            // entries still need non-null subcategory fields.
            Constant.SUB_CAT_ID = category.subCat_Id!!
            Constant.SUB_CATE_NAME = category.subCate_Name!!
            if (category.last_Limit == category.total_Question) {
                Constant.isPlayed = true
            } else {
                Constant.isPlayed = false
            }
            val i = Intent(activity, PlayActivity::class.java)
            // The two branches differ only in fromQue, "cate" or "subCate"; the other extras are
            // the same.
            if (category.subCate_Name == "") {
                i.putExtra("fromQue", "cate")
                i.putExtra("totalQue", category.total_Question)
                i.putExtra("limit", category.last_Limit)
                i.putExtra("types", "continue")
                i.putExtra("postion", position)
            } else {
                i.putExtra("fromQue", "subCate")
                i.putExtra("totalQue", category.total_Question)
                i.putExtra("postion", position)
                i.putExtra("types", "continue")
                i.putExtra("limit", category.last_Limit)
            }

            activity.startActivity(i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): PandingCateRawHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val itemView = layoutInflater.inflate(R.layout.lyt_pandingquiz, viewGroup, false)
        return PandingCateRawHolder(itemView)
    }

    // Every position is its own view type, so holders are never shared between rows
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
