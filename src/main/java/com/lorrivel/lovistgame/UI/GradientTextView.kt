/*
 * Paints a TextView's glyphs with a horizontal two-colour gradient as long as the view's current
 * width. onLayout rebuilds it so the colours always stretch from one end to the other.
 */
package com.lorrivel.lovistgame.UI

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.lorrivel.lovistgame.R

/**
 * A TextView whose text is painted with a left-to-right gradient of the two spin colours.
 * The gradient spans the view's width and is rebuilt whenever the layout changes.
 */
class GradientTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A changed size needs a new gradient, and a missing shader means no earlier layout had a
        // width to build one from.
        if (changed || paint.shader == null) {
            applyGradient()
        }
    }

    private fun applyGradient() {
        // Before a width is known no shader is set, so the next layout tries again.
        if (width <= 0) {
            return
        }
        paint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            ContextCompat.getColor(context, R.color.spinprimary),
            ContextCompat.getColor(context, R.color.spinsecoundry),
            Shader.TileMode.CLAMP
        )
        invalidate()
    }
}
