/*
 * Receives picked media; the photo picker calls the single MediaInfo overload.
 */
package com.valdelix.callback.picker;

import com.valdelix.model.MediaInfo;

import java.util.ArrayList;

public interface OnPhotoPickerListener {
    void onSuccessful(ArrayList<MediaInfo> listMedia);

    void onSuccessful(MediaInfo media);
}
