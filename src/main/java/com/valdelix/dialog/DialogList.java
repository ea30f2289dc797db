/*
 * Base for the full-screen file and menu dialogs. onCreateDialog sets activity, dialog and rv,
 * applies the theme, then calls the subclass's initList, which fills rv through showFiles or with
 * its own adapter. showFiles gathers matching files from the given folders, newest first, into
 * listFiles, so a tap's position indexes the same list the grid shows. Subclasses implement
 * onItemClick; long taps do nothing.
 */
package com.valdelix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.R;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen list shared by the pickers, the library and the settings: a header with back, a
 * RecyclerView filled by initList() and a text shown when there are no files.
 */
public abstract class DialogList extends DialogFragment implements OnItemClickListener {
    /**
     * A string resource id shown as the header title.
     */
    private final int title;
    protected Activity activity;
    protected Dialog dialog;
    protected RecyclerView rv;
    protected ArrayList<File> listFiles;

    protected DialogList(int title) {
        this.title = title;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = getActivity();
        dialog = DialogUtils.getNewDialog(activity);
        dialog.setContentView(R.layout.dialog_file_list);
        rv = dialog.findViewById(R.id.rv);
        initTheme();
        // Must come after rv and dialog are set, because subclasses use both inside initList.
        initList();
        return dialog;
    }

    protected abstract void initList();

    protected void initTheme() {
        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setTextViewGray(activity, dialog.findViewById(R.id.tv_empty));
        HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header), R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);
                dismiss();
            }
        }, 0, null, getString(title));
    }

    // Files under dirs (recursively) whose lower-case names match regex, newest first, 3 columns.
    protected void showFiles(String regex, File... dirs) {
        listFiles = new ArrayList<>();
        for (File dir : dirs) {
            addFiles(dir, regex);
        }
        // Largest lastModified first: files modified at 300 and 100 come out as 300, then 100.
        listFiles.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // The empty text appears only when no folder yielded a matching file.
        dialog.findViewById(R.id.tv_empty).setVisibility(listFiles.isEmpty() ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        rv.setAdapter(new FileAdapter(activity, listFiles, this));
    }

    private void addFiles(File dir, String regex) {
        // Null when dir is missing, is not a folder or cannot be read; such a folder is skipped
        // instead of failing.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addFiles(file, regex);
            } else if (file.getName().toLowerCase().matches(regex)) {
                listFiles.add(file);
            }
        }
    }

    // The shared folders the pickers look in.
    protected static File[] sharedDirs() {
        // Each call builds a fresh array of the four public folders; any of them may be absent,
        // which addFiles tolerates.
        return new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)};
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Nothing
    }
}
