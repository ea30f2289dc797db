/*
 * Robolectric runs that drive MainActivity through AppDriver's helpers: start with or without
 * storage permission, tap views and RecyclerView rows, idle the main looper, then check dialogs
 * found by class-name tag, saved settings and view colours. Several of them read private fields by
 * reflection, such as inAds, timeClickInAds and appOpenAd, to observe ad reloads and the click
 * throttle. Checks depend on fixed settings row positions and on the child order of chooser
 * dialogs, so changing those layouts means updating the indices here.
 */
package com.bellatia.photoeffects;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bellatia.photoeffects.controller.GestureController;
import com.valdelix.controller.AppController;
import com.valdelix.controller.FileController;
import com.valdelix.dialog.DialogLibrary;
import com.valdelix.dialog.DialogPermission;
import com.valdelix.dialog.browser.DialogMediaBrowser;
import com.valdelix.dialog.picker.DialogPhotoPicker;
import com.valdelix.dialog.picker.DialogVideoPicker;
import com.valdelix.dialog.setting.DialogGeneralSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.bellatia.photoeffects.AppDriver.idle;
import static com.bellatia.photoeffects.AppDriver.shown;
import static com.bellatia.photoeffects.AppDriver.start;
import static com.bellatia.photoeffects.AppDriver.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsEffectGroupsInThreeColumns() {
        MainActivity activity = start(true);
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertEquals(3, ((StaggeredGridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Four effect groups are expected, with the light group at position 0.
        assertEquals(4, rv.getAdapter().getItemCount());
        TextView name = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.effect_light), name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.background).getVisibility());
    }

    @Test
    public void modeButtonsSwitchBetweenPhotoAndVideoPicker() {
        MainActivity activity = start(true);
        View photo = activity.findViewById(R.id.layout_edit_photo);
        View video = activity.findViewById(R.id.layout_edit_video);
        // Photo mode is active at start, shown by its button being disabled; the button of the
        // selected mode is always the disabled one.
        assertFalse(photo.isEnabled());

        video.performClick();
        assertTrue(photo.isEnabled());
        assertFalse(video.isEnabled());
        // In video mode, row 1 opens the video picker; after switching back, the same row opens
        // the photo picker.
        tapRow(activity.getWindow().getDecorView(), R.id.rv, 1, R.id.layout_parent);
        shown(activity.getSupportFragmentManager(), DialogVideoPicker.class).dismiss();

        photo.performClick();
        assertFalse(photo.isEnabled());
        tapRow(activity.getWindow().getDecorView(), R.id.rv, 1, R.id.layout_parent);
        shown(activity.getSupportFragmentManager(), DialogPhotoPicker.class);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start(true);
        // Back shows a confirmation dialog instead of finishing; only its positive button finishes
        // the activity.
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionIsExplainedAskedAndTheFlowGoesOn() {
        MainActivity activity = start(false);
        // Without storage permission, tapping a group first shows DialogPermission with the
        // storage explanation.
        tapRow(activity.getWindow().getDecorView(), R.id.rv, 0, R.id.layout_parent);
        DialogPermission permission = shown(activity.getSupportFragmentManager(), DialogPermission.class);
        AlertDialog dialog = (AlertDialog) permission.getDialog();
        assertEquals(activity.getString(com.valdelix.R.string.permission_info_storage),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Robolectric does not answer permission requests itself. So the permissions are granted
        // here, and the result is passed as all zeros, which is PackageManager.PERMISSION_GRANTED.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shown(activity.getSupportFragmentManager(), DialogPhotoPicker.class);
    }

    @Test
    public void libraryListsSavedFileAndOpensIt() throws Exception {
        MainActivity activity = start(true);
        File folder = new File(FileController.getSavedFolder(activity));
        folder.mkdirs();
        // An empty file is enough for the library to list exactly one item.
        new FileOutputStream(new File(folder, "saved.jpg")).close();

        activity.findViewById(R.id.layout_library).performClick();
        DialogLibrary library = shown(activity.getSupportFragmentManager(), DialogLibrary.class);
        View root = library.getDialog().getWindow().getDecorView();
        assertEquals(1, ((RecyclerView) root.findViewById(com.valdelix.R.id.rv)).getAdapter().getItemCount());
        // A clickableId of 0 taps the row view itself.
        tapRow(root, com.valdelix.R.id.rv, 0, 0);
        // The browser is opened from inside the library dialog, so it is found in that dialog's
        // child fragment manager.
        shown(library.getChildFragmentManager(), DialogMediaBrowser.class);
    }

    /**
     * Opens settings and returns the dialog's decor view, so its rows can be searched.
     */
    private View openSettings(MainActivity activity) {
        activity.findViewById(R.id.layout_settings).performClick();
        return shown(activity.getSupportFragmentManager(), DialogGeneralSettings.class).getDialog().getWindow().getDecorView();
    }

    @Test
    public void settingsChangeAndKeepTheGestures() {
        MainActivity activity = start(true);
        View settings = openSettings(activity);
        RecyclerView rv = settings.findViewById(com.valdelix.R.id.rv);
        // Row 4 holds the double-tap switch, which is on by default.
        assertTrue(((Switch) rv.findViewHolderForAdapterPosition(4).itemView.findViewById(com.valdelix.R.id.sw)).isChecked());

        // Tapping the row toggles both the stored setting and the visible switch.
        tapRow(settings, com.valdelix.R.id.rv, 4, 0);
        assertFalse(GestureController.isDoubleTap(activity));
        assertFalse(((Switch) rv.findViewHolderForAdapterPosition(4).itemView.findViewById(com.valdelix.R.id.sw)).isChecked());

        tapRow(settings, com.valdelix.R.id.rv, 5, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        SeekBar seekBar = sheet.findViewById(com.valdelix.R.id.seek_bar);
        // Row 5 opens the skip-length sheet. A max of 19 means 20 values, and position 4 plus the
        // minimum of 1 gives 5 seconds.
        assertEquals(19, seekBar.getMax());
        seekBar.setProgress(4);
        sheet.findViewById(com.valdelix.R.id.tv_ok).performClick();
        idle();
        assertEquals(5, GestureController.getSkipPeriodLength(activity));
        TextView description = rv.findViewHolderForAdapterPosition(5).itemView.findViewById(com.valdelix.R.id.tv_description);
        // The row description is updated to the new value through the seconds format.
        assertEquals("5 s", description.getText().toString());
    }

    @Test
    public void settingsThemeAndMainColourRecolourTheMainScreen() {
        MainActivity activity = start(true);
        View settings = openSettings(activity);
        // Row 1 opens the theme chooser, and its second option switches to dark mode.
        tapRow(settings, com.valdelix.R.id.rv, 1, 0);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.layout_content);
        rows.getChildAt(1).performClick();
        idle();
        assertFalse(AppController.isLightMode(activity));
        // The main screen is repainted with the dark background right away, without a restart.
        assertEquals(activity.getColor(com.valdelix.R.color.background_dark),
                ((ColorDrawable) activity.findViewById(R.id.layout_parent).getBackground()).getColor());

        // Row 2 opens the main-colour chooser, and its second option is the red checked below.
        tapRow(settings, com.valdelix.R.id.rv, 2, 0);
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.valdelix.R.id.layout_content)).getChildAt(1).performClick();
        idle();
        int red = activity.getColor(com.valdelix.R.color.main_red);
        // The library icon's tint is compared as the SRC_ATOP filter that
        // ImageView.setColorFilter(int) installs.
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), ((ImageView) activity.findViewById(R.id.iv_library)).getColorFilter());
    }

    @Test
    public void interstitialIsShownAtMostOnceIn20Seconds() throws Exception {
        MainActivity activity = start(true);
        Field inAds = MainActivity.class.getDeclaredField("inAds");
        inAds.setAccessible(true);
        // Ad objects are compared by identity: a new instance means the old one was shown and
        // replaced by a fresh load.
        Object first = inAds.get(activity);
        activity.findViewById(R.id.layout_library).performClick();
        idle();
        // Shown, so the next one was loaded in its place.
        Object second = inAds.get(activity);
        assertNotSame(first, second);

        // A second click within 20 seconds keeps the same instance, so nothing was shown.
        activity.findViewById(R.id.layout_library).performClick();
        idle();
        assertSame(second, inAds.get(activity));

        // 21 s later (the throttle reads the wall clock)
        Field time = MainActivity.class.getDeclaredField("timeClickInAds");
        time.setAccessible(true);
        // Setting the private field directly stands in for waiting, so the run never sleeps.
        time.set(activity, System.currentTimeMillis() - 21000);
        activity.findViewById(R.id.layout_library).performClick();
        idle();
        assertNotSame(second, inAds.get(activity));
    }

    @Test
    public void returnFromBackgroundShowsOneAppOpenAd() throws Exception {
        // Built without AppDriver.start, so the controller can drive the lifecycle through stop
        // and restart.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MyApplication app = (MyApplication) controller.get().getApplication();
        Field ad = MyApplication.class.getDeclaredField("appOpenAd");
        ad.setAccessible(true);
        Object loaded = ad.get(app);
        // An app-open ad is already loaded once the first launch settles.
        assertNotNull(loaded);

        controller.pause().stop().restart().start().resume();
        idle();
        // Shown, so the next one was loaded in its place.
        Object next = ad.get(app);
        assertNotSame(loaded, next);

        // A pause and resume without stop does not count as coming back from the background, so
        // the same ad stays loaded.
        controller.pause().resume();
        idle();
        assertSame(next, ad.get(app));
    }
}
