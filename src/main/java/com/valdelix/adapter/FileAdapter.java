/*
 * Binds a list of files to a grid of cells, each showing a square thumbnail above the file name.
 * The host passes in the list and a click listener, and each tap reports the cell's adapter
 * position, which the host uses to index that same list. Names matching VIDEOS get a frame decoded
 * from the video; every other file goes through PhotoLoadHelper.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.valdelix.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid cells of files: a square thumbnail and the file name.
 */
public class FileAdapter extends RecyclerView.Adapter<FileAdapter.ViewHolder> {
    // Lower-case file names of each kind.
    public static final String PHOTOS = ".*\\.(jpg|jpeg|png|webp)";
    /**
     * Matches whole names only, so "clip.mp4.txt" does not match; callers lower-case names first,
     * so "Clip.MP4" becomes "clip.mp4" and matches.
     */
    public static final String VIDEOS = ".*\\.(mp4|3gp|mkv|webm)";

    private final Activity activity;
    /**
     * Held by reference, not copied: cell p shows listFiles.get(p), the same list the owning
     * dialog reads on a tap.
     */
    private final ArrayList<File> listFiles;
    private final OnItemClickListener onItemClickListener;

    public FileAdapter(Activity activity, ArrayList<File> listFiles, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.listFiles = listFiles;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the cell itself while
        // still giving it layout params from the parent.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_file, parent, false));
        // Three columns: square thumbnails a third of the screen wide.
        holder.iv.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) / 3;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        File file = listFiles.get(position);
        ThemeHelper.setBackgroundListItem(activity, holder.itemView);
        ThemeHelper.setTextViewBlack(activity, holder.tvName);
        holder.tvName.setText(file.getName());
        // Any name not matching VIDEOS, including names with no photo extension, is handed to
        // PhotoLoadHelper.
        if (file.getName().toLowerCase().matches(VIDEOS)) {
            // The frame is decoded on the calling thread during binding, and it replaces whatever
            // image a recycled cell held.
            holder.iv.setImageBitmap(ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            PhotoLoadHelper.loadPhoto(activity, file, holder.iv, true, null);
        }
    }

    @Override
    public int getItemCount() {
        return listFiles.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv;
        final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvName = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the cell's current place in the list rather than
                    // the one it had when it was bound.
                    onItemClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
