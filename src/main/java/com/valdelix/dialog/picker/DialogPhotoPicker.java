/*
 * Fills the grid with photos from the four shared folders, newest first; a tap wraps the chosen
 * file in MediaInfo, passes it to the listener and closes.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.R;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.dialog.DialogList;
import com.valdelix.model.MediaInfo;

/**
 * Lists the photos on shared storage; a tap hands the photo to the listener and closes.
 */
public class DialogPhotoPicker extends DialogList {
    private final OnPhotoPickerListener onPhotoPickerListener;

    public DialogPhotoPicker(OnPhotoPickerListener onPhotoPickerListener) {
        super(R.string.pick_photo);
        this.onPhotoPickerListener = onPhotoPickerListener;
    }

    @Override
    protected void initList() {
        showFiles(FileAdapter.PHOTOS, sharedDirs());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes listFiles in the order showFiles sorted it, which is the order the grid
        // shows.
        onPhotoPickerListener.onSuccessful(new MediaInfo(listFiles.get(position)));
        dismiss();
    }
}
