/*
 * Holds one shared banner AdView reference, or null when none is set.
 */
package com.lorrivel.lovistgame.ads

import com.google.android.gms.ads.AdView

/** The banner ad view a screen may hold; EarningActivity destroys it when it closes. */
object AdUtils {
    var mAdView: AdView? = null
}
