/*
 * Lists the server's categories and routes a tap on one of them. onCreate installs an empty
 * adapter in the companion. getCategories then asks loadCategories for the list and swaps the rows
 * into that same adapter, so the companion reference stays the adapter on screen. loadCategories
 * is a shared helper: it checks the network, shows the progress view during the request, hands any
 * successful list to its callback, and otherwise explains the empty state in tvEmpty.
 */
package com.lorrivel.lovistgame.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.adapter.CateMainRowHolder
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.Category
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig

import org.json.JSONException
import org.json.JSONObject

/**
 * Every category of the quiz server. A tap opens the subcategories, the quiz ("cate" with types
 * "cates"), or the unlock offer of a premium category.
 */
class CategoryActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var tvEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.title_categories)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.recyclerView)
        progressBar = findViewById(R.id.progressBar)
        tvEmpty = findViewById(R.id.tvEmpty)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Held in the companion so other screens can reach this list; each onCreate replaces the
        // previous one.
        adapter = CategoryAdapter(this, ArrayList())
        recyclerView.adapter = adapter
        getCategories()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getCategories() {
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_CATEGORIES] = Constant.GET_DATA_KEY
        // The user's id from the session goes with the request as user_id.
        params[Constant.userId] = Session.getUserData("userId", this)
        // The callback clears and refills the existing list instead of making a new adapter, so
        // positions handed to later screens match dataList.
        loadCategories(this, params, progressBar, tvEmpty) { list ->
            adapter!!.dataList.clear()
            adapter!!.dataList.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Category rows (layout_category). PlayActivity writes the played count and the purchase back
     * into dataList at the position it was given.
     */
    class CategoryAdapter(var activity: Activity, val dataList: ArrayList<Category>) : RecyclerView.Adapter<CateMainRowHolder>() {
        var imageLoader: ImageLoader? = AppController.instance!!.imageLoader

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CateMainRowHolder {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_category, viewGroup, false)
            return CateMainRowHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: CateMainRowHolder, position: Int) {
            val category = dataList[position]
            holder.tvTitle.text = category.name
            holder.image.setDefaultImageResId(R.drawable.ic_logo)
            holder.image.setImageUrl(category.image, imageLoader)
            holder.noOfQue.text = category.ttlQues + " " + activity.getString(R.string.que)
            val total = category.ttlQues?.toIntOrNull() ?: 0
            val played = category.limit?.toIntOrNull() ?: 0
            // Share of questions played: a total of 20 with 5 played gives 25, and a total of 0 or
            // text that is not a number gives 0.
            holder.progessTotal.progress = if (total > 0) played * 100 / total else 0
            // Dims a category that has no subcategories once its played count has reached its
            // total.
            if (category.noOfCate == "0" && category.limit == category.ttlQues) {
                holder.lyt_bg.setCardForegroundColor(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.card_trans_color)))
            } else {
                holder.lyt_bg.setCardForegroundColor(ColorStateList.valueOf(Color.TRANSPARENT))
            }
            // Type "1" marks a premium category, which shows the lock badge until isPurchaseed is
            // "1".
            if (category.categoryType == "1" && category.isPurchaseed != "1") {
                holder.relayPremium.visibility = View.VISIBLE
            } else {
                holder.relayPremium.visibility = View.GONE
            }
            holder.layout.setOnClickListener {
                // Written before the checks below, so even a tap that only shows a toast changes
                // them.
                Constant.CATE_ID = category.id!!
                Constant.CATE_NAME = category.name!!
                // The checks run in order: no questions, still locked, has subcategories, and
                // otherwise play directly.
                if (category.ttlQues == "0") {
                    Toast.makeText(activity, activity.getString(R.string.question_not_available), Toast.LENGTH_SHORT).show()
                } else if (category.categoryType == "1" && category.isPurchaseed != "1") {
                    MainActivity.DailyLimitReached(category, position, activity)
                } else if (category.noOfCate != "0") {
                    val i = Intent(activity, SubcategoryActivity::class.java)
                    // The extras tell the next screen which list this is and which row ("postion")
                    // was tapped.
                    i.putExtra("types", "cates")
                    i.putExtra("postion", position)
                    activity.startActivity(i)
                } else {
                    // A limit equal to the total, e.g. "20" and "20", marks the category as
                    // already played through.
                    Constant.isPlayed = category.limit == category.ttlQues
                    val i = Intent(activity, PlayActivity::class.java)
                    i.putExtra("fromQue", "cate")
                    i.putExtra("totalQue", category.ttlQues)
                    i.putExtra("limit", category.limit)
                    i.putExtra("types", "cates")
                    i.putExtra("postion", position)
                    activity.startActivity(i)
                }
            }
        }
    }

    companion object {
        /**
         * The adapter of the most recently created CategoryActivity, together with that activity's
         * dataList.
         */
        var adapter: CategoryAdapter? = null

        /**
         * Asks the server for a list of categories or subcategories (params name the request) and
         * hands it on; tvEmpty tells of an empty list, an error or a missing network.
         */
        fun loadCategories(activity: Activity, params: Map<String, String>, progressBar: View, tvEmpty: TextView, onList: (ArrayList<Category>) -> Unit) {
            // Shows a message in tvEmpty; it covers every case in which there are no rows to show.
            fun showMessage(message: String) {
                tvEmpty.text = message
                tvEmpty.visibility = View.VISIBLE
            }
            // Offline, only the message changes: no request is made and the progress view is not
            // shown.
            if (!Utils.isNetworkAvailable(activity)) {
                showMessage(activity.getString(R.string.msg_no_internet))
                return
            }
            progressBar.visibility = View.VISIBLE
            // Any old message is hidden while the request runs.
            tvEmpty.visibility = View.GONE
            // The callback hides the progress view on every reply, successful or not, and then
            // reads error, data, login and message from the JSON.
            ApiConfig.RequestToVolley({ result, response ->
                progressBar.visibility = View.GONE
                if (result) {
                    try {
                        val jsonObject = JSONObject(response)
                        if (!jsonObject.getBoolean(Constant.ERROR)) {
                            val list = Utils.getCategories(jsonObject.getJSONArray(Constant.DATA))
                            // The list is handed on even when it is empty, so the caller clears
                            // its old rows before the no-data message appears.
                            onList(list)
                            if (list.isEmpty()) {
                                showMessage(activity.getString(R.string.no_data))
                            }
                        } else if (jsonObject.optString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                            Utils.userLoggedOutDialog(activity)
                        } else {
                            showMessage(jsonObject.getString(Constant.MESSAGE))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    // A failed request is reported as no internet.
                    showMessage(activity.getString(R.string.msg_no_internet))
                }
            }, params, activity)
        }
    }
}
