// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback, which no registry here serves.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
