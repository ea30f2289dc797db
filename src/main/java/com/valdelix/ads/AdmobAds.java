/*
 * Loads AdMob ads, each call first checking AppController.enableShowAds and doing nothing when it
 * returns false.
 */
package com.valdelix.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valdelix.R;
import com.valdelix.ads.callback.OnInterstitialAdLoaded;
import com.valdelix.controller.AppController;

public class AdmobAds {
    /** Puts a banner filling the container in place of whatever it held. */
    public static void loadAdmobBannerFill(Activity activity, ViewGroup container, String adUnitId) {
        if (!AppController.enableShowAds(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(AdSize.BANNER);
        // Clearing the container first leaves exactly one banner in it, however many times this is
        // called.
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The request is sent only after the view has been added to the container.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** Loads an interstitial and hands it to the callback once it has arrived. */
    public static void loadAdmobInterstitial(Activity activity, OnInterstitialAdLoaded callback) {
        if (!AppController.enableShowAds(activity)) {
            return;
        }
        // The ad unit id comes from the ads_id_interstitial string resource; only onAdLoaded is
        // overridden, so the callback hears only of success.
        InterstitialAd.load(activity, activity.getString(R.string.ads_id_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Runs asynchronously, after this method has already returned.
                callback.onAdLoaded(interstitialAd);
            }
        });
    }
}
