// Stand-in for the wysaid GPU effects engine's video frame renderer, which no registry here serves:
// keeps the filter settings; updating and rendering frames do nothing.
package org.wysaid.nativePort;

public class CGEFrameRenderer {
    private String config = "";
    private float intensity = 1f;

    public boolean init(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        return true;
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void update(int externalTexture, float[] transformMatrix) {
    }

    public void render(int x, int y, int width, int height) {
    }

    public void release() {
    }
}
