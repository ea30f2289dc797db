/*
 * Keeps at most one preloaded app-open ad for the whole process. Loading starts in onCreate.
 * showAdIfAvailable either shows the held ad or, when none is ready, lets the caller continue at
 * once. Either way a new load is started afterwards, so a later call can find an ad ready.
 */
package com.bellatia.photoeffects;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class MyApplication extends Application {
    private AppOpenAd appOpenAd;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadAd();
    }

    private void loadAd() {
        // Only success is handled: after a failed load appOpenAd stays null, and showAdIfAvailable
        // takes its no-ad branch.
        AppOpenAd.load(this, getString(R.string.ads_id_open_app), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }
        });
    }

    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            // Without an ad the caller continues immediately, and a load is started for the next
            // call.
            listener.onShowAdComplete();
            loadAd();
            return;
        }

        // An ad is shown once: drop it before showing, load the next when it is dismissed
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The caller is released only once the user closes the ad, and only then is the
                // next ad requested.
                listener.onShowAdComplete();
                loadAd();
            }
        });
        ad.show(activity);
    }
}
