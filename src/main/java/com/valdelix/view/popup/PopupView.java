/*
 * Wraps a themed Dialog that shows an indeterminate spinner, optionally with a message, until
 * setDone swaps the spinner for a message and a close button. The package-private constructor lets
 * PopupViewFull choose the full-screen variant. That subclass also shares the package-private
 * dialog, tvMessage and showMessage.
 */
package com.valdelix.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;

/**
 * Small centred progress dialog; setDone turns it into a message with a close button.
 */
public class PopupView {
    /**
     * Package-private so that subclasses in this package can reach the dialog and the message
     * view.
     */
    final Dialog dialog;
    final TextView tvMessage;
    private final ProgressBar progressBar;
    private final TextView tvClose;

    public PopupView(Activity activity) {
        this(activity, false);
    }

    // full: fills the screen (PopupViewFull), else a small card in the middle
    PopupView(Activity activity, boolean full) {
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.popup_view);
        View layoutParent = dialog.findViewById(R.id.layout_parent);
        // Full mode keeps the match-parent window from DialogUtils and only paints the theme
        // background over it.
        if (full) {
            ThemeHelper.setBackground(activity, layoutParent);
        } else {
            // Shrinks the window to wrap the card and leaves everything around it transparent, so
            // only the rounded card shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ThemeHelper.setBackgroundFillNoPadding(activity, layoutParent, 16);
        }
        progressBar = dialog.findViewById(R.id.progress_bar);
        // The spinner takes the app main colour, read once at construction.
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppController.getAppMainColor(activity)));
        tvMessage = dialog.findViewById(R.id.tv_message);
        tvClose = dialog.findViewById(R.id.tv_close);
        ThemeHelper.setTextViewBlack(activity, tvMessage);
        ThemeHelper.setTextViewColor(activity, tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The message view is made visible only once a message is set.
     */
    void showMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
    }

    /**
     * This setting holds only until setDone, which always makes the dialog cancelable.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    // Work finished: no more progress, only the message and a close button
    public void setDone(String message) {
        progressBar.setVisibility(View.GONE);
        showMessage(message);
        tvClose.setVisibility(View.VISIBLE);
        // Lets the back key close the finished popup as well as the close button.
        dialog.setCancelable(true);
    }
}
