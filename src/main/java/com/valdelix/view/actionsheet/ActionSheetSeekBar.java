/*
 * Shows a bottom-anchored dialog with a title, a live value label, a SeekBar and OK and Cancel
 * actions. Callers set the title, range, default value and listener first, then call show, which
 * maps the range onto the SeekBar and attaches the change listener. Every value reported is the
 * SeekBar position plus min. Both buttons report the current value and dismiss the dialog.
 */
package com.valdelix.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;

/**
 * Bottom sheet to pick a value from min to max with a SeekBar (which runs from 0, offset by min).
 */
public class ActionSheetSeekBar {
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvValue;
    private final SeekBar seekBar;
    /**
     * Must be set before show, because every callback path calls it without a null check.
     */
    private OnSeekBarActionListener listener;
    /**
     * The defaults of 0 to 100 starting at 0 apply when the setters are not called; all three are
     * read only when show runs.
     */
    private int min = 0;
    private int max = 100;
    private int progress = 0;

    public ActionSheetSeekBar(Activity activity) {
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.action_sheet_seek_bar);
        Window window = dialog.getWindow();
        // Replaces the full-screen size from DialogUtils, so the sheet takes only its content
        // height, pinned to the bottom.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tvTitle = dialog.findViewById(R.id.tv_title);
        tvValue = dialog.findViewById(R.id.tv_value);
        seekBar = dialog.findViewById(R.id.seek_bar);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        ThemeHelper.setBackgroundFooter(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setTextViewBlack(activity, tvTitle);
        ThemeHelper.setTextViewBlack(activity, tvValue);
        ThemeHelper.setTextViewGray(activity, tvCancel);
        ThemeHelper.setTextViewColor(activity, tvOk);
        ThemeHelper.setSeekBar(activity, seekBar);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the chosen value before closing the sheet.
                listener.onPickSuccess(getValue());
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports the value the bar shows at that moment, which can differ from the
                // default.
                listener.onPickCancel(getValue());
                dialog.dismiss();
            }
        });
    }

    private int getValue() {
        // For example, min 1 with the bar at position 4 gives 5.
        return seekBar.getProgress() + min;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMinProgress(int min) {
        this.min = min;
    }

    public void setMaxProgress(int max) {
        this.max = max;
    }

    public void setDefaultProgress(int progress) {
        this.progress = progress;
    }

    public void setOnSeekBarActionListener(OnSeekBarActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        // For example, min 1 and max 20 give a bar of 0 to 19, and a default of 5 becomes position
        // 4.
        seekBar.setMax(max - min);
        // SeekBar clamps the position to its range, so a default below min shows as min and one
        // above max shows as max.
        seekBar.setProgress(progress - min);
        tvValue.setText(String.valueOf(getValue()));
        // Attached after the default is set, so only later moves are reported
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean fromUser) {
                tvValue.setText(String.valueOf(getValue()));
                // fromUser is ignored, so changes made from code after show are reported too.
                listener.onProgressChanged(getValue());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires when the user lifts their finger, with the final value of that drag.
                listener.onStopTrackingTouch(getValue());
            }
        });
        dialog.show();
    }
}
