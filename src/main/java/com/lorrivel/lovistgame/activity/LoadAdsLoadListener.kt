/*
 * Unity Ads load listener that shows the rewards placement as soon as a load succeeds. Show events
 * go to the PlayActivity's showListenerRewards, and load failures are only logged.
 */
package com.lorrivel.lovistgame.activity

import android.app.Activity
import android.util.Log
import com.lorrivel.lovistgame.Constant
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions

internal class LoadAdsLoadListener(
    private val activity: Activity,
    private val playActivity: PlayActivity // Pass the PlayActivity instance
) : IUnityAdsLoadListener {

    override fun onUnityAdsAdLoaded(placementId: String) {
        // Shows Constant.REWARDS_ID rather than the placementId that just loaded, so the two match
        // only when the load was requested for that placement.
        UnityAds.show(
            activity,
            Constant.REWARDS_ID,
            UnityAdsShowOptions(),
            playActivity.showListenerRewards
        )
    }

    override fun onUnityAdsFailedToLoad(
        placementId: String,
        error: UnityAds.UnityAdsLoadError,
        message: String
    ) {
        Log.e("UnityAdsExample", "Unity Ads failed to load ad for $placementId with error: [$error] $message")
    }
}
