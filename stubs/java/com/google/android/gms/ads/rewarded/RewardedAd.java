// Stand-in for the Google Mobile Ads SDK: a rewarded ad whose load always succeeds and whose show
// plays once to the end (showed, reward earned, dismissed; no reward when a test has the viewer
// close it early); callbacks arrive later on the main thread, as the SDK sends them.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private static volatile boolean closedEarly;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * adUnitId and request only go into the object, never into a network request as in the real
     * SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        post(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        boolean again = shown;
        boolean early = closedEarly;
        shown = true;
        post(() -> {
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (listener != null && !early) {
                // The reward is always 1 "coins" here; the real SDK takes amount and type from the
                // ad unit's reward settings.
                listener.onUserEarnedReward(new RewardItem(1, "coins"));
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    /** For tests only (the app never calls it): true makes the viewer close later ads before the reward. */
    public static void setClosedEarlyForTests(boolean early) {
        closedEarly = early;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
