// Stand-in for the Facebook Audience Network SDK: a rewarded video whose load always succeeds and
// whose show plays to the end (unless a test has the viewer close it early); callbacks arrive later
// on the main thread, as the SDK sends them.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    /** What loadAd takes: the listener that the load and show report to. */
    public static class RewardedVideoLoadAdConfig {
        private final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }

    /** Builds a RewardedVideoLoadAdConfig. */
    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        RewardedVideoAdLoadConfigBuilder() {
        }

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    private static volatile boolean closedEarly;

    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    /**
     * placementId is stored but never used to fetch anything, unlike the real SDK, which requests
     * an ad for that placement on loadAd.
     */
    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config == null ? null : config.listener;
        post(() -> {
            if (invalidated) {
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * True here only after destroy; the real SDK also reports true once a loaded ad has expired.
     */
    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** Plays the loaded video: completed (unless closed early), then closed. False when nothing is loaded. */
    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        loaded = false;
        RewardedVideoAdListener target = listener;
        boolean early = closedEarly;
        post(() -> {
            if (target != null) {
                if (!early) {
                    target.onRewardedVideoCompleted();
                }
                target.onRewardedVideoClosed();
            }
        });
        return true;
    }

    @Override
    public void destroy() {
        invalidated = true;
        loaded = false;
    }

    /** For tests only (the app never calls it): true makes the viewer close later videos before their end. */
    public static void setClosedEarlyForTests(boolean early) {
        closedEarly = early;
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
