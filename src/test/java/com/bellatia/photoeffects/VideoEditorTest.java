/*
 * Drives the video editing flow under Robolectric. A 5000-byte clip.mp4 in the public Movies
 * folder is registered with ShadowMediaPlayer as a 60-second medium, picked in video mode through
 * the main list and the video picker, and opened in DialogVideoEditor, whose GL surface view holds
 * the MediaPlayer. The tests cover play and pause, saving an MP4 copy, the error dialog when the
 * source is deleted before saving, closing with a toast when the player reports an error, and
 * single and double taps on the surface. pickVideo runs first in every test because it sets the
 * activity, video, editor and root fields.
 */
package com.bellatia.photoeffects;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellatia.photoeffects.dialog.DialogVideoEditor;
import com.bellatia.photoeffects.util.EffectsUtils;
import com.bellatia.photoeffects.view.VideoPlayerGLSurfaceView;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogConfirmSaveFile;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.dialog.picker.DialogVideoPicker;
import com.valdelix.util.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.bellatia.photoeffects.AppDriver.idle;
import static com.bellatia.photoeffects.AppDriver.shown;
import static com.bellatia.photoeffects.AppDriver.start;
import static com.bellatia.photoeffects.AppDriver.tapRow;
import static com.bellatia.photoeffects.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoEditorTest {
    private MainActivity activity;
    private File video;
    private DialogVideoEditor editor;
    private View root;

    /** Picks a 60 s clip from Movies in video mode; the player takes preparationDelay ms to prepare. */
    private MediaPlayer pickVideo(int preparationDelay) throws Exception {
        activity = start(true);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        video = new File(movies, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The bytes are never decoded: the player's duration and timing come from the
            // MediaInfo registered below, and only the file's length is compared after saving.
            out.write(new byte[5000]);
        }
        // What the device's codec would report for this file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.fromFile(video)), new ShadowMediaPlayer.MediaInfo(60000, preparationDelay));

        // Switches the main screen to video mode before its list is tapped, so the video picker
        // opens instead of the photo picker.
        activity.findViewById(R.id.layout_edit_video).performClick();
        tapRow(activity.getWindow().getDecorView(), R.id.rv, 0, R.id.layout_parent);
        DialogVideoPicker picker = shown(activity.getSupportFragmentManager(), DialogVideoPicker.class);
        tapRow(picker.getDialog().getWindow().getDecorView(), com.valdelix.R.id.rv, 0, 0);
        editor = shown(activity.getSupportFragmentManager(), DialogVideoEditor.class);
        root = editor.getDialog().getWindow().getDecorView();
        return ((VideoPlayerGLSurfaceView) root.findViewById(R.id.video_GL_surface_view)).getPlayer();
    }

    /** Picks the clip and waits until the editor plays it. */
    private MediaPlayer openEditor() throws Exception {
        MediaPlayer player = pickVideo(0);
        LinearLayout effects = root.findViewById(R.id.layout_effects);
        // A delay of 0 lets the player prepare at once; the test goes on only when it is playing
        // and every effect tile has been added.
        waitFor(() -> player.isPlaying() && effects.getChildCount() == EffectsUtils.getListEffectsChild(0).length);
        return player;
    }

    /**
     * Opens the save dialog, types the name and presses save without waiting; each caller waits
     * for its own outcome.
     */
    private void save(String name) {
        root.findViewById(R.id.iv_right).performClick();
        Dialog confirm = shown(editor.getChildFragmentManager(), DialogConfirmSaveFile.class).getDialog();
        ((EditText) confirm.findViewById(com.valdelix.R.id.et_name)).setText(name);
        confirm.findViewById(com.valdelix.R.id.tv_save).performClick();
    }

    @Test
    public void videoEffectPlaysAndIsSavedAsMp4() throws Exception {
        MediaPlayer player = openEditor();
        root.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(player.isPlaying());
        root.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(player.isPlaying());

        save("out");
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(DialogMediaBrowser.class.getSimpleName()) != null);
        // The saved MP4 must have exactly the source's length, 5000 bytes.
        assertEquals(video.length(), new File(FileController.getSavedFolder(activity), "out.mp4").length());
    }

    @Test
    public void failedVideoGenerationShowsTheError() throws Exception {
        openEditor();
        // Deleting the source after the editor is playing makes the later save fail.
        video.delete();
        save("broken");
        String error = activity.getString(R.string.sorry_cannot_edit_video);
        // Reads the latest dialog's message view, so it continues only when the newest dialog
        // shows the cannot-edit text.
        waitFor(() -> error.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.tv_message)).getText().toString()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void videoThatCannotBePlayedClosesTheEditorWithAMessage() throws Exception {
        // A negative preparation delay keeps ShadowMediaPlayer from finishing preparation by
        // itself, so the error below arrives before playback starts.
        MediaPlayer player = pickVideo(-1);
        // Simulates a malformed-media error. The editor must close, show the cannot-edit toast and
        // hide the background.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        idle();
        assertEquals(activity.getString(R.string.sorry_cannot_edit_video), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(DialogVideoEditor.class.getSimpleName()));
        assertEquals(View.GONE, activity.findViewById(R.id.background).getVisibility());
    }

    /** Where a double tap at x asks the player to seek from position `from`. */
    private int doubleTapSeek(MediaPlayer player, View view, int from, float x) {
        player.seekTo(from);
        // Runs the seek to from at once, so it is no longer pending.
        idle();
        ShadowMediaPlayer shadow = shadowOf(player);
        // A seek delay of -1 keeps the next seek pending, so its target can be read from
        // getPendingSeek; the delay is set back to 0 before returning.
        shadow.setSeekDelay(-1);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
        // The second press comes 150 ms after the first, which is inside the platform's double-tap
        // timeout, so the two taps count as one double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, 100, 0));
        shadow.setSeekDelay(0);
        return shadow.getPendingSeek();
    }

    @Test
    public void tapsToggleControlsAndDoubleTapsSkipWithinTheClip() throws Exception {
        MediaPlayer player = openEditor();
        View surface = root.findViewById(R.id.video_GL_surface_view);
        int width = ScreenUtils.getScreenWidth(activity);

        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        // Advances the clock by 500 ms, past the double-tap timeout, so the single tap is
        // confirmed and hides the controls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, root.findViewById(R.id.layout_controller).getVisibility());

        player.pause();
        // From 3000 on the left edge the seek lands on 0, not below it; the double tap also shows
        // the controls again.
        assertEquals(0, doubleTapSeek(player, surface, 3000, 10));
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_controller).getVisibility());
        // Near the right edge: from 55000 the seek stops at the 60000 clip length, while from
        // 30000 it moves forward to 40000, a step of 10000.
        assertEquals(60000, doubleTapSeek(player, surface, 55000, width - 10));
        assertEquals(40000, doubleTapSeek(player, surface, 30000, width - 10));
    }
}
