// Stand-in for the ad service's full-screen ad: only what PipMainActivity calls. Like an ad
// network with no ad to give, it never reports an ad loaded, so show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No check here; the library throws IllegalStateException when loadAd runs before an ad unit
     * id is set.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void show() {
    }
}
