/*
 * Wraps the pie in a layout with the cursor and forwards the slices, the turn count and each spin
 * request to PielView. Every constructor calls init, so pieView is set before any public method
 * can use it.
 */
package com.lorrivel.lovistgame.spin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.lorrivel.lovistgame.databinding.LuckyWheelLayoutBinding
import com.lorrivel.lovistgame.model.LuckyItem

/**
 * The spin wheel: inflates lucky_wheel_layout (the pie and the cursor at 12 o'clock) into itself
 * and turns the pie to a chosen slice.
 */
class LuckyWheelView : RelativeLayout {
    private lateinit var pieView: PielView
    /**
     * Used by each spin; five unless setRound changes it.
     */
    private var rounds: Int = DEFAULT_ROUNDS

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The binding checks that both the pie and the cursor are there.
        val binding = LuckyWheelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        pieView = binding.pieView
    }

    /** The slices of the wheel, in clockwise order. */
    fun setData(data: List<LuckyItem>) {
        pieView.setData(data)
    }

    /** How many full turns a spin makes before it stops. */
    fun setRound(rounds: Int) {
        // Takes effect at the next spin, not one already running.
        this.rounds = rounds
    }

    /** Spins the wheel so that slice [index] stops under the cursor. */
    fun startLuckyWheelWithTargetIndex(index: Int) {
        // rotateTo ignores an index outside the slices.
        pieView.rotateTo(index, rounds)
    }

    companion object {
        private const val DEFAULT_ROUNDS = 5
    }
}
