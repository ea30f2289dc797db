package com.valdelix.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valdelix.R;
import com.valdelix.callback.OnRequestPermissionsListener;

import java.util.Map;

/**
 * Explains why permissions are needed; OK asks the system and reports whether all were granted.
 * The listener lives in a field, so this dialog is not meant to be restored.
 */
public class DialogPermission extends DialogFragment {
    private final String info;
    private final String[] perms;
    private final OnRequestPermissionsListener listener;

    /**
     * Registered as a field initializer, before the fragment is created, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // An empty map, as when the request is interrupted, counts as not granted.
                    listener.onAllPermissionGranted(!result.isEmpty() && !result.containsValue(false));
                    // Allows state loss because the result can arrive after the activity saved its
                    // state.
                    dismissAllowingStateLoss();
                }
            });

    public DialogPermission(String info, String[] perms, OnRequestPermissionsListener listener) {
        this.info = info;
        this.perms = perms;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The null handler is replaced in onStart.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(info)
                .setPositiveButton(R.string.ok, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here, once the dialog is shown, so OK does not close it before the answer comes.
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap launches the system request again. The dialog stays open until the
                // result arrives.
                launcher.launch(perms);
            }
        });
    }
}
