/*
 * Holds one row's image, title, progress bar, message text and root layout, each found once when
 * the holder is built so an adapter can rebind the row without searching its view tree again.
 */
package com.lorrivel.lovistgame.adapter

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.NetworkImageView
import com.lorrivel.lovistgame.R

class PandingCateRawHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var image: NetworkImageView
    var tvTitle: TextView
    var progessTotal: ProgressBar
    var tvMsg: TextView
    var parent_lyt: RelativeLayout

    /**
     * Every id must exist in the inflated row layout, or construction fails with a null-pointer
     * exception.
     */
    init {
        image = itemView.findViewById(R.id.image)
        tvTitle = itemView.findViewById(R.id.tvTitle)
        progessTotal = itemView.findViewById(R.id.progessTotal)
        tvMsg = itemView.findViewById(R.id.tvMsg)
        parent_lyt = itemView.findViewById(R.id.parent_lyt)
    }
}
