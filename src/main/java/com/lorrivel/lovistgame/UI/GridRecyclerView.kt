/*
 * Supplies grid positions for layout animations. For each child that is laid out, it works out the
 * row and column from the child's index and the GridLayoutManager's span count, so a grid
 * animation controller can stagger the items by position.
 */
package com.lorrivel.lovistgame.UI

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that gives a grid layout animation (layoutAnimation with a gridLayoutAnimation)
 * the column and row of each child when its layout manager is a GridLayoutManager.
 */
class GridRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun attachLayoutAnimationParameters(
        child: View?,
        params: ViewGroup.LayoutParams?,
        index: Int,
        count: Int
    ) {
        val manager = layoutManager
        // Other layout managers keep RecyclerView's own list parameters.
        if (params == null || manager !is GridLayoutManager) {
            super.attachLayoutAnimationParameters(child, params, index, count)
            return
        }
        var animationParams =
            params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters
        if (animationParams == null) {
            animationParams = GridLayoutAnimationController.AnimationParameters()
            params.layoutAnimationParameters = animationParams
        }
        // At least one column, so the divisions below never divide by zero.
        val columns = maxOf(manager.spanCount, 1)
        animationParams.count = count
        animationParams.index = index
        animationParams.columnsCount = columns
        // Rows round up: 7 items in 3 columns give 3 rows, and index 4 sits at row 1, column 1.
        animationParams.rowsCount = (count + columns - 1) / columns
        animationParams.column = index % columns
        animationParams.row = index / columns
    }
}
