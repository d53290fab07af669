/*
 * Measures how much of a bitmap has been made fully transparent, by counting pixels with zero
 * alpha across the whole area.
 */
package com.lorrivel.lovistgame.UI

import android.graphics.Bitmap

/**
 * Pixel helpers for the scratch card.
 */
object BitmapUtils {

    /**
     * Share (0..1) of the bitmap's pixels whose alpha is 0. An empty bitmap counts as 0.
     * Pixels are read one row at a time, so a large bitmap needs only one row of memory.
     */
    fun getTransparentPixelPercent(bitmap: Bitmap): Float {
        val width = bitmap.width
        val height = bitmap.height
        if (width <= 0 || height <= 0) {
            return 0f
        }
        val row = IntArray(width)
        var transparent = 0L
        for (y in 0 until height) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1)
            for (pixel in row) {
                // The top 8 bits of an ARGB int are alpha; ushr shifts in zeros, which leaves just
                // that byte, 0..255.
                if (pixel ushr 24 == 0) {
                    transparent++
                }
            }
        }
        // The area is multiplied as a Long, so a 50000 x 50000 bitmap cannot overflow Int before
        // the division.
        return (transparent.toDouble() / (width.toLong() * height)).toFloat()
    }
}
