/*
 * The Application subclass: it owns one Volley RequestQueue and one ImageLoader for the whole
 * process, publishes itself through the static instance set in onCreate, and records in
 * currentActivity the activity last started or resumed. Queue and loader are built lazily on first
 * use, and the queue is started as it is built. It also creates the AppOpenManager once at
 * startup.
 */
package com.lorrivel.lovistgame.helper

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.util.LruCache

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.NoCache
import com.lorrivel.lovistgame.ads.AppOpenManager

/**
 * The application: holds the Volley request queue and image loader, keeps the activity in front,
 * and starts the app-open ads.
 */
class AppController : Application(), Application.ActivityLifecycleCallbacks {
    val requestQueue: RequestQueue by lazy {
        // NoCache keeps no responses, so every request goes to the network.
        RequestQueue(NoCache(), BasicNetwork(HurlStack())).apply { start() }
    }
    val imageLoader: ImageLoader by lazy {
        // sizeOf counts bitmap bytes, so the cache holds up to 4 MiB of pixels and drops the least
        // recently used; one 512x512 ARGB_8888 bitmap is 1 MiB, so four fit.
        val cache = object : LruCache<String, Bitmap>(4 * 1024 * 1024) {
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
        ImageLoader(requestQueue, object : ImageLoader.ImageCache {
            override fun getBitmap(url: String): Bitmap? = cache.get(url)
            override fun putBitmap(url: String, bitmap: Bitmap) {
                cache.put(url, bitmap)
            }
        })
    }
    var appOpenManager: AppOpenManager? = null

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance returns this from here on; before onCreate it is null.
        instance = this
        registerActivityLifecycleCallbacks(this)
        appOpenManager = AppOpenManager(this)
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        // All requests share one tag, so cancelling by TAG would cancel every queued request.
        request.tag = TAG
        requestQueue.add(request)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only if the destroyed activity is still the current one, so a newer current
        // activity is kept.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        val TAG: String = AppController::class.java.simpleName

        @JvmField
        var instance: AppController? = null

        var currentActivity: Activity? = null

        fun getInstance(): AppController? = instance
    }
}
