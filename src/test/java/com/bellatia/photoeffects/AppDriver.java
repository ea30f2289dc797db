package com.bellatia.photoeffects;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellatia.photoeffects.util.PermissionUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app as a user would: start, tap, wait for the main looper and worker threads. */
final class AppDriver {
    static MainActivity start(boolean storageGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (storageGranted) {
            // Granted before the activity is built, so permission checks during startup already
            // see it.
            shadowOf(app).grantPermissions(PermissionUtils.getPermissionStorage());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what was posted during setup, such as the first layout passes.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets worker threads, Picasso's batches and delayed posts run until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s wall-clock budget, after which the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The sleep lets worker threads move on; idleFor advances the paused main looper by 50
            // ms so delayed posts can fire.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T shown(FragmentManager fm, Class<T> type) {
        idle();
        // Dialogs are looked up by the class's simple name, so they must be shown under that tag.
        T dialog = (T) fm.findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        return dialog;
    }

    /** Taps the row at position of a RecyclerView (by id) in a view tree. */
    static void tapRow(View root, int rvId, int position, int clickableId) {
        RecyclerView rv = root.findViewById(rvId);
        // The row must already be laid out, since off-screen positions have no view holder.
        // clickableId 0 taps the row itself.
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (clickableId == 0 ? item : item.findViewById(clickableId)).performClick();
        idle();
    }
}
