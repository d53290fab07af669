/*
 * Adds swipe-to-delete to a RecyclerView through ItemTouchHelper: items can only be swiped left,
 * dragging is off, and a swipe counts once the item has moved 70% of its width. While an item
 * slides, onChildDraw paints a red strip from the item's right edge to its moved position, plus a
 * delete icon centred vertically near that edge. The colour, paint and icon are loaded once in the
 * constructor. The class is abstract, so a subclass supplies onSwiped.
 */
package com.lorrivel.lovistgame.UI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.R

abstract class SwipeToDeleteCallback : ItemTouchHelper.Callback {
    var mContext: Context
    var mBackground: ColorDrawable //Background for the whole callback as the item swipes away
    var backgroundColor: Int
    /**
     * CLEAR-mode paint, so any rectangle drawn with it becomes transparent.
     */
    var mClearPaint: Paint
    var deleteDrawable: Drawable?
    var intrinsicWidth: Int
    var intrinsicHeight: Int

    constructor(mContext: Context) {
        this.mContext = mContext
        mBackground = ColorDrawable()
        this.backgroundColor = ContextCompat.getColor(this.mContext, R.color.red)
        mClearPaint = Paint()
        mClearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        deleteDrawable = ContextCompat.getDrawable(this.mContext, R.drawable.ic_delete)
        // The icon size is cached for positioning; the !! throws if the ic_delete lookup returned
        // null.
        intrinsicWidth = deleteDrawable!!.intrinsicWidth
        intrinsicHeight = deleteDrawable!!.intrinsicHeight

    }

    /**
     * This function draws a clear rectangle over the Canvas
     * Used to erase any colored rectangle belonging to the swiping action during the onDraw
     */
    private fun drawClearRect(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        canvas.drawRect(left, top, right, bottom, mClearPaint)
    }

    /**
     * No drag directions, and LEFT as the only swipe direction.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    /**
     * Refuses every move; with no drag flags, drag does not start anyway.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.7f
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        val itemHeight = itemView.height

        // Once the item is back at rest with no finger on it, the strip is cleared and the item is
        // drawn without background or icon.
        if (dX == 0f && !isCurrentlyActive) {
            drawClearRect(c, itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            return
        }

        // dX is negative for a left swipe, so the strip runs from right + dX to right: at dX -150
        // on an item ending at 1080 it spans 930 to 1080.
        mBackground.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        mBackground.color = backgroundColor
        mBackground.draw(c)

        // The vertical gap around the icon is reused as its right margin. For a 120 px row and a
        // 48 px icon the margin is 36, so the icon spans right-84 to right-36 horizontally and
        // top+36 to top+84 vertically.
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        val deleteIconMargin = (itemHeight - intrinsicHeight) / 2
        val deleteIconLeft = itemView.right - deleteIconMargin - intrinsicWidth
        val deleteIconRight = itemView.right - deleteIconMargin
        val deleteIconBottom = deleteIconTop + intrinsicHeight
        deleteDrawable!!.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        deleteDrawable!!.draw(c)

        // The item is drawn again after the background and icon.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
