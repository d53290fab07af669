/*
 * Loads a leaderboard page by page and shows it in a RecyclerView through LeaderboardAdapter.
 * onCreateView binds the views and asks for offset 0. loadPage builds the request and hands the
 * answer to showPage. On the first page, showPage reads the total and the user's own rank, moves
 * ranks 1 to 3 into a header row and makes a new adapter; later pages are appended to lbList,
 * which the adapter shares. The scroll listener and showPage pass the adapter's isLoading flag
 * between them, so only one next-page request runs at a time.
 */
package com.lorrivel.lovistgame.leaderboard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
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

import org.json.JSONException
import org.json.JSONObject

/**
 * The all-time leaderboard (get_global_leaderboard), or one contest's (get_contest_leaderboard)
 * when made by newInstance(contestId): the first page with the user's own rank card, then one
 * page more each time the list is scrolled near its end.
 */
class AllLeaderboardFragment : Fragment() {
    /**
     * Taken from AppController when the fragment object is constructed; in this class it loads
     * only the own-rank picture.
     */
    var imageLoader: ImageLoader = AppController.getInstance()!!.imageLoader
    lateinit var recyclerView: RecyclerView
    lateinit var progressbar: ProgressBar
    lateinit var tvAlert: TextView
    lateinit var tvRank: TextView
    lateinit var tvName: TextView
    lateinit var tvScore: TextView
    lateinit var imgProfile: CircleImageView
    lateinit var rankLyt: RelativeLayout
    /**
     * The same list object is handed to the adapter, so later pages appear by appending to it and
     * notifying the adapter.
     */
    var lbList = ArrayList<LeaderBoard>()
    var adapter: LeaderboardAdapter? = null
    /**
     * Row count reported by the first page; paging stops once offset + PAGE_LIMIT reaches it.
     */
    var total = 0
    /**
     * Offset of the last page that brought rows; set back to 0 whenever the first page is rebuilt.
     */
    var offset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_leaderboard, container, false)
        progressbar = root.findViewById(R.id.progressBar)
        tvAlert = root.findViewById(R.id.tvAlert)
        tvRank = root.findViewById(R.id.tvRank)
        tvName = root.findViewById(R.id.tvName)
        tvScore = root.findViewById(R.id.tvScore)
        imgProfile = root.findViewById(R.id.imgProfile)
        rankLyt = root.findViewById(R.id.rankLyt)
        recyclerView = root.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // With no adapter yet (first page empty or not arrived), there is nothing to page.
                val adapter = adapter ?: return
                // Loads when no request is running, another page exists and the last visible row
                // is within five of the end. For example, with a page limit of 10, offset 0, total
                // 25, 12 rows and row 7 last visible: 10 < 25 and 12 <= 12, so offset 10 is
                // requested.
                if (!adapter.isLoading && offset + Constant.PAGE_LIMIT < total
                    && manager.itemCount <= manager.findLastVisibleItemPosition() + 5) {
                    // Set before the request so further scroll events do not start a second one;
                    // setLoaded clears it.
                    adapter.isLoading = true
                    loadPage(offset + Constant.PAGE_LIMIT)
                }
            }
        })
        loadPage(0)
        return root
    }

    /** Requests the page that starts at pageOffset; offset 0 rebuilds the list. */
    fun loadPage(pageOffset: Int) {
        // setLoaded reopens paging so a later scroll can try again; the Snackbar's retry reloads
        // from offset 0.
        if (!Utils.isNetworkAvailable(requireActivity())) {
            adapter?.setLoaded()
            setSnackBar()
            return
        }
        if (pageOffset == 0) progressbar.visibility = View.VISIBLE
        val params: MutableMap<String, String?> = HashMap()
        // A null contest id, including one from newInstance(null), selects the all-time board.
        val contestId = arguments?.getString(Constant.CONTEST_ID)
        if (contestId == null) {
            params[Constant.GET_GLOBAL_LB] = "1"
        } else {
            params[Constant.GET_CONTEST_LB] = "1"
            params[Constant.CONTEST_ID] = contestId
        }
        params[Constant.OFFSET] = pageOffset.toString()
        params[Constant.LIMIT] = Constant.PAGE_LIMIT.toString()
        params[Constant.userId] = Session.getUserData("userId", requireActivity())
        ApiConfig.RequestToVolleyLeaderboad(object : LeaderboardAdapter.VollyCallback {
            override fun onSuccess(result: Boolean, response: String) {
                // The answer can arrive after the fragment has left its activity, when getString
                // and requireActivity would throw.
                if (isAdded) showPage(response, pageOffset)
            }
        }, params, requireActivity())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showPage(response: String, pageOffset: Int) {
        progressbar.visibility = View.GONE
        val rows = ArrayList<LeaderBoard>()
        try {
            val jsonObject = JSONObject(response)
            val data = jsonObject.getJSONArray(Constant.DATA)
            // Only the first page is read for the total and, in element 0, the MY_RANK object.
            if (pageOffset == 0) {
                total = jsonObject.getString(Constant.TOTAL).toInt()
                showMyRank(data.getJSONObject(0).getJSONObject(Constant.MY_RANK))
            }
            // Element 0 of data is never made a row, on any page.
            for (i in 1 until data.length()) {
                val row = data.getJSONObject(i)
                rows.add(LeaderBoard(row.getString(Constant.RANK), row.getString(Constant.name),
                    row.getString(Constant.SCORE), row.getString(Constant.userId), row.getString(Constant.PROFILE)))
            }
        } catch (e: JSONException) {
            // A malformed answer keeps the rows parsed so far and goes on with them.
            e.printStackTrace()
        }
        if (pageOffset == 0) {
            tvAlert.text = getString(R.string.no_data)
            // An empty first page shows the no-data text and returns, leaving any earlier adapter
            // in place.
            tvAlert.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            if (rows.isEmpty()) return
            // Ranks are compared as strings, so every row whose rank is exactly "1", "2" or "3"
            // goes to the header, in server order; ranks 1, 2, 3, 4 give a header of three and 4
            // as the first list row.
            val (top, rest) = rows.partition { it.rank == "1" || it.rank == "2" || it.rank == "3" }
            offset = 0
            lbList = ArrayList(rest)
            // Position 0 is the header, which the adapter binds with the top-three layout.
            lbList.add(0, LeaderBoard(ArrayList(top)))
            adapter = LeaderboardAdapter(activity, lbList, recyclerView)
            // The stable ids are the positions (see getItemId).
            adapter!!.setHasStableIds(true)
            recyclerView.adapter = adapter
        } else {
            // offset moves only when the page brought rows, so an empty or failed page is asked
            // for again on a later scroll.
            if (rows.isNotEmpty()) offset = pageOffset
            lbList.addAll(rows)
            adapter!!.notifyDataSetChanged()
            adapter!!.setLoaded()
        }
    }

    /** Fills the own-rank card when the answer ranks the signed-in user, else hides it. */
    private fun showMyRank(myRank: JSONObject) {
        // A missing rank counts as "0"; the card also needs the answer's userId to equal the
        // session's.
        val ranked = myRank.optString(Constant.RANK, "0") != "0"
                && myRank.optString(Constant.userId) == Session.getUserData("userId", requireActivity())
        rankLyt.visibility = if (ranked) View.VISIBLE else View.GONE
        if (!ranked) return
        // Name and picture come from the session, score and rank from the answer.
        imgProfile.setImageUrl(Session.getUserData(Constant.PROFILE, requireActivity()), imageLoader)
        tvName.text = Session.getUserData(Constant.USER_NAME, requireActivity())
        tvScore.text = myRank.getString(Constant.SCORE)
        tvRank.text = myRank.getString(Constant.RANK)
    }

    fun setSnackBar() {
        // Stays until dismissed; retry always reloads from the first page, whichever page failed.
        Snackbar.make(requireActivity().findViewById(android.R.id.content), getString(R.string.msg_no_internet), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.retry)) { loadPage(0) }
            .setActionTextColor(Color.RED)
            .show()
    }

    companion object {
        /** The leaderboard of one contest instead of the all-time one. */
        fun newInstance(contestId: String?): AllLeaderboardFragment {
            val fragment = AllLeaderboardFragment()
            // putString with a null id stores null, which loadPage reads as the all-time board.
            fragment.arguments = Bundle().apply { putString(Constant.CONTEST_ID, contestId) }
            return fragment
        }
    }
}
