/*
 * Connects a MediaPlayer to the effects engine. On the GL thread, a new external texture is
 * wrapped in a SurfaceTexture and a Surface that the player decodes into. Each decoded frame
 * triggers a render. onDrawFrame latches the frame and passes the texture and its transform to the
 * CGEFrameRenderer, which draws the filtered frame over the whole view. setVideoUri and
 * onSurfaceCreated may run in either order, and whichever runs second connects the player to the
 * surface.
 */
package com.bellatia.photoeffects.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;

import org.wysaid.nativePort.CGEFrameRenderer;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Plays a video with a MediaPlayer whose frames go through the effects engine's frame renderer. */
public class VideoPlayerGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    private final CGEFrameRenderer frameRenderer = new CGEFrameRenderer();
    /**
     * A 4x4 column-major matrix, refilled from the SurfaceTexture for every frame.
     */
    private final float[] transform = new float[16];
    /**
     * Each setVideoUri call assigns a new player here, and getPlayer hands it to the owner.
     */
    private MediaPlayer player;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    /**
     * The GL name of the external OES texture created in onSurfaceCreated.
     */
    private int texture;

    public interface PlayPreparedCallback {
        void playPrepared(MediaPlayer mediaPlayer);
    }

    public interface PlayCompletionCallback {
        void playComplete(MediaPlayer mediaPlayer);

        boolean playFailed(MediaPlayer mediaPlayer, int what, int extra);
    }

    public VideoPlayerGLSurfaceView(Context context) {
        this(context, null);
    }

    public VideoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setVideoUri(Uri uri, PlayPreparedCallback preparedCallback, PlayCompletionCallback completionCallback) {
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
        } catch (IOException e) {
            // Reported later, as the player reports its own errors, so the caller is set up first
            post(new Runnable() {
                @Override
                public void run() {
                    // Passes the player that failed, with MEDIA_ERROR_UNKNOWN and MEDIA_ERROR_IO
                    // as what and extra, in the shape of a player's own IO error; the returned
                    // boolean is not used.
                    completionCallback.playFailed(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            });
            // No listeners are set and prepareAsync is never called, so no prepared callback
            // follows this failure.
            return;
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                preparedCallback.playPrepared(mediaPlayer);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                completionCallback.playComplete(mediaPlayer);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                // If playFailed returns false, MediaPlayer also calls the completion listener, so
                // playComplete can follow an error.
                return completionCallback.playFailed(mediaPlayer, what, extra);
            }
        });
        // The surface may already exist (else onSurfaceCreated hands it over)
        if (surface != null) {
            player.setSurface(surface);
        }
        // Prepares in the background and calls playPrepared when done; nothing here starts
        // playback.
        player.prepareAsync();
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /** Frees the GL side only; the owner stops and releases the player. */
    public void release() {
        // Runs even if no surface was ever created; the null check below covers only the texture
        // and the surface.
        frameRenderer.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            // onSurfaceCreated always creates surface right after surfaceTexture, so this single
            // check covers both.
            surface.release();
            surfaceTexture = null;
            surface = null;
        }
    }

    public void setFilterWithConfig(String config) {
        frameRenderer.setFilterWithConfig(config);
        requestRender();
    }

    public void setFilterIntensity(float intensity) {
        frameRenderer.setFilterIntensity(intensity);
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The player decodes into an external texture; each new frame asks for a redraw
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        // The texture is bound as an external OES texture before the SurfaceTexture is built on
        // it.
        surfaceTexture = new SurfaceTexture(texture);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Arrives on an arbitrary thread, and GLSurfaceView accepts requestRender from any
                // thread.
                requestRender();
            }
        });
        surface = new Surface(surfaceTexture);
        if (player != null) {
            // A player set up before the surface existed gets the surface here.
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The same width and height fill both argument pairs, and the renderer is initialised
        // again on every size change.
        frameRenderer.init(width, height, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Nothing is drawn before onSurfaceCreated has run or after release.
        if (surfaceTexture == null) {
            return;
        }
        // Latches the newest decoded frame into the texture; this must run on the thread that owns
        // the GL context, as onDrawFrame does.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(transform);
        frameRenderer.update(texture, transform);
        frameRenderer.render(0, 0, getWidth(), getHeight());
    }
}
