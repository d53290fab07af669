/*
 * Caches the views of one category row, looking each one up by id once in the constructor, so
 * binding code can set the image, title, question count, progress bar, premium badge and card
 * colour directly.
 */
package com.lorrivel.lovistgame.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.R
import com.google.android.material.card.MaterialCardView

class CateMainRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var image: NetworkImageView
    @JvmField
    var tvTitle: TextView
    @JvmField
    var layout: LinearLayout
    @JvmField
    var noOfQue: TextView
    lateinit var progessTotal: ProgressBar
    lateinit var relayPremium: RelativeLayout
    var lyt_bg: MaterialCardView

    init {
        image = itemView.findViewById(R.id.image)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        layout = itemView.findViewById(R.id.parent_lyt)
        noOfQue = itemView.findViewById(R.id.tvQue)
        lyt_bg = itemView.findViewById(R.id.lyt_bg)
        progessTotal = itemView.findViewById(R.id.progessTotal)
        relayPremium = itemView.findViewById(R.id.relayPremium)
    }
}
