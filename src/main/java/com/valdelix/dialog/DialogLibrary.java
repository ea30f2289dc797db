package com.valdelix.dialog;

import android.view.View;

import com.valdelix.R;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.util.DialogUtils;

import java.io.File;

/**
 * The saved files, newest first; a tap opens the file in the media browser.
 */
public class DialogLibrary extends DialogList {

    public DialogLibrary() {
        super(R.string.main_library);
    }

    @Override
    protected void initList() {
        // Every file except hidden ones.
        showFiles("[^.].*", new File(FileController.getSavedFolder(activity)));
    }

    @Override
    public void onItemClick(View view, int position) {
        if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName())) {
            // position indexes listFiles, the same list the adapter shows, so it maps straight to
            // the tapped file.
            new DialogMediaBrowser(listFiles.get(position)).show(getChildFragmentManager(), DialogMediaBrowser.class.getSimpleName());
        }
    }
}
