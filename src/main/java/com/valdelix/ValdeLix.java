/*
 * Helpers that act on an activity. setupScreen paints the system bars in the theme background
 * colour and picks icon contrast. requestPermissions checks every permission and turns to a
 * permission dialog only when one is missing. confirmExit asks the user before finishing the
 * activity.
 */
package com.valdelix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.valdelix.callback.OnRequestPermissionsListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.DialogPermission;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;

public class ValdeLix {

    /**
     * Colours the system bars with the theme background: bit 1 the status bar, bit 2 the
     * navigation bar. Call before inflating.
     */
    public static void setupScreen(Activity activity, int bars) {
        boolean light = AppController.isLightMode(activity);
        // One colour serves both bars.
        int color = ColorUtils.getColor(activity, light ? R.color.background : R.color.background_dark);
        Window window = activity.getWindow();
        int flags = 0;
        // With bars = 3 both branches run and flags gets both light-icon bits; with bars = 0 no
        // bar is coloured and all the flags are cleared.
        if ((bars & 1) != 0) {
            window.setStatusBarColor(color);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if ((bars & 2) != 0) {
            window.setNavigationBarColor(color);
            // The light navigation bar flag exists only from API 26, so older versions keep their
            // default navigation icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
        }
        // Dark icons on a light background.
        window.getDecorView().setSystemUiVisibility(light ? flags : 0);
    }

    /**
     * Calls the listener with true at once when every permission is granted; otherwise shows
     * `info` in a dialog whose OK asks the system and reports the answer.
     */
    public static void requestPermissions(Activity activity, FragmentManager fm, String info, boolean cancelable, String[] perms, OnRequestPermissionsListener listener) {
        boolean allGranted = true;
        for (String perm : perms) {
            // Every permission is checked, with no early exit once one is found denied.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // Three outcomes: if everything is granted, the listener is called now; otherwise a dialog
        // is shown only when enableShowDialogFragment allows it, and if it does not, the listener
        // is never called.
        if (allGranted) {
            listener.onAllPermissionGranted(true);
        } else if (DialogUtils.enableShowDialogFragment(fm, DialogPermission.class.getSimpleName())) {
            DialogPermission dialog = new DialogPermission(info, perms, listener);
            dialog.setCancelable(cancelable);
            // The dialog's simple class name is used as the fragment tag, the same tag checked
            // just before.
            dialog.show(fm, DialogPermission.class.getSimpleName());
        }
    }

    public static void confirmExit(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_question)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button finishes the activity; the negative button has
                        // a null listener, so it just dismisses the dialog.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
