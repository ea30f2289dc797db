/*
 * Drives the photo editing flow under Robolectric. A red JPEG is written to the public Pictures
 * folder, picked through the main list and the photo picker, and opened in DialogPhotoEditor. One
 * test checks that tapping effect tiles moves the main-colour border, that each effect keeps its
 * own seek-bar intensity in DataController, and that saving refuses a blank name and then writes a
 * JPEG as wide as the source. The other test closes the editor right after it opens and records
 * any uncaught exception. openEditor must run first because it fills the activity, editor and root
 * fields.
 */
package com.bellatia.photoeffects;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bellatia.photoeffects.dialog.DialogPhotoEditor;
import com.bellatia.photoeffects.util.EffectsUtils;
import com.bellatia.photoeffects.view.ImageGLSurfaceView;
import com.valdelix.controller.AppController;
import com.valdelix.controller.DataController;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogConfirmSaveFile;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.dialog.picker.DialogPhotoPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import static com.bellatia.photoeffects.AppDriver.idle;
import static com.bellatia.photoeffects.AppDriver.shown;
import static com.bellatia.photoeffects.AppDriver.start;
import static com.bellatia.photoeffects.AppDriver.tapRow;
import static com.bellatia.photoeffects.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {

    /**
     * Set by openEditor and shared by both tests.
     */
    private MainActivity activity;
    private DialogPhotoEditor editor;
    private View root;

    /** Picks a red photo from Pictures and opens the editor on it, up to the GL surface coming up. */
    private void openEditor() throws Exception {
        activity = start(true);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures folder may not exist in the test's storage; the return value is
        // ignored because it is false when the folder is already there.
        pictures.mkdirs();
        // The 64 by 48 size matters later: the saved file must decode to a width of 64.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "photo.jpg"))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        tapRow(activity.getWindow().getDecorView(), R.id.rv, 0, R.id.layout_parent);
        DialogPhotoPicker picker = shown(activity.getSupportFragmentManager(), DialogPhotoPicker.class);
        tapRow(picker.getDialog().getWindow().getDecorView(), com.valdelix.R.id.rv, 0, 0);
        editor = shown(activity.getSupportFragmentManager(), DialogPhotoEditor.class);
        // The activity's background view is shown while the editor is open; both tests check that
        // it goes back to GONE once the editor closes.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.background).getVisibility());

        // The editor's views live in the dialog's own window, not the activity's, so lookups go
        // through this decor view.
        root = editor.getDialog().getWindow().getDecorView();
        // The GL thread's part: the surface comes up, then the photo loads.
        ((ImageGLSurfaceView) root.findViewById(R.id.iv)).onSurfaceCreated(null, null);
    }

    /** The colour of the top edge of an effect tile's border. */
    private static int borderColor(View tile) {
        // The drawable is drawn at a fixed 40 by 40, so the sample at (20, 0) always falls in the
        // middle of the top edge, where the border stroke is drawn, whatever size the tile has.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        tile.getBackground().setBounds(0, 0, 40, 40);
        tile.getBackground().draw(new Canvas(bitmap));
        return bitmap.getPixel(20, 0);
    }

    @Test
    public void photoEffectIsChosenTunedAndSavedAsJpeg() throws Exception {
        openEditor();
        LinearLayout effects = root.findViewById(R.id.layout_effects);
        SeekBar seekBar = root.findViewById(R.id.seek_bar);
        // Holds one key per effect in group 0; configs[1] is also the DataController key for the
        // second tile's intensity.
        String[] configs = EffectsUtils.getListEffectsChild(0);
        // Continues only when every tile is built and the seek bar shows 95, the starting
        // intensity the test expects for the first effect.
        waitFor(() -> effects.getChildCount() == configs.length && seekBar.getProgress() == 95);

        // Only the chosen tile is outlined in the main colour.
        int mainColor = AppController.getAppMainColor(activity);
        assertEquals(mainColor, borderColor(effects.getChildAt(0)));
        assertNotEquals(mainColor, borderColor(effects.getChildAt(1)));

        // Each effect keeps its own intensity.
        effects.getChildAt(1).performClick();
        assertEquals(mainColor, borderColor(effects.getChildAt(1)));
        assertNotEquals(mainColor, borderColor(effects.getChildAt(0)));
        // Only the second effect, which is now selected, gets 40.
        seekBar.setProgress(40);
        // Selecting tile 0 again brings back 95, and then selecting tile 1 brings back 40. This
        // shows that each effect's intensity is kept separately, not shared through the seek bar.
        effects.getChildAt(0).performClick();
        assertEquals(95, seekBar.getProgress());
        effects.getChildAt(1).performClick();
        assertEquals(40, seekBar.getProgress());
        // Reads the value stored under the second effect's key, with 0 as the fallback if nothing
        // is stored.
        assertEquals(40, DataController.getData(activity, configs[1], 0));
        // A finger lift on the preview must not change the stored intensity; the same check
        // follows the event.
        root.findViewById(R.id.iv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(40, DataController.getData(activity, configs[1], 0));

        root.findViewById(R.id.iv_right).performClick();
        Dialog confirm = shown(editor.getChildFragmentManager(), DialogConfirmSaveFile.class).getDialog();
        EditText name = confirm.findViewById(com.valdelix.R.id.et_name);
        // The name is a single space. The dialog must stay open with an error on the field, so a
        // name of only whitespace counts as empty.
        name.setText(" ");
        confirm.findViewById(com.valdelix.R.id.tv_save).performClick();
        idle();
        assertTrue(confirm.isShowing());
        assertNotNull(name.getError());

        name.setText("result");
        confirm.findViewById(com.valdelix.R.id.tv_save).performClick();
        // The media browser appearing in the editor's child fragment manager is the sign that
        // saving has finished.
        waitFor(() -> editor.getChildFragmentManager().findFragmentByTag(DialogMediaBrowser.class.getSimpleName()) != null);
        // The name typed as "result" is saved with a .jpg extension in the app's saved folder.
        byte[] jpeg = Files.readAllBytes(new File(FileController.getSavedFolder(activity), "result.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // A width of 64 matches the source photo.
        assertEquals(64, saved.getWidth());

        editor.dismiss();
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.background).getVisibility());
    }

    @Test
    public void closingWhileThePhotoDecodesDoesNotCrash() throws Exception {
        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Replaces the default handler so that an exception on any thread, such as a decode
        // thread, is recorded instead of being lost; the finally block puts the old handler back
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            openEditor();
            // Closes the editor right after the surface comes up, while the photo may still be
            // loading.
            root.findViewById(R.id.iv_left).performClick();
            idle();
            assertEquals(View.GONE, activity.findViewById(R.id.background).getVisibility());

            // Waits until either a crash is recorded or two seconds of wall-clock time pass, then
            // requires that nothing was recorded.
            long until = System.currentTimeMillis() + 2000;
            waitFor(() -> crash.get() != null || System.currentTimeMillis() > until);
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }
}
