/*
 * Asks for a file name, prefilled from the app name with spaces removed plus a timestamp, then
 * builds the target as the saved folder plus name.extension and gives it to the listener. Cancel
 * never calls the listener; an empty name shows an error and keeps the dialog open.
 */
package com.valdelix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.R;
import com.valdelix.callback.picker.OnConfirmSaveFileListener;
import com.valdelix.controller.FileController;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks for the name of the file to save (prefilled with a fresh one) in the saved folder.
 */
public class DialogConfirmSaveFile extends DialogFragment {
    /**
     * Given without the dot, such as "jpg"; the dialog adds the dot itself.
     */
    private final String extension;
    private final OnConfirmSaveFileListener listener;

    public DialogConfirmSaveFile(String extension, OnConfirmSaveFileListener listener) {
        this.extension = extension;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Final so the click handlers can still use it after onCreateDialog returns.
        final Activity activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_confirm_save_file);
        // Full width and wrapped height; the transparent window leaves the filled background of
        // layout_parent as the only visible card.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final EditText etName = dialog.findViewById(R.id.et_name);
        TextView tvSave = dialog.findViewById(R.id.tv_save);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        ThemeHelper.setBackgroundFillNoPadding(activity, dialog.findViewById(R.id.layout_parent), 16);
        ThemeHelper.setTextViewBlack(activity, dialog.findViewById(R.id.tv_title));
        ThemeHelper.setTextViewBlack(activity, etName);
        ThemeHelper.setTextViewGray(activity, tvCancel);
        ThemeHelper.setTextViewColor(activity, tvSave);

        // Fresh name, e.g. PhotoEffects_20240131_235959
        etName.setText(getString(R.string.app_name).replace(" ", "") + "_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()));

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    etName.setError(getString(R.string.file_name_empty));
                    return;
                }
                dismiss();
                // A name "trip" with extension "jpg" gives trip.jpg inside the saved folder; if no
                // folder is stored, File treats the null parent as absent and the path is just the
                // name.
                listener.onSaveFile(new File(FileController.getSavedFolder(activity), name + "." + extension));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
