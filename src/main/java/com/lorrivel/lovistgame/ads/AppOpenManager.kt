/*
 * Shows an app-open ad each time the app's process comes to the foreground, and keeps one ad
 * loaded for the next time. Constructing the manager registers it with the process lifecycle, so
 * onStart runs on every foreground entry and calls showAdIfAvailable. If an ad is held and none is
 * on screen, it is shown. Otherwise fetchAd starts a load, and the loaded ad is stored in
 * appOpenAd when the callback fires. Dismissing an ad clears it and loads a new one, and the
 * isShowingAd flag blocks a second show while one is visible.
 */
package com.lorrivel.lovistgame.ads

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.lorrivel.lovistgame.helper.AppController
import com.lorrivel.lovistgame.helper.Session

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenManager(myApplication: AppController) : LifecycleObserver {
    private var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private val application: AppController

    init {
        application = myApplication
        // Registering here is what makes onStart fire on each foreground entry, with no call
        // needed from anywhere else.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun buildAdRequest(): AdRequest =
        AdRequest.Builder().build()

    /**
     * Returns at once when an ad is already held; otherwise the ad arrives later through
     * loadCallback.
     */
    fun fetchAd() {
        if (isAdAvailable()) {
            return
        }
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            }
        val request = buildAdRequest()
        // The ad unit id is read from Session for this application on every load.
        AppOpenAd.load(
            application, Session.getOpenAds(application), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback!!
        )
    }

    fun isAdAvailable(): Boolean =
        appOpenAd != null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        println("ValueOFOpenAds" + Session.getOpenAds(application))

        showAdIfAvailable()
        Log.d(LOG_TAG, "onStart")
    }

    fun showAdIfAvailable() {
        // A show needs both an ad in hand and no ad already on screen; when either check fails, a
        // load is started for the next start instead.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.")
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // The ad must be cleared before fetchAd, because fetchAd returns early
                        // while appOpenAd is non-null.
                        appOpenAd = null
                        isShowingAd = false
                        fetchAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            // Requires AppController.currentActivity to be set when the app comes to the
            // foreground.
            appOpenAd!!.show(AppController.currentActivity!!)
        } else {
            Log.d(LOG_TAG, "Can not show ad.")
            fetchAd()
        }
    }

    companion object {
        private const val LOG_TAG = "AppOpenManager"
        /**
         * Because it lives in the companion, this flag is shared by every AppOpenManager instance.
         */
        private var isShowingAd = false
    }
}
