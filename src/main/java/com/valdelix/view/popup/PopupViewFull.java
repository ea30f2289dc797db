package com.valdelix.view.popup;

import android.app.Activity;

/**
 * Full-screen PopupView whose message is shown under the progress while it runs.
 */
public class PopupViewFull extends PopupView {

    public PopupViewFull(Activity activity) {
        super(activity, true);
    }

    /**
     * Shows the message at once, while the progress keeps running.
     */
    public void setMessage(String message) {
        showMessage(message);
    }

    /**
     * Same as setMessage, for replacing the text while work goes on.
     */
    public void updateMessage(String message) {
        showMessage(message);
    }
}
