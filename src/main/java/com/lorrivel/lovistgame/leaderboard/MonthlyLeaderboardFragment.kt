/*
 * Shows a monthly leaderboard for today's date, loaded in pages from the server through ApiConfig
 * and Volley. onCreateView binds the views, fixes the date and asks for the first page.
 * LeaderBoardData fills the signed-in user's rank card, folds ranks 1 to 3 into one header entry
 * at index 0, and builds the adapter with a scroll listener. When the list nears its end and fewer
 * entries than the server's total are held, loadMore is posted on the handler and appends the next
 * page to lbList. Network or server failures show a snackbar whose Retry reloads the first page.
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
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class MonthlyLeaderboardFragment : Fragment() {
    /**
     * Row count from the TOTAL field of the first page. Scrolling stops asking for more once
     * lbList holds this many entries.
     */
    var total = 0
    var USER_RANK: String? = null
    var SCORE: String? = null
    var USER_ID: String? = null
    /**
     * Set when a next page is posted, and cleared when its response arrives or the view is
     * destroyed. The scroll listener posts nothing while it is true.
     */
    private var isLoading = false
    /**
     * Paging starts when the last visible position is within this many items of the end of the
     * list.
     */
    private val visibleThreshold = 5
    private var lastVisibleItem = 0
    private var totalItems: Int = 0
    var handler: Handler? = null
    var tvRank: TextView? = null
    var tvScore: TextView? = null
    var tvName: TextView? = null
    var tvAlert: TextView? = null
    /**
     * Taken from the shared AppController when the fragment is constructed. The two !! make
     * construction throw if either the instance or its loader is null.
     */
    var imageLoader: ImageLoader = AppController.getInstance()!!.imageLoader!!
    /**
     * Set in onCreateView before any request is sent, so the retry action can always read it.
     */
    lateinit var formattedDate :String
    var recyclerView: RecyclerView? = null
    var progressbar: ProgressBar? = null
    var imgProfile: CircleImageView? = null
    var rankLyt: RelativeLayout? = null
    /**
     * Entries handed to the adapter. Index 0 is the top-three header, the rest are ranked rows in
     * response order, and later pages are appended to the end.
     */
    var lbList: ArrayList<LeaderBoard>? = null
    /**
     * Rows ranked 1, 2 or 3 from the first page, wrapped together into the header entry.
     */
    var topList: ArrayList<LeaderBoard>? = null
    var PAGE_START = 0
    var adapter: LeaderboardAdapter? = null
    /**
     * Offset of the most recently requested page. loadMore adds PAGE_LIMIT before each request.
     */
    var offset = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_leaderboard, container, false)
        // Views must be bound before the request, because the response handler dereferences them
        // with !!.
        getAllWidgets(root)
        // Created on the main thread, since onCreateView runs there. Delayed loadMore calls are
        // posted to it, and onDestroyView clears it.
        handler = Handler()
        // The request date is today in yyyy-MM-dd, using the device's default time zone and
        // Latin digits. It is kept so a retry asks for the same day.
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.US)
         formattedDate = df.format(c)
        // These paging fields belong to the fragment, not to its view, so they are reset here so
        // that a recreated view starts again from the first page.
        rankLyt!!.visibility = View.GONE
        offset = 0
        PAGE_START = 0
        total = 0
        LeaderBoardData(formattedDate, offset)
        return root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // A next page that is still waiting for its delay is dropped with the view.
        handler!!.removeCallbacksAndMessages(null)
        // Clearing the flag lets the scroll listener of a new view start paging again.
        isLoading = false
        super.onDestroyView()
    }

    /**
     * Requests one page at the given offset for the date and renders it. Without a network it only
     * shows the snackbar. An offset of 0 is the only case that creates a new adapter and attaches
     * a scroll listener.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    fun LeaderBoardData(date: String, offset: Int) {
        if (Utils.isNetworkAvailable(requireActivity())) {
            progressbar!!.visibility = View.VISIBLE
            val param: MutableMap<String, String?> = HashMap()
            param[Constant.GET_MONTHLY_LB] = "1"
            param[Constant.DATE] = date
            param[Constant.OFFSET] = offset.toString()
            param[Constant.LIMIT] = Constant.PAGE_LIMIT.toString()
            param[Constant.userId] = Session.getUserData("userId", requireActivity())
            ApiConfig.RequestToVolley({ result, response ->
                if (result) {
                    try {
                        println()
                        // The response can arrive after the fragment is detached. Returning here
                        // skips every view and requireActivity call below.
                        if (activity == null) {
                            return@RequestToVolley
                        }
                        // Both lists are rebuilt for each first-page response, so a retry does not
                        // duplicate rows.
                        lbList = ArrayList()
                        topList = ArrayList()
                        val jsonObject = JSONObject(response)
                        tvAlert!!.visibility = View.GONE
                        val data = jsonObject.getJSONArray(Constant.DATA)
                        // The first array element holds the caller's rank under MY_RANK. A missing
                        // element or key throws JSONException and ends in the no-data message.
                        val ranks = data.getJSONObject(0).getJSONObject(Constant.MY_RANK)

                        if (ranks.length() > 0) {

                            // The card is shown only when the rank is not "0" and the returned
                            // user id equals the session's id. Otherwise it keeps whatever
                            // visibility it already had.
                            if( ranks.getString(Constant.RANK)!="0"){
                                val rankUserId = ranks.getString(Constant.userId)
                                if(rankUserId== Session.getUserData("userId", requireActivity())){
                                    rankLyt!!.visibility = View.VISIBLE
                                    imgProfile!!.setImageUrl(Session.getUserData(Constant.PROFILE,requireActivity()), imageLoader)
                                    tvScore!!.text= "" + ranks.getString(Constant.SCORE)
                                    tvName!!.text=Session.getUserData(Constant.USER_NAME,requireActivity())
                                    tvRank!!.text = "" + ranks.getString(Constant.RANK)
                                }

                            }

                        } else {
                            // An empty rank object hides the card.
                            rankLyt!!.visibility = View.GONE
                        }
                        progressbar!!.visibility = View.GONE

                        // Element 0 is the rank object, so more than one element means at least
                        // one ranked row.
                        if (data.length() > 1) {

                            total = jsonObject.getString(Constant.TOTAL).toInt()
                            for (i in 1 until data.length()) {
                                val row = data.getJSONObject(i)
                                USER_RANK = row.getString(Constant.RANK)
                                // Ranks are compared as strings. For example, "2" goes to topList
                                // and "10" goes to lbList.
                                when (USER_RANK) {
                                    "1", "2", "3" -> {
                                        val lb = LeaderBoard(
                                            row.getString(Constant.RANK),
                                            row.getString(Constant.name),
                                            row.getString(Constant.SCORE),
                                            row.getString(Constant.userId),
                                            row.getString(Constant.PROFILE))
                                        topList!!.add(lb)
                                    }
                                    else -> {
                                        val lb = LeaderBoard(
                                            row.getString(Constant.RANK),
                                            row.getString(Constant.name),
                                            row.getString(Constant.SCORE),
                                            row.getString(Constant.userId),
                                            row.getString(Constant.PROFILE))
                                        lbList!!.add(lb)
                                    }
                                }
                            }



                            // Every branch does the same thing: one entry built from topList goes
                            // to index 0, even when topList is empty.
                            if (data.length() == 2) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else if (data.length() == 3) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else if (data.length() == 4) {
                                lbList!!.add(0, LeaderBoard(topList))
                            } else {
                                lbList!!.add(0, LeaderBoard(topList))
                            }

                            // This is the offset parameter, not the field. Later pages reach the
                            // list only through loadMore.
                            if (offset == 0) {
                                adapter = LeaderboardAdapter(activity, lbList!!, recyclerView)
                                adapter!!.setHasStableIds(true)
                                recyclerView!!.adapter = adapter
                                // getAllWidgets always installs a LinearLayoutManager, so for
                                // views built here the listener is attached.
                                if (recyclerView!!.layoutManager is LinearLayoutManager) {
                                    recyclerView!!.addOnScrollListener(object :
                                        RecyclerView.OnScrollListener() {
                                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                            super.onScrolled(recyclerView, dx, dy)
                                            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                                            totalItems = linearLayoutManager.itemCount
                                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                                            // For example, with 20 items a last visible position
                                            // of 15 triggers loading (20 <= 20), but 14 does not
                                            // (20 <= 19 is false).
                                            if (!isLoading && totalItems <= lastVisibleItem + visibleThreshold) {
                                                // The size includes the header entry, and the top
                                                // three count as that one entry. So a first page of
                                                // 10 rows with ranks 1 to 3 gives a size of 8.
                                                if (lbList!!.size < total) {
                                                    println("ValueGetOFsize::=" + lbList!!.size + " Totals ::=" + total)
                                                    // The next page loads one second later, one page
                                                    // at a time.
                                                    isLoading = true
                                                    handler!!.postDelayed({ loadMore(this@MonthlyLeaderboardFragment, date) }, 1000)
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        } else {
                            // When there are no ranked rows, the spinner is replaced with the
                            // no-data message.
                            progressbar!!.visibility = View.GONE
                            tvAlert!!.text=(getString(R.string.no_data))
                            tvAlert!!.visibility = View.VISIBLE
                            if (adapter != null) {
                                adapter!!.notifyDataSetChanged()
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A malformed response shows the same no-data message.
                        progressbar!!.visibility = View.GONE
                        tvAlert!!.text = getString(R.string.no_data)
                        tvAlert!!.visibility = View.VISIBLE
                    }
                } else if (activity != null) {
                    // A failed request while still attached shows the retry snackbar.
                    progressbar!!.visibility = View.GONE
                    setSnackBar()
                }
            }, param, requireActivity())
        } else {
            // Without a network, no request is sent and no spinner is shown.
            setSnackBar()
        }
    }
    /**
     * Binds the views used by the response handlers and sets the LinearLayoutManager that the
     * scroll listener casts to.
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
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
    }

    /**
     * Requests the next page for the same date at offset plus PAGE_LIMIT and appends its rows to
     * lbList, then tells the adapter to redraw. If the response has no rows, it only hides the
     * spinner.
     */
    private fun loadMore(fragment: MonthlyLeaderboardFragment, currentDate: String) {
        offset += Constant.PAGE_LIMIT
        val param: MutableMap<String, String?> = HashMap()
        param[Constant.GET_MONTHLY_LB] = "1"
        param[Constant.DATE] = currentDate
        param["offset"] = offset.toString()
        param[Constant.LIMIT] = Constant.PAGE_LIMIT.toString()
        // The user id is sent only while attached, because requireActivity throws otherwise.
        if (activity!=null) param[Constant.userId] = Session.getUserData("userId", requireActivity())
        ApiConfig.RequestToVolleyLeaderboad(object : LeaderboardAdapter.VollyCallback {
            override fun onSuccess(result: Boolean, response: String) {
                // Cleared as soon as any response arrives, before parsing, so a parse error still
                // lets the next scroll ask again.
                isLoading = false

                println("SecoundResponse::=$response")
                try {
                    // These hold key names from Constant, and are used below as field names when
                    // reading each row.
                    SCORE=Constant.SCORE
                    USER_ID=Constant.userId
                    val jsonObject = JSONObject(response)
                    val data = jsonObject.getJSONArray(Constant.DATA)
                    if (data.length() > 1) {
                        // Index 0 is skipped as on the first page. Every row goes into lbList
                        // whatever its rank, with no top-three grouping.
                        for (i in 1 until data.length()) {
                            val row = data.getJSONObject(i)
                            USER_RANK = row.getString(Constant.RANK)
                            val lb = LeaderBoard(
                                row.getString(Constant.RANK),
                                row.getString(Constant.name),
                                row.getString(SCORE.toString()),
                                row.getString(USER_ID.toString()),
                                row.getString(Constant.PROFILE))
                            lbList!!.add(lb)
                        }
                        adapter!!.notifyDataSetChanged()
                        adapter!!.setLoaded()
                    }
                    else{
                        // An empty next page leaves the list unchanged.
                        progressbar!!.visibility=View.GONE
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, param, activity!!)
    }

    /**
     * Shows an indefinite no-internet snackbar on the activity's content view. It stays until
     * dismissed or until Retry is tapped.
     */
    fun setSnackBar() {
        val snackbar = Snackbar
            .make(
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.msg_no_internet),
                Snackbar.LENGTH_INDEFINITE
            )
            .setAction(getString(R.string.retry), this::onRetryClick)

        // Changing action button text color
        snackbar.setActionTextColor(Color.RED)

        snackbar.show()
    }
    /**
     * Reloads the first page for the date fixed in onCreateView. Offset 0 means a new adapter and
     * scroll listener are set up again.
     */
    private fun onRetryClick(view:View) {
        LeaderBoardData(date = formattedDate, offset = 0)
    }
}
