/*
 * Implements a scratch card: an offscreen bitmap the size of the view is filled with an opaque
 * base and a pattern, and finger strokes erase it with a CLEAR-mode paint, which leaves
 * transparent pixels. Touch events build a quadratic path. That path is committed onto the
 * offscreen bitmap each time the finger moves far enough, and every commit starts a background
 * scan of the bitmap. Scan results come back on the main thread, update revealPercent and notify
 * the listener, with onRevealed firing once the value reaches 0.5. onSizeChanged must run before
 * touches, clear or mask, because it creates the bitmap and canvas they draw on.
 */
package com.lorrivel.lovistgame.UI

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lorrivel.lovistgame.R

import java.util.concurrent.atomic.AtomicInteger

class ScratchView : View {
    private var styleAttr: Int = 0
    /**
     * Dither-flag paint used both to put the offscreen bitmap on screen and to redraw the pattern
     * in mask.
     */
    private var maskPaint: Paint? = null
    private lateinit var context: Context
    private lateinit var fillPaint: Paint
    private lateinit var erasePaint: Paint
    private lateinit var cursorPath: Path
    private lateinit var strokePath: Path
    private var patternBitmap: Bitmap? = null
    private var attrs: AttributeSet? = null
    /**
     * Last value delivered by a background scan; isRevealed compares it with 0.5, and mask sets it
     * back to 0 so the listener can fire again.
     */
    private var revealPercent: Float = 0f

    private lateinit var patternDrawable: BitmapDrawable
    private lateinit var scratchBitmap: Bitmap
    private lateinit var scratchCanvas: Canvas
    private var revealListener: IRevealListener? = null
    private var lastX: Float = 0f
    private var lastY: Float = 0f
    /**
     * Count of scans started but not finished; it is incremented on the main thread and
     * decremented on the worker thread.
     */
    private val pendingTasks = AtomicInteger(0)

    /**
     * Both callbacks run on the main thread from onPostExecute: the percent callback only when the
     * value changes, and onRevealed when the value first reaches 0.5.
     */
    interface IRevealListener {
        fun onRevealed(scratchView: ScratchView)
        fun onRevealPercentChangedListener(siv: ScratchView, percent: Float)
    }

    constructor(context: Context) : super(context) {
        this.context = context
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context
        this.attrs = attrs
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        this.context = context
        this.attrs = attrs
        this.styleAttr = defStyleAttr
        initViews()
    }

    /**
     * Nothing runs once the view is revealed or while no listener is set, so without a listener
     * revealPercent keeps its last value. The bounds are always (0, 0, width, height), so the crop
     * covers the whole offscreen bitmap.
     */
    @SuppressLint("StaticFieldLeak")
    private fun updateRevealPercent() {
        if (!isRevealed() && revealListener != null) {
            val b = getViewBounds()
            val x = b[0]
            val y = b[1]
            val width = b[2] - x
            val height = b[3] - y

            //We only want to allow 1 in progress task at a time, otherwise we can potentially
            //run out of memory from queueing up tasks or to many threads.
            //This approach makes sure that there is only ever 1 task in progress, and 1 more
            //in the queue.
            if (pendingTasks.get() > 1) {
                Log.d("Captcha", "Count greater than 1")
                return
            }

            // With the check above, at most two counted tasks exist at once: one running and one
            // queued. The count is decremented in finally, so a failed crop or scan still frees
            // its slot. The count is atomic, since the decrement runs on the worker thread.
            pendingTasks.incrementAndGet()

            // The bounds reach the task as its vararg Int parameters in the order x, y, width,
            // height.
            object : AsyncTask<Int, Void, Float>() {
                override fun doInBackground(vararg params: Int?): Float {
                    try {
                        val rectX = params[0]!!
                        val rectY = params[1]!!
                        val rectWidth = params[2]!!
                        val rectHeight = params[3]!!

                        val croppedBmp = Bitmap.createBitmap(scratchBitmap, rectX, rectY, rectWidth, rectHeight)

                        return BitmapUtils.getTransparentPixelPercent(croppedBmp)
                    } finally {
                        pendingTasks.decrementAndGet()
                    }
                }

                // The isRevealed check drops results that arrive after the threshold was crossed,
                // so onRevealed is reported at most once until mask resets the percent.
                override fun onPostExecute(decimalPercent: Float) {
                    if (!isRevealed()) {
                        val oldValue = revealPercent
                        revealPercent = decimalPercent
                        if (oldValue != decimalPercent) {
                            revealListener!!.onRevealPercentChangedListener(this@ScratchView, decimalPercent)
                        }
                        if (isRevealed()) {
                            revealListener!!.onRevealed(this@ScratchView)
                        }
                    }
                }
            }.execute(x, y, width, height)
        }
    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }

        // Drawables without an intrinsic size, such as a plain colour reporting -1, get a 1x1
        // bitmap, which createScaledBitmap later stretches.
        val bitmap: Bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    /**
     * Called from every constructor after context and attrs are assigned, because it reads both.
     */
    private fun initViews() {
        cursorPath = Path()
        erasePaint = Paint()
        erasePaint.isAntiAlias = true
        erasePaint.isDither = true
        erasePaint.style = Paint.Style.STROKE
        erasePaint.strokeJoin = Paint.Join.BEVEL
        erasePaint.strokeCap = Paint.Cap.ROUND
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Width 6 times STROKE_WIDTH 17 gives a 102 px eraser.
        this.setStrokeWidth(6)
        fillPaint = Paint()
        strokePath = Path()
        maskPaint = Paint(Paint.DITHER_FLAG)
        // Attributes are read by index: 1 is the pattern drawable, 2 its width, 0 its height and 3
        // the tile mode name, with defaults of 1000 px and CLAMP.
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.ScratchView, styleAttr, 0
        )
        val drawableID = styledAttrs.getResourceId(1, R.drawable.ic_scratch_pattern)
        val w = styledAttrs.getDimension(2, 1000f)
        val h = styledAttrs.getDimension(0, 1000f)
        val imageTileMode = styledAttrs.getString(3) ?: "CLAMP"
        styledAttrs.recycle()

        // BitmapFactory returns null for resources it cannot decode, such as vector drawables, so
        // those are rendered through drawableToBitmap.
        patternBitmap = BitmapFactory.decodeResource(resources, drawableID)
        if (patternBitmap == null) {
            val drawable = ContextCompat.getDrawable(context, drawableID)
            patternBitmap = drawableToBitmap(drawable!!)
        }
        // Scaled to the attribute size without filtering; the tile mode below decides how it fills
        // a view of another size.
        patternBitmap = Bitmap.createScaledBitmap(patternBitmap!!, w.toInt(), h.toInt(), false)
        patternDrawable = BitmapDrawable(resources, patternBitmap)
        when (imageTileMode) {
            "REPEAT" -> patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            "MIRROR" -> patternDrawable.setTileModeXY(Shader.TileMode.MIRROR, Shader.TileMode.MIRROR)
            else -> patternDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) //default
        }
    }

    /**
     * Moves under 4 px on both axes are ignored. From (10,10), a move to (13,12) is skipped, while
     * (16,10) adds a curve with control point (10,10) ending at (13,10). commitStroke then extends
     * the path to (16,10) and erases it.
     */
    private fun continueStroke(x: Float, y: Float) {
        val dx = Math.abs(x - lastX)
        val dy = Math.abs(y - lastY)
        if (dx >= 4 || dy >= 4) {
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
            lastX = x
            lastY = y
            commitStroke()
        }
        cursorPath.reset()
        // The 30 px circle follows the last accepted point, even when the move itself was ignored.
        cursorPath.addCircle(lastX, lastY, 30f, Path.Direction.CW)
    }

    /**
     * Runs on every accepted move and on finger up: it erases the pending segment into the
     * offscreen bitmap and restarts the path at the current point so the next segment joins on.
     * Each call schedules a new scan.
     */
    private fun commitStroke() {
        strokePath.lineTo(lastX, lastY)
        scratchCanvas.drawPath(strokePath, erasePaint)
        cursorPath.reset()
        strokePath.reset()
        strokePath.moveTo(lastX, lastY)
        updateRevealPercent()
    }

    /**
     * The centre arithmetic reduces to the full bounds: for a 300x200 view the rectangle is (0,0)
     * to (300,200), so the whole offscreen bitmap is cleared before the scan starts.
     */
    fun clear() {
        val b = getViewBounds()
        val leftBound = b[0]
        val topBound = b[1]
        val rightBound = b[2]
        val bottomBound = b[3]
        val boundsWidth = rightBound - leftBound
        val boundsHeight = bottomBound - topBound
        val centerX = leftBound + boundsWidth / 2
        val centerY = topBound + boundsHeight / 2
        val rectTargetWidth = boundsWidth
        val rectTargetHeight = boundsHeight
        val targetx = (centerX - rectTargetWidth / 2).toFloat()
        val targety = (centerY - rectTargetHeight / 2).toFloat()
        scratchCanvas.drawRect(targetx, targety, rectTargetWidth + targetx, rectTargetHeight + targety, Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)})
        updateRevealPercent()
        invalidate()
    }

    fun getColor(): Int {
        return erasePaint.color
    }

    fun getErasePaint(): Paint {
        return erasePaint
    }

    /**
     * Returns the pattern bitmap that mask draws, not the offscreen bitmap that strokes erase.
     */
    fun getScratchBitmap(): Bitmap? {
        return patternBitmap
    }

    fun getViewBounds(): IntArray {
        return intArrayOf(0, 0, width, height)
    }

    fun isRevealed(): Boolean {
        return revealPercent >= 0.5f
    }

    /**
     * Restores the cover by clearing it, resetting the percent to 0 and drawing patternBitmap at
     * the top-left at its scaled size. Unlike onSizeChanged, it applies neither fillPaint nor the
     * tile mode.
     */
    fun mask() {
        this.clear()
        revealPercent = 0f
        scratchCanvas.drawBitmap(patternBitmap!!, 0f, 0f, maskPaint)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The offscreen bitmap is drawn first, then the segment that commitStroke has not yet
        // committed.
        canvas.drawBitmap(scratchBitmap, 0f, 0f, maskPaint)
        canvas.drawPath(strokePath, erasePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Recreated on every size change, which discards earlier scratches. fillPaint is a default
        // Paint, so an opaque black base lies under the pattern.
        scratchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        scratchCanvas = Canvas(scratchBitmap)
        val patternBounds = Rect(0, 0, width, height)
        patternDrawable.bounds = patternBounds
        scratchCanvas.drawRect(patternBounds, fillPaint)
        patternDrawable.draw(scratchCanvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startStroke(x, y)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                continueStroke(x, y)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                endStroke()
                invalidate()
            }
        }
        // Returning true for every event keeps the rest of the gesture's events coming to this
        // view.
        return true
    }

    private fun startStroke(x: Float, y: Float) {
        strokePath.reset()
        strokePath.moveTo(x, y)
        lastX = x
        lastY = y
    }

    private fun endStroke() {
        commitStroke()
    }

    /**
     * Same as clear: it erases the whole cover at once.
     */
    fun reveal() {
        this.clear()
    }

    fun setEraserMode() {
        erasePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    fun setRevealListener(listener: IRevealListener?) {
        this.revealListener = listener
    }

    /**
     * Replaces only the bitmap that mask draws; the cover already on screen stays as it is until
     * mask is called.
     */
    fun setScratchBitmap(bitmap: Bitmap?) {
        this.patternBitmap = bitmap
    }

    fun setStrokeWidth(width: Int) {
        erasePaint.strokeWidth = width.toFloat() * STROKE_WIDTH
    }

    companion object {
        const val STROKE_WIDTH = 17f
    }
}
