// Stand-in for the Google Mobile Ads SDK: a banner view that shows nothing; loadAd and destroy
// only record the call.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdRequest request;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Unlike here, the real AdView throws unless ad size and unit id are set.
     */
    public void loadAd(AdRequest request) {
        if (!destroyed) {
            this.request = request;
        }
    }

    public void destroy() {
        destroyed = true;
        request = null;
    }
}
