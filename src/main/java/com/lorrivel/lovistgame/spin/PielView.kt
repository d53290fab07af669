/*
 * Draws equal pie slices from a list of items and spins the view with a decelerating
 * ObjectAnimator on its ROTATION property. setData stores a copy of the items and redraws. onDraw
 * paints the slices, the labels along the rim and a white rim circle. rotateTo asks targetAngle
 * for the end rotation. animator holds the running turn, so a new spin or detaching from the
 * window can cancel it.
 */
package com.lorrivel.lovistgame.spin

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.lorrivel.lovistgame.model.LuckyItem

/**
 * The wheel's pie: one equal slice per LuckyItem, filled with the item's color and labelled with
 * its topText along the rim. rotateTo turns the whole view so that a chosen slice ends centred
 * under the cursor at 12 o'clock.
 *
 * Angles are canvas degrees: 0 is 3 o'clock and they grow clockwise. Slice i spans
 * [i * sweep, (i + 1) * sweep] with sweep = 360 / size, so its centre is at (i + 0.5) * sweep
 * before the view is rotated; 12 o'clock is 270.
 */
class PielView : View {
    private var items: List<LuckyItem> = emptyList()
    /**
     * The running turn, or null once it ends or is cancelled.
     */
    private var animator: ObjectAnimator? = null

    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pieRect = RectF()
    private val textPath = Path()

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
        slicePaint.style = Paint.Style.FILL
        rimPaint.style = Paint.Style.STROKE
        rimPaint.color = Color.WHITE
        textPaint.color = Color.WHITE
        textPaint.isFakeBoldText = true
    }

    /** The slices to draw, in clockwise order from 3 o'clock. */
    fun setData(list: List<LuckyItem>) {
        // A copy, so later changes to the caller's list do not change the slices until setData is
        // called again.
        items = ArrayList(list)
        invalidate()
    }

    /**
     * The view rotation (clockwise degrees) that puts the centre of slice [index] at 12 o'clock,
     * after [rounds] full turns: rounds * 360 + ((270 - (index + 0.5) * sweep) mod 360).
     */
    fun targetAngle(index: Int, rounds: Int): Float {
        if (items.isEmpty()) {
            // With no slices, only the full turns are returned.
            return 360f * rounds
        }
        val sweep = 360f / items.size
        val centre = (index + 0.5f) * sweep
        // Kotlin's % keeps the sign, hence adding 360 and taking % again to land in [0, 360). With
        // 8 slices (sweep 45), index 2 has centre 112.5 and base 157.5, so 5 rounds give 1957.5;
        // index 7 has centre 337.5, 270 - 337.5 = -67.5, and base is 292.5.
        val base = ((TOP_ANGLE - centre) % 360f + 360f) % 360f
        return 360f * rounds + base
    }

    /**
     * Turns the pie, decelerating, until slice [index] is under the 12 o'clock cursor after at
     * least [rounds] full turns. A turn still running is replaced.
     */
    fun rotateTo(index: Int, rounds: Int) {
        // Also returns for an empty list, so a spin needs data first.
        if (index < 0 || index >= items.size) {
            return
        }
        animator?.let {
            // Listeners are removed before cancel, which would otherwise deliver onAnimationEnd to
            // them.
            it.removeAllListeners()
            it.cancel()
        }
        // Folding the current rotation into [0, 360) keeps the same look while stopping the
        // numbers from growing spin after spin: 1957.5 becomes 157.5.
        val start = (rotation % 360f + 360f) % 360f
        rotation = start
        var end = targetAngle(index, rounds)
        // Guarantees at least the requested full turns: from start 300 with base 100 and 5 rounds,
        // end 1900 is only 1600 ahead, so it becomes 2260.
        if (end - start < 360f * rounds) {
            end += 360f
        }
        val turn = ObjectAnimator.ofFloat(this, View.ROTATION, start, end)
        // 1000 ms plus 400 ms a round, e.g. 3000 ms for 5 rounds; negative rounds count as 0.
        turn.duration = BASE_DURATION + ROUND_DURATION * maxOf(rounds, 0)
        turn.interpolator = DecelerateInterpolator()
        turn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Only the current turn gets here, since a replaced turn loses its listeners
                // first.
                animator = null
            }
        })
        animator = turn
        turn.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (items.isEmpty() || contentWidth <= 0 || contentHeight <= 0) {
            return
        }
        // Centred on the view, so rotating around the view's default pivot turns the pie in place.
        val cx = width / 2f
        val cy = height / 2f
        // The largest circle that fits inside the padding.
        val radius = minOf(contentWidth, contentHeight) / 2f
        pieRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / items.size
        // Text and rim scale with the radius: radius 360 gives 40 px text and a 9 px rim.
        textPaint.textSize = radius / 9f
        rimPaint.strokeWidth = radius / 40f

        for ((i, item) in items.withIndex()) {
            val startAngle = i * sweep
            slicePaint.color = item.color
            canvas.drawArc(pieRect, startAngle, sweep, true, slicePaint)

            // The label follows the arc just inside the rim, centred on the slice; drawn
            // clockwise, a positive vertical offset moves it towards the centre.
            val text = item.topText
            textPath.reset()
            textPath.addArc(pieRect, startAngle, sweep)
            // Length of the slice's arc: radius 360 with 8 slices gives about 282.7 px, so a 100
            // px label starts 91.4 px in; a label longer than its arc gets a negative offset.
            val arcLength = (Math.PI * 2 * radius * sweep / 360f).toFloat()
            val hOffset = (arcLength - textPaint.measureText(text)) / 2f
            canvas.drawTextOnPath(text, textPath, hOffset, textPaint.textSize * 1.6f, textPaint)
        }
        // Drawn after the slices so it lies over their edges, inset by half the stroke so it stays
        // inside the radius.
        canvas.drawCircle(cx, cy, radius - rimPaint.strokeWidth / 2f, rimPaint)
    }

    override fun onDetachedFromWindow() {
        // Stops a turn that would otherwise keep running on a view no longer shown.
        animator?.let {
            it.removeAllListeners()
            it.cancel()
        }
        animator = null
        super.onDetachedFromWindow()
    }

    companion object {
        /** 12 o'clock in canvas degrees. */
        private const val TOP_ANGLE = 270f
        private const val BASE_DURATION = 1000L
        /**
         * Extra duration per full turn, in milliseconds.
         */
        private const val ROUND_DURATION = 400L
    }
}
