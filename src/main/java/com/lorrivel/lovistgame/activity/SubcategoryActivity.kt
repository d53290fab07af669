/*
 * Lists the subcategories of the chosen category and opens a quiz for one of them. onCreate
 * installs an empty adapter and calls getSubcategories, which sends the request through
 * CategoryActivity.loadCategories and replaces the adapter's list with the result. The adapter
 * lives in the companion object, so it can be reached from outside this activity. A row tap stores
 * the chosen subcategory in Constant fields before PlayActivity starts.
 */
package com.lorrivel.lovistgame.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.adapter.SubRowHolder
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.model.Category

/**
 * The subcategories of Constant.CATE_ID. A tap opens the quiz ("subCate" with types "subcates").
 */
class SubcategoryActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var tvEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = Constant.CATE_NAME
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        recyclerView = findViewById(R.id.recyclerView)
        progressBar = findViewById(R.id.progressBar)
        tvEmpty = findViewById(R.id.tvEmpty)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is created empty and attached before the request, so the callback only has
        // to refill its list.
        adapter = SubcategoryAdapter(this, ArrayList())
        recyclerView.adapter = adapter
        getSubcategories()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getSubcategories() {
        // The request carries the get-subcategories flag, the current category id and the user id
        // from Session.
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_SUBCATEGORIES] = Constant.GET_DATA_KEY
        params[Constant.category] = Constant.CATE_ID
        params[Constant.userId] = Session.getUserData("userId", this)
        CategoryActivity.loadCategories(this, params, progressBar, tvEmpty) { list ->
            adapter!!.dataList!!.clear()
            adapter!!.dataList!!.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Subcategory rows (layout_subcategory). PlayActivity writes the played count back into
     * dataList at the position it was given.
     */
    class SubcategoryAdapter(var activity: Activity, var dataList: ArrayList<Category>?) : RecyclerView.Adapter<SubRowHolder>() {
        /**
         * This is read once from AppController when the adapter is built, and every row's network
         * image shares it.
         */
        var imageLoader: ImageLoader? = AppController.instance!!.imageLoader

        override fun getItemCount(): Int {
            return dataList!!.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SubRowHolder {
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_subcategory, viewGroup, false)
            return SubRowHolder(itemView)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: SubRowHolder, position: Int) {
            val subCate = dataList!![position]
            holder.tvTitle.text = subCate.name
            holder.image.setDefaultImageResId(R.drawable.ic_logo)
            holder.image.setImageUrl(subCate.image, imageLoader)
            holder.noOfQue.text = subCate.ttlQues + " " + activity.getString(R.string.que)
            // Progress is the played count (limit) as a percent of the total: limit "3" with
            // ttlQues "12" gives 3*100/12 = 25. Missing or non-numeric values count as 0, and a
            // zero total gives 0 instead of a division by zero.
            val total = subCate.ttlQues?.toIntOrNull() ?: 0
            val played = subCate.limit?.toIntOrNull() ?: 0
            holder.progressBar.progress = if (total > 0) played * 100 / total else 0
            holder.layout.setOnClickListener {
                // Only the exact string "0" blocks the tap; any other value starts the quiz.
                if (subCate.ttlQues == "0") {
                    Toast.makeText(activity, activity.getString(R.string.question_not_available), Toast.LENGTH_SHORT).show()
                } else {
                    // The chosen subcategory travels through these shared Constant fields as well
                    // as the extras. isPlayed is true when the played count and the total are
                    // equal as strings, e.g. "12" and "12".
                    Constant.SUB_CAT_ID = subCate.id!!
                    Constant.SUB_CATE_NAME = subCate.name!!
                    Constant.isPlayed = subCate.limit == subCate.ttlQues
                    val i = Intent(activity, PlayActivity::class.java)
                    i.putExtra("fromQue", "subCate")
                    i.putExtra("totalQue", subCate.ttlQues)
                    i.putExtra("limit", subCate.limit)
                    i.putExtra("types", "subcates")
                    i.putExtra("postion", position)
                    activity.startActivity(i)
                }
            }
        }
    }

    companion object {
        var adapter: SubcategoryAdapter? = null
    }
}
