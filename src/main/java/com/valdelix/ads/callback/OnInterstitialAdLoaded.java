/*
 * Receives an interstitial ad once AdmobAds has finished loading it.
 */
package com.valdelix.ads.callback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public interface OnInterstitialAdLoaded {
    void onAdLoaded(InterstitialAd interstitialAd);
}
