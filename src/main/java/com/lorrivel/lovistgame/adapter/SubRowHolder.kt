/*
 * Keeps one row's card, root layout, network image, title, question-count text and progress bar,
 * looked up once at construction so each bind by an adapter can reuse them.
 */
package com.lorrivel.lovistgame.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.R
import com.google.android.material.card.MaterialCardView

class SubRowHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
    var lyt_bg: MaterialCardView
    var layout: LinearLayout
    var image: NetworkImageView
    var tvTitle: TextView
    var noOfQue: TextView
    var progressBar: ProgressBar

    init {
        image = itemView.findViewById(R.id.image)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        // Property names differ from their ids: layout holds parent_lyt, noOfQue holds tvQue and
        // progressBar holds progessTotal.
        layout = itemView.findViewById(R.id.parent_lyt)
        noOfQue = itemView.findViewById(R.id.tvQue)
        lyt_bg = itemView.findViewById(R.id.lyt_bg)
        progressBar = itemView.findViewById(R.id.progessTotal)
    }
}
