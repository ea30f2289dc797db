/*
 * Save callbacks; the confirm dialog calls onSaveFile with the chosen target file.
 */
package com.valdelix.callback.picker;

import java.io.File;

public interface OnConfirmSaveFileListener {
    void onSaveFile(File file);

    void onWhatAnAdAndSaveFile(File file);

    void onRemoveAds();
}
