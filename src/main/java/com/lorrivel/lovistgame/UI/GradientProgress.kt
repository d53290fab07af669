/*
 * Draws a ring whose arc covers current / max of a full turn and writes the value in its middle.
 * Values arrive through setMaxProgress, setCurrentProgress or setAudienceProgress and are always
 * held within 0..max. The colour setters and onSizeChanged only mark the sweep shader stale;
 * onDraw rebuilds it from the centre and both colours before it draws the track, arc and text. The
 * poll and result setters also switch to a maximum of 100 with percent text, and the timer-colour
 * setter does not undo that.
 */
package com.lorrivel.lovistgame.UI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.lorrivel.lovistgame.R

import kotlin.math.roundToInt

/**
 * A ring progress: a background track circle, a gradient arc from 12 o'clock clockwise for
 * current / max, and the current value written in the centre. Used as the question timer (the
 * value is the seconds left) and as the audience-poll and result rings (the value is a percent
 * of 100, written with a % sign).
 */
class GradientProgress : View {
    /**
     * Only setMaxProgress and the percent modes change it, and only to a positive value, so the
     * sweep division in onDraw never divides by zero.
     */
    private var maxProgress: Float = 100f
    private var currentProgress: Float = 0f
    private var showPercent: Boolean = false
    private var startColor: Int = Color.GREEN
    private var endColor: Int = Color.YELLOW

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val ringRect = RectF()
    /**
     * True when the gradient must be rebuilt because the colours or the size changed since the
     * last draw.
     */
    private var shaderDirty = true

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
        trackPaint.style = Paint.Style.STROKE
        trackPaint.color = Color.LTGRAY
        arcPaint.style = Paint.Style.STROKE
        arcPaint.strokeCap = Paint.Cap.ROUND
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isFakeBoldText = true
        textPaint.color = ContextCompat.getColor(context, R.color.colorOnSurface)
        setGradientAttributes(context)
    }

    /** Sets the value of a full ring; a value that is not a positive number is ignored. */
    fun setMaxProgress(max: String) {
        // "30" sets the maximum; "0", "-5" and "abc" change nothing.
        val value = max.trim().toFloatOrNull() ?: return
        if (value > 0f) {
            maxProgress = value
            // A lower maximum pulls the value down with it: 50 becomes 30 when the maximum drops
            // to 30.
            currentProgress = currentProgress.coerceIn(0f, maxProgress)
            invalidate()
        }
    }

    /** Sets the current value from its text form; a value that is not a number is ignored. */
    fun setCurrentProgress(current: String) {
        val value = current.trim().toFloatOrNull() ?: return
        setAudienceProgress(value)
    }

    /** Sets the current value: seconds left for the timer, a percent for poll and result. */
    fun setAudienceProgress(progress: Int) {
        setAudienceProgress(progress.toFloat())
    }

    /** Sets the current value, held between 0 and the maximum. */
    fun setAudienceProgress(progress: Float) {
        // NaN would pass coerceIn unchanged, because every comparison with it is false, so it is
        // mapped to 0 here.
        currentProgress = if (progress.isNaN()) 0f else progress.coerceIn(0f, maxProgress)
        invalidate()
    }

    /** The two colours of the arc's gradient, from its start to its end. */
    fun SetTimerAttributes(startColor: Int, endColor: Int) {
        // Equal colours leave the cached shader in place and skip the redraw.
        if (this.startColor != startColor || this.endColor != endColor) {
            this.startColor = startColor
            this.endColor = endColor
            shaderDirty = true
            invalidate()
        }
    }

    /** Back to the default timer gradient, green to yellow. */
    fun setGradientAttributes(context: Context?) {
        val ctx = context ?: this.context
        SetTimerAttributes(ContextCompat.getColor(ctx, R.color.green), Color.YELLOW)
    }

    /** A green percent ring out of 100, for an audience-poll bar. */
    fun setAudiencePollAttributes(context: Context?) {
        val ctx = context ?: this.context
        showPercent = true
        maxProgress = 100f
        // Clamped against the new maximum, which may be below the old one.
        currentProgress = currentProgress.coerceIn(0f, maxProgress)
        val green = ContextCompat.getColor(ctx, R.color.green)
        // The same colour at both ends gives a plain green arc.
        SetTimerAttributes(green, green)
        invalidate()
    }

    /** A percent ring out of 100 going from red to green, for the result sheet. */
    fun setResultAttributes1(context: Context?) {
        val ctx = context ?: this.context
        showPercent = true
        maxProgress = 100f
        currentProgress = currentProgress.coerceIn(0f, maxProgress)
        SetTimerAttributes(
            ContextCompat.getColor(ctx, R.color.red),
            ContextCompat.getColor(ctx, R.color.green)
        )
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shaderDirty = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        if (contentWidth <= 0 || contentHeight <= 0) {
            return
        }
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        val size = minOf(contentWidth, contentHeight).toFloat()
        val stroke = size / 10f
        // The stroke is centred on the radius, so taking it off keeps the ring inside the content:
        // size 200 gives stroke 20 and radius 90, with the outer edge at 100.
        val radius = (size - stroke) / 2f
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        trackPaint.strokeWidth = stroke
        arcPaint.strokeWidth = stroke

        if (shaderDirty) {
            // The gradient runs clockwise from 12 o'clock, where the arc starts.
            val shader = SweepGradient(cx, cy, startColor, endColor)
            val matrix = Matrix()
            // SweepGradient starts at 3 o'clock. Turning it -90 degrees about the centre moves its
            // start to 12 o'clock, where drawArc's -90 degree start lies.
            matrix.setRotate(-90f, cx, cy)
            shader.setLocalMatrix(matrix)
            arcPaint.shader = shader
            shaderDirty = false
        }

        canvas.drawCircle(cx, cy, radius, trackPaint)
        // A current value of 12 against a maximum of 25 gives 360 * 12 / 25 = 172.8 degrees.
        val sweep = 360f * currentProgress / maxProgress
        if (sweep > 0f) {
            canvas.drawArc(ringRect, -90f, sweep, false, arcPaint)
        }

        // Rounded to a whole number: 12.6 shows as "13", or as "13%" in percent mode.
        val text = if (showPercent) {
            "${currentProgress.roundToInt()}%"
        } else {
            currentProgress.roundToInt().toString()
        }
        // The text scales with the ring: a radius of 90 gives 63 px, or 45 px for percent text.
        textPaint.textSize = radius * if (showPercent) 0.5f else 0.7f
        // Centre the text vertically on the middle of its ascent and descent.
        val baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, cx, baseline, textPaint)
    }
}
