/*
 * Fills the grid with videos from the four shared folders, newest first; a tap wraps the file in
 * VideoInfo, passes it to the listener, then closes.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.R;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.callback.picker.OnVideoPickerListener;
import com.valdelix.dialog.DialogList;
import com.valdelix.model.picker.VideoInfo;

/**
 * Lists the videos on shared storage; a tap hands the video to the listener and closes.
 */
public class DialogVideoPicker extends DialogList {
    private final OnVideoPickerListener onVideoPickerListener;

    public DialogVideoPicker(OnVideoPickerListener onVideoPickerListener) {
        super(R.string.pick_video);
        this.onVideoPickerListener = onVideoPickerListener;
    }

    @Override
    protected void initList() {
        // Uses the same VIDEOS pattern as FileAdapter, so every listed cell gets a frame decoded
        // from the video.
        showFiles(FileAdapter.VIDEOS, sharedDirs());
    }

    @Override
    public void onItemClick(View view, int position) {
        onVideoPickerListener.onSuccessful(new VideoInfo(listFiles.get(position)));
        dismiss();
    }
}
