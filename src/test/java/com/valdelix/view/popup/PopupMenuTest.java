/*
 * Checks PopupMenu and PopupMenuSimple inside a bare Activity: where their content is placed, how
 * disabled rows behave, and that the dismiss listener is called exactly once. The shared counters
 * let each test show that a row's action ran once, or not at all.
 */
package com.valdelix.view.popup;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {
    /**
     * JUnit makes a new instance for each test method, so the activity and both counters start
     * fresh every time.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private int clicks = 0;
    private int dismissals = 0;

    /**
     * Counts only dismissals; anyAction is left empty.
     */
    private final OnAnyScreenActionListener listener = new OnAnyScreenActionListener() {
        @Override
        public void anyAction() {
        }

        @Override
        public void onDismiss() {
            dismissals++;
        }
    };

    /**
     * Reads the RelativeLayout rules from the layout params of the content's parent, which must be
     * RelativeLayout params or the cast fails.
     */
    private static int[] rules(View content) {
        return ((RelativeLayout.LayoutParams) ((View) content.getParent()).getLayoutParams()).getRules();
    }

    @Test
    public void popupMenuShowsRowsWhereAskedDisablesOneAndReportsDismissal() {
        PopupMenu menu = new PopupMenu(activity);
        menu.addTitle("Sort");
        menu.addAction("Name", v -> clicks++);
        menu.addAction("Date", v -> clicks++);
        // Index 2 is the "Date" row because the title takes index 0.
        menu.setEnableAtIndex(2, false);
        menu.setPosition(6);
        menu.setOnAnyScreenActionListener(listener);
        menu.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The title and the two actions make three rows.
        assertEquals(3, menu.getLayoutContent().getChildCount());
        assertEquals(RelativeLayout.TRUE, rules(menu.getLayoutContent())[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules(menu.getLayoutContent())[RelativeLayout.CENTER_HORIZONTAL]);
        assertFalse(menu.getItemView(2).isEnabled());

        // Row 1 is "Name". Clicking it must run its action once and dismiss the menu, which the
        // listener counts.
        menu.getItemView(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks);
        assertEquals(1, dismissals);
    }

    @Test
    public void popupMenuSimpleDisablesRowsHidesShowsAgainAndReportsDismissal() {
        PopupMenuSimple menu = new PopupMenuSimple(activity);
        menu.addAction("Blue", v -> clicks++);
        menu.addAction("Red", v -> clicks++);
        // "Green" is added already disabled, while "Blue" is disabled afterwards by index.
        menu.addAction("Green", false, v -> clicks++);
        menu.setEnableAtIndex(0, false);
        menu.setPosition(5);
        menu.setOnAnyScreenActionListener(listener);
        menu.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RelativeLayout.TRUE, rules(menu.getLayoutContent())[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(RelativeLayout.TRUE, rules(menu.getLayoutContent())[RelativeLayout.CENTER_HORIZONTAL]);
        // The disabled row is shown faded, below full opacity, while an enabled row stays at
        // exactly 1.
        assertTrue(menu.getItemView(0).getAlpha() < 1f);
        assertEquals(1f, menu.getItemView(1).getAlpha(), 0f);
        // A finger's tap on the row added disabled runs nothing.
        long t = SystemClock.uptimeMillis();
        // Real touch events are sent because performClick calls a click listener even on a
        // disabled view.
        menu.getItemView(2).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        menu.getItemView(2).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, clicks);

        // layout_parent is looked up from the popup's root view, using this library's own R.
        View parent = menu.getLayoutContent().getRootView().findViewById(R.id.layout_parent);
        // hide only sets the parent to GONE, and showAfterHide makes it VISIBLE again, without
        // dismissing the menu; the single dismissal is counted after dismiss.
        menu.hide();
        assertEquals(View.GONE, parent.getVisibility());
        menu.showAfterHide();
        assertEquals(View.VISIBLE, parent.getVisibility());

        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing runs no row action.
        assertEquals(0, clicks);
        assertEquals(1, dismissals);
    }
}
