/*
 * Helpers the tests share: a wait that runs the main looper until a condition holds, starting the
 * QuizServer, signing in to the home screen, and recording the forms the app sends.
 */
package com.lorrivel.lovistgame

import android.os.Looper

import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

import java.time.Duration

/** Runs the main looper, whose clock Robolectric holds, until the condition holds or 10 s pass. */
fun waitUntil(condition: () -> Boolean) {
    // The deadline is wall-clock time because idleFor only moves Robolectric's clock; each round
    // advances that clock 20 ms and sleeps 5 ms so replies from other threads can reach the
    // looper.
    val end = System.currentTimeMillis() + 10000
    var reached = condition()
    while (!reached && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
        reached = condition()
    }
    // A condition never met fails the test here instead of hanging it.
    assertTrue("condition not reached in time", reached)
}

/** The quiz server stand-in on a free port, with the app pointed at it. */
fun startQuizServer(): stubs.server.QuizServer {
    // Port 0 lets the system pick a free port; MAIN_URL is static, so every later request goes
    // there.
    val server = stubs.server.QuizServer.start(0)
    Constant.MAIN_URL = server.url()
    return server
}

/** Signs in through the sign-in screen and returns the home screen it opens, loaded. */
fun signInToHome(email: String = "player@example.com"): com.lorrivel.lovistgame.activity.MainActivity {
    val login = org.robolectric.Robolectric.buildActivity(com.lorrivel.lovistgame.login.LoginActivity::class.java).setup().get()
    login.findViewById<android.widget.EditText>(R.id.edtEmail).setText(email)
    login.findViewById<android.widget.EditText>(R.id.edtPassword).setText("secret")
    login.findViewById<android.widget.CheckBox>(R.id.checkPrivacy).isChecked = true
    login.findViewById<android.view.View>(R.id.btnLogin).performClick()
    var next: android.content.Intent? = null
    // The intent is kept in next because nextStartedActivity takes it off the queue, and a second
    // read would give null.
    waitUntil { next = shadowOf(login).nextStartedActivity; next != null }
    com.lorrivel.lovistgame.activity.MainActivity.adapter = null
    com.lorrivel.lovistgame.activity.MainActivity.pandingCateAdapter = null
    val home = org.robolectric.Robolectric.buildActivity(com.lorrivel.lovistgame.activity.MainActivity::class.java, next).setup().get()
    waitUntil { com.lorrivel.lovistgame.activity.MainActivity.adapter != null && com.lorrivel.lovistgame.activity.MainActivity.pandingCateAdapter != null }
    return home
}

/** The decoded form of every request the app queues from now on, in order. */
fun recordForms(): List<Map<String, String>> {
    // Synchronized because Volley may call the listener off the main thread while the test reads
    // the list.
    val forms = java.util.Collections.synchronizedList(ArrayList<Map<String, String>>())
    com.lorrivel.lovistgame.helper.AppController.getInstance()!!.requestQueue.addRequestEventListener { request, event ->
        val body = request.body
        if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED && body != null) {
            // Only queued requests with a body are recorded, once each; "name=new+player&coins=10"
            // becomes {name=new player, coins=10}, a repeated key keeps its last value, and a pair
            // without = maps to itself.
            forms.add(String(body).split("&").associate {
                java.net.URLDecoder.decode(it.substringBefore("="), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8")
            })
        }
    }
    return forms
}
