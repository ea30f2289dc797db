/*
 * Wraps a CGEImageHandler in a GLSurfaceView that draws only on request. Setting the bitmap,
 * filter config, intensity or display mode updates the handler or a field and then asks for a
 * frame. onDrawFrame sizes and centres a viewport by the display mode before drawing the handler's
 * result. The view size comes from onSurfaceChanged, and the image size is recorded when the
 * bitmap is set.
 */
package com.bellatia.photoeffects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEImageHandler;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Shows a bitmap through the effects engine with a filter config and intensity. */
public class ImageGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private final CGEImageHandler handler = new CGEImageHandler();
    private DisplayMode displayMode = DisplayMode.DISPLAY_SCALE_TO_FILL;
    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    /**
     * imageWidth stays 0 until setImageBitmap runs, and onDrawFrame uses that to skip the aspect
     * maths.
     */
    private int imageWidth, imageHeight, viewWidth, viewHeight;

    public enum DisplayMode {
        DISPLAY_SCALE_TO_FILL, DISPLAY_ASPECT_FILL, DISPLAY_ASPECT_FIT
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    public ImageGLSurfaceView(Context context) {
        this(context, null);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The GLES 2 context version must be set before setRenderer, and setRenderMode only works
        // after it.
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        requestRender();
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        handler.initWithBitmap(bitmap);
        requestRender();
    }

    public void setFilterWithConfig(String config) {
        handler.setFilterWithConfig(config);
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        handler.setFilterIntensity(intensity);
        requestRender();
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(handler.getResultBitmap());
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // GL thread: the surface exists now
        if (surfaceCreatedCallback != null) {
            // Runs whenever the EGL context is created, including after it has been recreated, not
            // just once.
            surfaceCreatedCallback.surfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Viewport by display mode: FIT keeps the whole image inside, FILL covers the view
        int w = viewWidth, h = viewHeight;
        if (displayMode != DisplayMode.DISPLAY_SCALE_TO_FILL && imageWidth > 0) {
            // Aspect ratios are compared as floats; integer division would turn 4000/3000 and
            // 1080/1920 into 1 and 0.
            boolean wider = (float) imageWidth / imageHeight > (float) viewWidth / viewHeight;
            // FIT with a wider image, or FILL with a narrower one, keeps the full width: a
            // 4000x3000 image in a 1080x1920 view under FIT gets h = 1080*3000/4000 = 810, centred
            // at y = (1920-810)/2 = 555.
            if (wider == (displayMode == DisplayMode.DISPLAY_ASPECT_FIT)) {
                h = viewWidth * imageHeight / imageWidth;
            } else {
                // The same image under FILL gets w = 1920*4000/3000 = 2560, wider than the view,
                // so x = (1080-2560)/2 = -640 crops equal amounts from both sides.
                w = viewHeight * imageWidth / imageHeight;
            }
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Negative offsets are valid, and they push the overflowing part of the image past both
        // edges.
        GLES20.glViewport((viewWidth - w) / 2, (viewHeight - h) / 2, w, h);
        handler.drawResult();
    }
}
