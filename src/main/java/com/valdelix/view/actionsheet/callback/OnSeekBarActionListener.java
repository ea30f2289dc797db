/*
 * Callbacks from ActionSheetSeekBar, each given the value already shifted by the minimum.
 */
package com.valdelix.view.actionsheet.callback;

public interface OnSeekBarActionListener {
    void onProgressChanged(int progress);

    void onStopTrackingTouch(int progress);

    void onPickSuccess(int progress);

    void onPickCancel(int progress);
}
