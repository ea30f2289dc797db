/*
 * Loads an image file into an ImageView through one lazily built, shared Picasso instance,
 * downscaled to the screen width and either cropped or fitted.
 */
package com.valdelix.helper.photo;

import android.app.Activity;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.valdelix.util.ScreenUtils;

import java.io.File;

public class PhotoLoadHelper {
    /**
     * Built on the first call and reused by all later loads.
     */
    private static Picasso picasso;

    // Loads the file scaled down to the screen width at most.
    public static void loadPhoto(Activity activity, File file, ImageView imageView, boolean centerCrop, Callback callback) {
        if (picasso == null) {
            picasso = new Picasso.Builder(activity).build();
        }
        int size = ScreenUtils.getScreenWidth(activity);
        // onlyScaleDown leaves smaller images at their own size. For example, a 720 px wide screen
        // with centerInside fits a 3000x2000 photo to 720x480.
        RequestCreator request = picasso.load(file).resize(size, size).onlyScaleDown();
        if (centerCrop) {
            request.centerCrop();
        } else {
            request.centerInside();
        }
        request.into(imageView, callback);
    }
}
