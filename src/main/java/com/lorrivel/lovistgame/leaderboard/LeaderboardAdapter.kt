/*
 * Binds the leaderboard list to two row layouts: position 0 always gets the top-three header,
 * whatever it holds, and every other position shows one LeaderBoard's rank, name, score and
 * picture. The list object is shared with the screen that made the adapter, which appends to it
 * and notifies. isLoading is set by that screen's scroll listener and cleared here by setLoaded.
 */
package com.lorrivel.lovistgame.leaderboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.ImageLoader
import com.lorrivel.lovistgame.UI.CircleImageView
import com.lorrivel.lovistgame.databinding.LbRankLytBinding
import com.lorrivel.lovistgame.databinding.LytLeaderboardBinding
import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.model.LeaderBoard

/**
 * Leaderboard rows: position 0 holds the top three (its LeaderBoard's topList, on lb_rank_lyt),
 * the other positions one rank each (lyt_leaderboard). The screens append pages to the list and
 * call setLoaded() when a page has arrived.
 */
class LeaderboardAdapter(
    var activity: Activity?,
    var lbList: ArrayList<LeaderBoard>,
    var recyclerView: RecyclerView?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Volley image loader shared by every profile picture the adapter binds.
     */
    var imageLoader: ImageLoader = AppController.getInstance()!!.imageLoader

    /** True while a next page is being fetched. */
    var isLoading = false

    /** The answer of a leaderboard request: (true, body) or (false, message). */
    interface VollyCallback {
        fun onSuccess(result: Boolean, response: String)
    }

    fun setLoaded() {
        isLoading = false
    }

    /**
     * 0 selects TopHolder and 1 selects ItemHolder; onCreateViewHolder relies on these values.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    /**
     * Ids equal positions, so with stable ids a row keeps its id only while nothing is inserted
     * before it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemCount(): Int = lbList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) TopHolder(LbRankLytBinding.inflate(inflater, parent, false))
        else ItemHolder(LytLeaderboardBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopHolder) {
            // A header without a topList binds as empty, hiding all three slots.
            val topList = lbList[position].topList ?: ArrayList()
            val row = holder.binding
            // Slots follow topList order; with two entries the third slot is hidden.
            setRank(topList.getOrNull(0), row.lytRank1, row.tvRank1, row.tvScore1, row.imgRank1)
            setRank(topList.getOrNull(1), row.lytRank2, row.tvRank2, row.tvScore2, row.imgRank2)
            setRank(topList.getOrNull(2), row.lytRank3, row.tvRank3, row.tvScore3, row.imgRank3)
        } else if (holder is ItemHolder) {
            val leaderBoard = lbList[position]
            holder.binding.tvRank.text = leaderBoard.rank
            holder.binding.tvName.text = leaderBoard.name
            holder.binding.tvScore.text = leaderBoard.score
            holder.binding.imgProfile.setImageUrl(leaderBoard.profile, imageLoader)
        }
    }

    /** One slot of the top three: name, score and picture, or hidden when nobody holds it. */
    private fun setRank(leaderBoard: LeaderBoard?, slot: LinearLayout, tvName: TextView, tvScore: TextView, image: CircleImageView) {
        // GONE rather than INVISIBLE, so an empty slot takes no space.
        slot.visibility = if (leaderBoard == null) View.GONE else View.VISIBLE
        if (leaderBoard == null) return
        tvName.text = leaderBoard.name
        tvScore.text = leaderBoard.score
        image.setImageUrl(leaderBoard.profile, imageLoader)
    }

    class TopHolder(val binding: LbRankLytBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemHolder(val binding: LytLeaderboardBinding) : RecyclerView.ViewHolder(binding.root)
}
