// Stand-in for the ad service's AdListener: only what PipMainActivity calls.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the library's AdListener also has onAdClosed, onAdFailedToLoad and
 * other empty callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
