/*
 * Receives picked videos; the video picker calls the single VideoInfo overload with its file.
 */
package com.valdelix.callback.picker;

import com.valdelix.model.picker.VideoInfo;

import java.util.ArrayList;

public interface OnVideoPickerListener {
    void onSuccessful(ArrayList<VideoInfo> listVideos);

    void onSuccessful(VideoInfo videoInfo);
}
