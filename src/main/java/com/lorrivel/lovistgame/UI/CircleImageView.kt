/*
 * Draws a network image inside a circle with a ring border. init sets the border width and paint
 * once. onDraw clips the canvas to the circle while the parent draws the image, then strokes the
 * ring on top. setBorderColor changes only the paint and asks for a redraw.
 */
package com.lorrivel.lovistgame.UI

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

import com.android.volley.toolbox.NetworkImageView

/**
 * A NetworkImageView drawn as a circle: the image is clipped to the largest circle that fits
 * inside the padding, and a border ring is drawn on its edge.
 */
class CircleImageView : NetworkImageView {
    private val clipPath = Path()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var borderWidth: Float = 0f

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // 2 dp in pixels, so a density of 3 gives a 6 px ring.
        borderWidth = 2f * resources.displayMetrics.density
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = Color.WHITE
        // A round picture should fill its circle, unless the layout asks for another scale type.
        if (attrs?.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /** Changes the colour of the border ring and redraws. */
    fun setBorderColor(color: Int) {
        if (borderPaint.color != color) {
            borderPaint.color = color
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // With no room inside the padding, neither the image nor the ring is drawn.
        if (contentWidth <= 0 || contentHeight <= 0) {
            return
        }
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        // The smaller side decides: 100 x 80 of content gives a radius of 40 around the centre.
        val radius = minOf(contentWidth, contentHeight) / 2f

        // The path is reused between draws, so it is emptied before the new circle is added.
        clipPath.reset()
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restoring the saved state lifts the clip, so anything drawn afterwards on this canvas is
        // not cut to the circle.
        canvas.restoreToCount(saved)

        if (borderWidth > 0f) {
            // The stroke is centred on its path, so it is drawn half a width inside the edge.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint)
        }
    }

    companion object {
        private const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
