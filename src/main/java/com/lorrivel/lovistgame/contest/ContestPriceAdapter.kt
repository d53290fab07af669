/*
 * Binds each Model in list to a lyt_contest_price row: the top string before topWinner, and points
 * before the coins suffix. The adapter keeps the caller's list by reference, so whoever changes
 * that list must notify the adapter.
 */
package com.lorrivel.lovistgame.contest

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.R
import com.lorrivel.lovistgame.model.Model

/**
 * The prize rows of a contest's detail sheet (lyt_contest_price): "Top N" and the coins they win.
 */
class ContestPriceAdapter(var activity: Activity?, var list: MutableList<Model>) :
    RecyclerView.Adapter<ContestPriceAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.lyt_contest_price, parent, false)
        return ItemViewHolder(v)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = list[position]
        // activity must be non-null when rows bind, as the !! throws otherwise; topWinner "3"
        // gives the top string, one space, then 3.
        holder.tvTop.text = activity!!.getString(R.string.top) + " " + model.topWinner
        // No space is inserted here; points "50" is followed directly by the _coins text.
        holder.tvPoints.text = model.points + activity!!.getString(R.string._coins)
    }

    override fun getItemCount(): Int = list.size

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTop: TextView = itemView.findViewById(R.id.tvTop)
        var tvPoints: TextView = itemView.findViewById(R.id.tvPoints)
    }
}
