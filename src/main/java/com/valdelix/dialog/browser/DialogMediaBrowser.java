/*
 * Shows one file full screen under a back header titled with its name. Names ending in a common
 * image extension are loaded into the ImageView; any other file is played in the VideoView, which
 * starts at once. Only the chosen view is made visible here.
 */
package com.valdelix.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.DialogUtils;

import java.io.File;
import java.util.Locale;

/**
 * Full-screen view of a saved file: shows a photo, plays a video.
 */
public class DialogMediaBrowser extends DialogFragment {
    private final File file;

    public DialogMediaBrowser(File file) {
        this.file = file;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_media_browser);
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        }, 0, null, file.getName());

        // Lower-cased with Locale.US so the match does not depend on the device language:
        // "Photo.JPG" matches, while "clip.mp4" and a name with no extension take the video
        // branch.
        if (file.getName().toLowerCase(Locale.US).matches(".*\\.(jpe?g|png|webp|gif|bmp)")) {
            ImageView iv = dialog.findViewById(R.id.iv);
            iv.setVisibility(View.VISIBLE);
            PhotoLoadHelper.loadPhoto(activity, file, iv, false, null);
        } else {
            VideoView videoView = dialog.findViewById(R.id.video_view);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(file.getPath());
            // Playback begins as soon as the video is prepared; no playback controls are attached
            // here.
            videoView.start();
        }
        return dialog;
    }
}
