package com.lorrivel.lovistgame.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.R
import com.google.android.material.card.MaterialCardView

/**
 * Views are found once. Any missing id or wrong view type makes its cast throw.
 */
class SubRowHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var lyt_bg: MaterialCardView
    var layout: LinearLayout
    var image: NetworkImageView
    var tvTitle: TextView
    var noOfQue: TextView
    var progressBar: ProgressBar

    init {
        image = itemView.findViewById<View>(R.id.image) as NetworkImageView
        tvTitle = itemView.findViewById<View>(R.id.tvTitle) as TextView
        // This uses the same parent_lyt id as PandingCateRawHolder, but here it must be a
        // LinearLayout, so the two need different row layouts.
        layout = itemView.findViewById<View>(R.id.parent_lyt) as LinearLayout
        noOfQue = itemView.findViewById<View>(R.id.tvQue) as TextView
        lyt_bg = itemView.findViewById<View>(R.id.lyt_bg) as MaterialCardView
        progressBar = itemView.findViewById<View>(R.id.progessTotal) as ProgressBar
    }
}
