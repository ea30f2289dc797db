/*
 * Gathers ad consent through Google's User Messaging Platform. One shared instance holds the
 * ConsentInformation. gatherConsent first asks the platform to refresh consent status, and only
 * when that succeeds does it load and show the consent form if the platform requires one. The
 * update-failure path and the form-dismissed path each end in exactly one call to the caller's
 * listener, so the caller has a single place to continue from.
 */
package com.bellatia.photoeffects;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class GoogleMobileAdsConsentManager {
    /**
     * Created on the first getInstance call and reused by every later call, whatever context those
     * later calls pass.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            // Only the application context is handed on, so the shared instance does not keep the
            // first calling activity alive.
            instance = new GoogleMobileAdsConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Updates the consent info, then shows the form if it is required; reports the error or null. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        // The request parameters are empty, so no debug geography or age flag is set; the activity
        // is needed here and again for the form.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                // The platform calls this after the user dismisses the form, or
                                // straight away when no form is required; formError is null when
                                // nothing failed.
                                listener.consentGatheringComplete(formError);
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // No form is attempted after a failed update, and the listener still gets
                        // its single call.
                        listener.consentGatheringComplete(formError);
                    }
                });
    }
}
