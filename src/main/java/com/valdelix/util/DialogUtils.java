package com.valdelix.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

public class DialogUtils {
    public static Dialog getNewDialog(Activity activity) {
        return setup(new Dialog(activity));
    }

    public static Dialog getNewDialog(Activity activity, int themeStyle) {
        return setup(new Dialog(activity, themeStyle));
    }

    // No title, full-screen window without the theme's inset frame. The decor is installed first:
    // for floating themes it resets the window size to WRAP_CONTENT.
    private static Dialog setup(Dialog dialog) {
        // Must come before setContentView, which callers do after this returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView();
        // Callers may call setLayout again afterwards to shrink the window, as ActionSheetSeekBar
        // and PopupView do.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    public static boolean enableShowDialogFragment(FragmentManager fm, String tag) {
        // True only when no fragment holds this tag yet, so the same dialog is not added twice.
        return fm.findFragmentByTag(tag) == null;
    }
}
