/*
 * Checks small building blocks one at a time: every generated view binding, the scratch view's
 * reveal reports, the swipe-to-delete callback's direction and threshold, the card-number
 * formatter, and ApiConfig's request building. ApiConfig is checked against a local HTTP server
 * started inside the test. Every test builds its own objects on a themed application context, so
 * the only state the tests share is Constant and the session.
 */
package com.lorrivel.lovistgame

import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.lorrivel.lovistgame.UI.ScratchView
import com.lorrivel.lovistgame.UI.SwipeToDeleteCallback
import com.lorrivel.lovistgame.helper.Session
import com.lorrivel.lovistgame.payments.CreditCardTextFormatter
import com.lorrivel.lovistgame.vollyConfigs.ApiConfig
import com.sun.net.httpserver.HttpServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FoundationTest {
    /**
     * The app theme lets layouts that use theme attributes resolve when inflated.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyBindingInflatesItsLayout() {
        // Lists the compiled binding classes in the build output, a path relative to the working
        // directory. The count is pinned at 35, so adding or removing a layout means changing it.
        val names = File("target/classes/com/lorrivel/lovistgame/databinding").list()!!
            .filter { it.endsWith("Binding.class") }
        assertEquals(35, names.size)
        for (name in names) {
            val binding = Class.forName("com.lorrivel.lovistgame.databinding." + name.removeSuffix(".class"))
            // Each binding has a static inflate(LayoutInflater, ViewGroup, boolean) method.
            // Passing false inflates against the parent without attaching to it.
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val bound = inflate.invoke(null, LayoutInflater.from(context), FrameLayout(context), false)
            assertTrue(name, bound != null)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun scratchingRevealsAndCallsOnRevealedOnce() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = ScratchView(activity)
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 200, 200)
        val shares = ArrayList<Float>()
        var revealed = 0
        view.setRevealListener(object : ScratchView.IRevealListener {
            override fun onRevealed(scratchView: ScratchView) {
                revealed++
            }

            override fun onRevealPercentChangedListener(siv: ScratchView, percent: Float) {
                shares.add(percent)
            }
        })
        // One stroke across the top clears only a band, giving a share above 0 and below 0.5
        // without a reveal.
        stroke(view, 10f)
        waitUntil { shares.isNotEmpty() }
        assertTrue(shares.last() > 0f && shares.last() < 0.5f)
        assertEquals(0, revealed)
        // The second stroke takes the share to 0.5 or more, which fires onRevealed.
        stroke(view, 110f)
        waitUntil { revealed > 0 }
        assertTrue(shares.last() >= 0.5f)
        // A third stroke after the reveal must not call onRevealed again.
        stroke(view, 190f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, revealed)
    }

    /**
     * Sends a down event at x = 0, twenty moves from x = 10 to x = 200 in steps of 10, and an up
     * event at x = 200, all on one row and one timestamp.
     */
    private fun stroke(view: ScratchView, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, y, 0))
        for (x in 10..200 step 10) {
            view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x.toFloat(), y, 0))
        }
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 200f, y, 0))
    }

    @Test
    fun swipeToDeleteAllowsLeftSwipesOnlyAtSeventyPercent() {
        val callback = object : SwipeToDeleteCallback(context) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        }
        val recyclerView = RecyclerView(context)
        val holder = object : RecyclerView.ViewHolder(View(context)) {}
        val flags = callback.getMovementFlags(recyclerView, holder)
        // No drag directions and left swipes only.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT), flags)
        // An item is removed only after being swiped 70% of its width.
        assertEquals(0.7f, callback.getSwipeThreshold(holder), 0f)
    }

    @Test
    fun cardNumberIsGroupedOnceAsItIsTyped() {
        val editText = EditText(context)
        editText.addTextChangedListener(CreditCardTextFormatter())
        // Digits are appended one at a time, as typing would. The formatter must insert each " - "
        // separator once, not again when it sees its own edit.
        for (digit in "1234567890123456") {
            editText.text.append(digit)
        }
        assertEquals("1234 - 5678 - 9012 - 3456", editText.text.toString())
        // Setting the whole number at once must give the same grouping.
        editText.setText("4111111111111111")
        assertEquals("4111 - 1111 - 1111 - 1111", editText.text.toString())
    }

    @Test
    fun requestCarriesFieldsAndTokenAndFailureReportsFalse() {
        val received = ArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records the decoded form body and then the Authorization header, so received[0] is the
        // body and received[1] is the header.
        server.createContext("/") { exchange ->
            received.add(URLDecoder.decode(String(exchange.requestBody.readBytes()), "UTF-8"))
            received.add(exchange.requestHeaders.getFirst("Authorization"))
            val body = "{\"error\":false}".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
            // The token saved here is the one RequestToVolley reads from the session and sends as
            // "Bearer t0k".
            Session.saveUserData(activity, mapOf(Constant.TOKEN to "t0k"))
            Constant.MAIN_URL = "http://127.0.0.1:" + server.address.port + "/api"
            var answer: Pair<Boolean, String>? = null
            ApiConfig.RequestToVolley({ result, response -> answer = Pair(result, response) }, mapOf("get_categories" to "1", "user_id" to "7"), activity)
            waitUntil { answer != null }
            assertEquals(Pair(true, "{\"error\":false}"), answer)
            assertTrue(received[0].contains("get_categories=1") && received[0].contains("user_id=7"))
            assertEquals("Bearer t0k", received[1])

            // Nothing is expected to listen on port 1, so the request fails and the callback gets
            // false.
            Constant.MAIN_URL = "http://127.0.0.1:1/api"
            answer = null
            ApiConfig.RequestToVolley({ result, response -> answer = Pair(result, response) }, mapOf("x" to "1"), activity)
            waitUntil { answer != null }
            assertFalse(answer!!.first)
        } finally {
            // Stops the local server even when an assertion fails.
            server.stop(0)
        }
    }
}
