// Stand-in for the wysaid GPU effects engine's image handler, which no registry here serves:
// keeps the filter settings but renders no filter; the result is a copy of the given bitmap.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap bitmap;
    private String config = "";
    private float intensity = 1f;

    public boolean initWithBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public Bitmap getResultBitmap() {
        return bitmap.copy(bitmap.getConfig(), false);
    }

    /**
     * Draws nothing, unlike the real handler, which draws the result.
     */
    public void drawResult() {
        // No drawing
    }
}
