// Stand-in for the User Messaging Platform's ConsentForm, which no registry here serves: only its listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
