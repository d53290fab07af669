// Stand-in for the Unity Ads SDK: the (empty) options passed to UnityAds.show.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public UnityAdsShowOptions() {
    }
}
