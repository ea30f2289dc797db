/*
 * Makes a view fully opaque when enabled and 40 percent opaque when disabled.
 */
package com.valdelix.helper;

import android.view.View;

public class AlphaHelper {
    // Dims disabled views.
    public static void setAlpha(View view) {
        view.setAlpha(view.isEnabled() ? 1f : 0.4f);
    }
}
