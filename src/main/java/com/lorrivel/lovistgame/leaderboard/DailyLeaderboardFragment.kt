/*
 * Shows one day's leaderboard in a paged list, with the signed-in user's own rank in a separate
 * panel. onCreateView binds the views, formats today's date and asks LeaderBoardData for the first
 * page. That response rebuilds lbList, with ranks 1 to 3 folded into a single first entry, and
 * installs the adapter and a scroll listener. The listener schedules loadNextPage through the
 * shared handler; loadNextPage raises the shared offset field and appends the following rows to
 * the same lbList. A missing network or a failed request shows a snackbar whose retry reloads the
 * first page.
 */
package com.lorrivel.lovistgame.leaderboard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.Constant
import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.UI.CircleImageView
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.helper.Utils
import com.lorrivel.lovistgame.model.LeaderBoard
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class DailyLeaderboardFragment : Fragment() {
    /**
     * Set when a next page is scheduled and cleared when its response arrives or the view is
     * destroyed, so only one page request is pending at a time.
     */
    private var isLoading: Boolean = false
    private var lastVisiblePosition: Int = 0
    private var totalItemCount: Int = 0
    /**
     * Number of rows from the end of the list at which the next page is requested.
     */
    private val visibleThreshold = 5
    /**
     * Row count the server reports under TOTAL; the scroll listener stops requesting pages once
     * lbList holds at least this many entries.
     */
    var total = 0
    var USER_RANK: String? = null
    var SCORE: String? = null
    var USER_ID: String? = null
    var handler: Handler? = null
    var tvRank: TextView? = null
    var tvScore: TextView? = null
    var tvName: TextView? = null
    var tvAlert: TextView? = null
    /**
     * Taken from the app-wide AppController when the fragment is constructed; the profile picture
     * in the rank panel loads through it.
     */
    var imageLoader: ImageLoader = AppController.getInstance()!!.imageLoader!!
    /**
     * Set in onCreateView before the first request and read again by the snackbar's retry.
     */
    lateinit var formattedDate: String
    var recyclerView: RecyclerView? = null
    var progressbar: ProgressBar? = null
    var imgProfile: CircleImageView? = null
    var rankLyt: RelativeLayout? = null
    /**
     * Rows shown by the adapter; rebuilt on each first-page response and appended to by
     * loadNextPage.
     */
    var lbList: ArrayList<LeaderBoard>? = null
    /**
     * Rows ranked 1 to 3 from the first page, held together as the list's first entry.
     */
    var topList: ArrayList<LeaderBoard>? = null
    var PAGE_START = 0
    var adapter: LeaderboardAdapter? = null
    /**
     * Start index of the last page requested; loadNextPage raises it by PAGE_LIMIT before each
     * request.
     */
    var offset = 0

    /**
     * Requests one page of the day's leaderboard starting at offset and, on success, rebuilds
     * lbList from it; with offset 0 it also creates the adapter and the paging listener. Without
     * network it only shows the snackbar.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun LeaderBoardData(date: String, offset: Int) {
        val activity = requireActivity()
        if (Utils.isNetworkAvailable(activity)) {
            progressbar!!.visibility = View.VISIBLE
            // Runs when the request completes; result is false when the request failed.
            val callback: (Boolean, String) -> Unit = { result, response ->
                try {
                    // The activity may be gone by the time the response arrives, so nothing is
                    // touched without it.
                    if (result && getActivity() != null) {
                        lbList = ArrayList()
                        topList = ArrayList()
                        val jsonObject = JSONObject(response)
                        tvAlert!!.visibility = View.GONE
                        val jsonArray = jsonObject.getJSONArray(Constant.DATA)
                        // Element 0 of DATA carries MY_RANK rather than a ranked row; ranked rows
                        // start at index 1.
                        val myRank = jsonArray.getJSONObject(0).getJSONObject(Constant.MY_RANK)
                        if (myRank.length() > 0) {
                            // The panel is shown only for a non-zero rank that belongs to the
                            // signed-in user; for any other non-empty MY_RANK its visibility is
                            // left as it was, which is GONE from onCreateView.
                            if (myRank.getString(Constant.RANK) != "0") {
                                if (myRank.getString(Constant.userId) == Session.getUserData(
                                        "userId",
                                        requireActivity()
                                    )
                                ) {
                                    rankLyt!!.visibility = View.VISIBLE
                                    imgProfile!!.setImageUrl(
                                        Session.getUserData(
                                            Constant.PROFILE,
                                            requireActivity()
                                        ), imageLoader
                                    )
                                    // Score and rank come from the response, while the picture and
                                    // name come from the stored session.
                                    tvScore!!.text = "" + myRank.getString(Constant.SCORE)
                                    tvName!!.text = Session.getUserData(
                                        Constant.USER_NAME,
                                        requireActivity()
                                    )
                                    tvRank!!.text = "" + myRank.getString(Constant.RANK)
                                }
                            }
                        } else {
                            rankLyt!!.visibility = View.GONE
                        }
                        progressbar!!.visibility = View.GONE
                        if (jsonArray.length() > 1) {
                            total = jsonObject.getString(Constant.TOTAL).toInt()
                            for (i in 1 until jsonArray.length()) {
                                val row = jsonArray.getJSONObject(i)
                                USER_RANK = row.getString(Constant.RANK)
                                // For example, rows ranked 1 to 5 give topList three rows and
                                // lbList rows 4 and 5; the top-three group then becomes lbList's
                                // first entry, three entries in all.
                                when (USER_RANK) {
                                    "1", "2", "3" -> topList!!.add(
                                        LeaderBoard(
                                            row.getString(Constant.RANK),
                                            row.getString(Constant.name),
                                            row.getString(Constant.SCORE),
                                            row.getString(Constant.userId),
                                            row.getString(Constant.PROFILE)
                                        )
                                    )
                                    else -> lbList!!.add(
                                        LeaderBoard(
                                            row.getString(
                                                Constant.RANK
                                            ),
                                            row.getString(Constant.name),
                                            row.getString(Constant.SCORE),
                                            row.getString(Constant.userId),
                                            row.getString(Constant.PROFILE)
                                        )
                                    )
                                }
                            }
                            // Whatever the row count, the top-three group is inserted at index 0,
                            // ahead of the other rows.
                            if (jsonArray.length() == 2) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else if (jsonArray.length() == 3) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else if (jsonArray.length() == 4) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else {
                                lbList!!.add(0, LeaderBoard(topList))
                            }
                            // Only a first-page load builds a new adapter over the new lbList and
                            // attaches a scroll listener.
                            if (offset == 0) {
                                adapter =
                                    LeaderboardAdapter(getActivity(), lbList!!, recyclerView)
                                // Stable ids let the RecyclerView keep item views matched to rows
                                // across notifyDataSetChanged.
                                adapter!!.setHasStableIds(true)
                                recyclerView!!.adapter = adapter
                                if (recyclerView!!.layoutManager is LinearLayoutManager) {
                                    // Loads the next page once the list is scrolled near its end
                                    recyclerView!!.addOnScrollListener(object :
                                        RecyclerView.OnScrollListener() {
                                        override fun onScrolled(
                                            recyclerView: RecyclerView,
                                            dx: Int,
                                            dy: Int
                                        ) {
                                            super.onScrolled(recyclerView, dx, dy)
                                            val mLayoutManager =
                                                recyclerView.layoutManager as LinearLayoutManager
                                            totalItemCount = mLayoutManager.itemCount
                                            lastVisiblePosition =
                                                mLayoutManager.findLastVisibleItemPosition()
                                            // With 20 items and position 15 the last one visible,
                                            // 20 <= 15 + 5 holds and a page is requested; at
                                            // position 14 it does not.
                                            if (!isLoading && totalItemCount <= lastVisiblePosition + visibleThreshold) {
                                                // lbList.size counts the top-three group as a single
                                                // entry when compared against the server's total.
                                                if (lbList!!.size < total) {
                                                    // The next page is requested one second after the
                                                    // threshold is reached, one page at a time.
                                                    isLoading = true
                                                    handler!!.postDelayed({
                                                        loadNextPage(
                                                            this@DailyLeaderboardFragment,
                                                            date
                                                        )
                                                    }, 1000)
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        } else {
                            // One element or none means DATA holds no ranked rows for the day.
                            progressbar!!.visibility = View.GONE
                            tvAlert!!.text = getString(R.string.no_data)
                            tvAlert!!.visibility = View.VISIBLE
                            // An adapter from an earlier load, if there is one, is told to redraw.
                            if (adapter != null) {
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    } else if (getActivity() != null) {
                        // A failed request with the activity still present shows the no-internet
                        // snackbar.
                        progressbar!!.visibility = View.GONE
                        setSnackBar()
                    }
                } catch (e: JSONException) {
                    // Malformed or incomplete JSON, such as a missing key, ends in the no-data
                    // message instead of a crash.
                    e.printStackTrace()
                    progressbar!!.visibility = View.GONE
                    tvAlert!!.text = getString(R.string.no_data)
                    tvAlert!!.visibility = View.VISIBLE
                }
            }
            val params: MutableMap<String?, String?> = HashMap()
            params[Constant.GET_TODAY_LB] = "1"
            // FROM and TO carry the same day, so the request covers that single day.
            params[Constant.FROM] = date
            params[Constant.TO] = date
            // The offset parameter, not the offset field, sets where this page begins.
            params[Constant.OFFSET] = offset.toString()
            params[Constant.LIMIT] = Constant.PAGE_LIMIT.toString()
            params[Constant.userId] = Session.getUserData(
                "userId",
                requireActivity()
            )
            ApiConfig.RequestToVolley(callback, params, activity)
        } else {
            setSnackBar()
        }
    }

    /**
     * Reloads the first page for the date formatted in onCreateView.
     */
    private fun retryLoad(fragment: DailyLeaderboardFragment, view: View?) {
        fragment.LeaderBoardData(fragment.formattedDate, 0)
    }

    /**
     * Fetches the page after the shared offset and appends its rows to lbList in order, with no
     * top-three grouping.
     */
    private fun loadNextPage(fragment: DailyLeaderboardFragment, date: String) {
        // Raised before the params are built, so with a PAGE_LIMIT of 10 the first call asks for
        // offset 10 and the next for 20.
        offset += Constant.PAGE_LIMIT
        val callback: LeaderboardAdapter.VollyCallback = object : LeaderboardAdapter.VollyCallback {
            override fun onSuccess(result: Boolean, response: String) {
                // Cleared first so that the scroll listener can schedule another page even if the
                // parsing below fails.
                isLoading = false
                try {
                    println("SecoundResponse::=$response")
                    // SCORE and USER_ID hold the JSON key names used to read each row below.
                    SCORE = Constant.SCORE
                    USER_ID = Constant.userId
                    val jsonObject = JSONObject(response)
                    val jsonArray = jsonObject.getJSONArray(Constant.DATA)
                    // As on the first page, index 0 is skipped and ranked rows start at index 1.
                    if (jsonArray.length() > 1) {
                        for (i in 1 until jsonArray.length()) {
                            val row = jsonArray.getJSONObject(i)
                            USER_RANK = row.getString(Constant.RANK)
                            lbList!!.add(
                                LeaderBoard(
                                    row.getString(
                                        Constant.RANK
                                    ), row.getString(
                                        Constant.name
                                    ), row.getString(SCORE.toString()), row.getString(
                                        USER_ID.toString()
                                    ),
                                    row.getString(Constant.PROFILE)
                                )
                            )
                        }
                        adapter!!.notifyDataSetChanged()
                        adapter!!.setLoaded()
                    } else {
                        // An empty page only hides the progress bar; isLoading is already false,
                        // so further scrolling can request again.
                        progressbar!!.visibility = View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        val params: MutableMap<String?, String?> = HashMap()
        params[Constant.GET_TODAY_LB] = "1"
        params[Constant.FROM] = date
        params[Constant.TO] = date
        params[Constant.OFFSET] = offset.toString()
        params[Constant.LIMIT] = Constant.PAGE_LIMIT.toString()
        // The user id is sent only while the fragment is attached to an activity.
        if (fragment.getActivity() != null) {
            params[Constant.userId] = Session.getUserData("userId", requireActivity())
        }
        print("Params::=$params")
        // Uses the leaderboard request variant, whose callback is the adapter's VollyCallback
        // interface rather than a lambda.
        ApiConfig.RequestToVolleyLeaderboad(callback, params, activity!!)
    }

    /**
     * Binds the views from the inflated layout; it must run before LeaderBoardData, which
     * dereferences them with !!. The LinearLayoutManager set here is the type LeaderBoardData
     * checks for before attaching its scroll listener.
     */
    fun getAllWidgets(view: View) {
        progressbar = view.findViewById(R.id.progressBar)
        tvAlert = view.findViewById(R.id.tvAlert)
        tvRank = view.findViewById(R.id.tvRank)
        tvName = view.findViewById(R.id.tvName)
        tvScore = view.findViewById(R.id.tvScore)
        imgProfile = view.findViewById(R.id.imgProfile)
        rankLyt = view.findViewById(R.id.rankLyt)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView!!.layoutManager = LinearLayoutManager(getActivity())
    }

    /**
     * Binds the views, resets the paging state and starts the first-page request for today's date.
     */
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = layoutInflater.inflate(
            R.layout.fragment_leaderboard, viewGroup,
            false
        )
        getAllWidgets(view)
        // Handler() binds to the calling thread's looper, the main thread here, so the delayed
        // page loads run on the UI thread.
        handler = Handler()
        val date = Calendar.getInstance().time
        // Locale.US keeps the digits ASCII whatever the device locale, since the string is sent as
        // FROM and TO.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        formattedDate = dateFormat.format(date)
        // The rank panel stays hidden until a response shows the user's own rank.
        rankLyt!!.visibility = View.GONE
        PAGE_START = 0
        offset = 0
        total = 0
        LeaderBoardData(formattedDate, 0)
        return view
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // A next page that is still waiting for its delay is dropped with the view.
        handler!!.removeCallbacksAndMessages(null)
        // Reset so a recreated view can page again after a pending load was dropped.
        isLoading = false
        super.onDestroyView()
    }

    /**
     * Shows an indefinite no-internet message on the activity's content view; it stays until
     * dismissed, and its retry action reloads the first page.
     */
    fun setSnackBar() {
        val snackbar = Snackbar
            .make(
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.msg_no_internet),
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(getString(R.string.retry)) {
                retryLoad(this, it)
            }

        snackbar.setActionTextColor(Color.RED)
        snackbar.show()
    }
}
