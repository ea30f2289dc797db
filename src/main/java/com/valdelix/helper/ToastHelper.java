/*
 * Shows a message in a long-duration Android toast for the given context.
 */
package com.valdelix.helper;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void toastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
