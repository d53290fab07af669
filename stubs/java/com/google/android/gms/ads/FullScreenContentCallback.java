// Stand-in for the Google Mobile Ads SDK: callbacks of a full-screen ad being shown; override
// the ones needed.
package com.google.android.gms.ads;

/**
 * The real class also has onAdImpression and onAdClicked.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
