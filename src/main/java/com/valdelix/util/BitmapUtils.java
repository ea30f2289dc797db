/*
 * Bitmap helpers: read an ImageView's bitmap, scale with filtering, shrink to a size limit keeping
 * proportions, and decode a drawable resource.
 */
package com.valdelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class BitmapUtils {
    public static Bitmap getBitmapFromImageView(ImageView imageView) {
        // Casts the drawable, so the ImageView must currently show a BitmapDrawable.
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    // The longer side becomes at most maxSize; smaller bitmaps are returned as they are.
    public static Bitmap scaleBitmapKeepAspectRatio(Bitmap bitmap, int maxSize) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        if (w <= maxSize && h <= maxSize) {
            return bitmap;
        }
        float ratio = (float) maxSize / Math.max(w, h);
        // For example, 4000x3000 with maxSize 1000 gives a ratio of 0.25 and a 1000x750 result.
        // Math.max keeps very thin images at least 1 pixel wide or tall.
        return resizeBitmap(bitmap, Math.max(1, Math.round(w * ratio)), Math.max(1, Math.round(h * ratio)));
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
