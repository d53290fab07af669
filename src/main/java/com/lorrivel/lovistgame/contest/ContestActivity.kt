/*
 * Loads the user's contests in one get_contests request and spreads them over three ViewPager
 * pages tied to the TabLayout. onCreate binds the views and links tabs to pager before getContests
 * runs, so the tab titles appear only once the callback sets an adapter. The callback always hands
 * ContestPagerAdapter exactly three lists in live, upcoming, past order, and one page index picks
 * both a list and a title. Each page is built in code: a RecyclerView with a centred alert text
 * over it.
 */
package com.lorrivel.lovistgame.contest

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.Model
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import com.google.android.material.tabs.TabLayout

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The contest list: get_contests loaded once, its live, upcoming and past contests on one tab
 * each, rows by ContestAdapter with the tab's title as type.
 */
class ContestActivity : AppCompatActivity() {
    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contest)
        toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = getString(R.string.contest_quiz)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        tabLayout = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.pager)
        progressBar = findViewById(R.id.progressBar)
        // No adapter is set yet; the TabLayout follows the pager's adapter changes and builds its
        // tabs when getContests assigns one.
        tabLayout.setupWithViewPager(viewPager)
        getContests()
    }

    fun getContests() {
        // Stays visible until the Volley callback runs, whatever its outcome.
        progressBar.visibility = View.VISIBLE
        val params: MutableMap<String, String> = HashMap()
        params[Constant.GET_CONTESTS] = Constant.GET_DATA_KEY
        // Session returns an empty string when no user id is stored, so the request is still sent.
        params[Constant.userId] = Session.getUserData("userId", this)
        ApiConfig.RequestToVolley({ result, response ->
            progressBar.visibility = View.GONE
            // Starts as the no-internet text and keeps it when the request fails, the JSON cannot
            // be parsed, or the logged-out dialog opens; becomes no_data on success or the
            // server's message on any other error.
            var alert = getString(R.string.msg_no_internet)
            val lists = ArrayList<ArrayList<Model>>()
            if (result) {
                try {
                    val jsonObject = JSONObject(response)
                    if (!jsonObject.getBoolean(Constant.ERROR)) {
                        val data = jsonObject.getJSONObject(Constant.DATA)
                        // The key order must match the titles order in ContestPagerAdapter; a
                        // missing key throws JSONException, which leaves the lists built so far
                        // and skips the no_data text.
                        for (key in arrayOf("live", "upcoming", "past")) lists.add(getContestList(data.getJSONArray(key)))
                        alert = getString(R.string.no_data)
                    } else if (jsonObject.optString(Constant.LOGIN).equals(Constant.TRUE, ignoreCase = true)) {
                        Utils.userLoggedOutDialog(this)
                    } else {
                        alert = jsonObject.getString(Constant.MESSAGE)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // Pads to three lists so the adapter can index positions 0 to 2 on any path; a failed
            // request gives three empty pages, each showing the no-internet text.
            while (lists.size < 3) lists.add(ArrayList())
            // A new adapter every call, so a repeated getContests replaces all three pages.
            viewPager.adapter = ContestPagerAdapter(lists, alert)
        }, params, this)
    }

    /**
     * Every field is read with getString, so one contest missing a field throws and sends the
     * whole response to the catch in getContests.
     */
    private fun getContestList(jsonArray: JSONArray): ArrayList<Model> {
        val list = ArrayList<Model>()
        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.getJSONObject(i)
            val model = Model()
            model.id = obj.getString(Constant.ID)
            model.name = obj.getString(Constant.name)
            model.image = obj.getString("image")
            model.description = obj.getString("description")
            model.entry = obj.getString("entry")
            model.participants = obj.getString("participants")
            model.start_date = obj.getString("start_date")
            model.end_date = obj.getString("end_date")
            model.points = obj.getString(Constant.POINTS)
            list.add(model)
        }
        return list
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** One page per list: the contests, or the alert text when the list is empty. */
    inner class ContestPagerAdapter(val lists: List<ArrayList<Model>>, val alert: String) : PagerAdapter() {
        /**
         * Order must stay live, upcoming, past to match the lists built in getContests.
         */
        private val titles = intArrayOf(R.string.live, R.string.up_coming, R.string.past)

        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence = getString(titles[position])

        /**
         * The page view is also the key object that instantiateItem returns.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FrameLayout(this@ContestActivity)
            val recyclerView = RecyclerView(this@ContestActivity)
            recyclerView.layoutManager = LinearLayoutManager(this@ContestActivity)
            // The localized tab title is handed to ContestAdapter as the contest type.
            recyclerView.adapter = ContestAdapter(getString(titles[position]), lists[position], this@ContestActivity)
            val tvAlert = TextView(this@ContestActivity)
            tvAlert.text = alert
            // The alert shows only over an empty list; on a filled page the RecyclerView has rows
            // and the alert is gone.
            tvAlert.visibility = if (lists[position].isEmpty()) View.VISIBLE else View.GONE
            page.addView(recyclerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            page.addView(tvAlert, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the FrameLayout that instantiateItem added and returned.
            container.removeView(`object` as View)
        }
    }
}
