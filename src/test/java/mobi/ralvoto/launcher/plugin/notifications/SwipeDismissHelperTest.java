/*
 * Feeds a made-up horizontal drag through SwipeDismissHelper and records, through the Rows
 * callback, whether the touched row was dismissed or snapped back. swipe builds a 400 by 60 pixel
 * row, lets the helper claim the gesture on the first move, moves halfway and then to toX over
 * millis, releases, and idles the looper a second so the ending animation's callback has run.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SwipeDismissHelperTest {
    /** Rows as the notification list hands them: the touched child holds the notification_row. */
    static class Rows implements SwipeDismissCallback {
        /**
         * Every touch resolves to child, while dismissed and cancelled record which ending
         * callback fired, if any.
         */
        View child;
        View dismissed;
        View cancelled;

        public View getChildAtPosition(MotionEvent ev) { return child; }
        public View getChildContentView(View v) { return v; }
        public boolean canChildBeDismissed(View v) { return true; }
        public void onBeginDrag(View v) { }
        public void onDragCancelled(View v) { cancelled = v; }
        public void onChildDismissed(View v) { dismissed = v; }
    }

    private static MotionEvent event(long downTime, long time, int action, float x) {
        return MotionEvent.obtain(downTime, time, action, x, 10, 0);
    }

    private static Rows swipe(float toX, long millis) {
        Rows rows = new Rows();
        FrameLayout child = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = new View(RuntimeEnvironment.getApplication());
        row.setId(R.id.notification_row);
        child.addView(row);
        // The measured width of 400 pixels fixes forty percent at 160; from the down at x 20, a
        // drag to 240 covers 220 and dismisses, a drag to 100 covers 80 and snaps back.
        child.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        rows.child = child;
        SwipeDismissHelper helper = new SwipeDismissHelper(RuntimeEnvironment.getApplication(), rows, 1f, 8f);
        long t = SystemClock.uptimeMillis();
        // The down alone is not intercepted; the 20-pixel move is, and the rest of the gesture
        // then goes to handleTouch.
        assertTrue(!helper.onInterceptTouch(event(t, t, MotionEvent.ACTION_DOWN, 20)));
        assertTrue(helper.onInterceptTouch(event(t, t + 10, MotionEvent.ACTION_MOVE, 40)));
        // Spread over 5000 milliseconds, the drag is slow, so distance rather than speed settles
        // the outcome.
        helper.handleTouch(event(t, t + millis / 2, MotionEvent.ACTION_MOVE, (40 + toX) / 2));
        helper.handleTouch(event(t, t + millis, MotionEvent.ACTION_MOVE, toX));
        helper.handleTouch(event(t, t + millis, MotionEvent.ACTION_UP, toX));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return rows;
    }

    @Test
    public void aSlowDragPastFortyPercentDismissesTheRow() {
        Rows rows = swipe(240, 5000);
        assertSame(rows.child, rows.dismissed);
        assertNull(rows.cancelled);
    }

    @Test
    public void aShortSlowDragSnapsBack() {
        Rows rows = swipe(100, 5000);
        assertNull(rows.dismissed);
        assertSame(rows.child, rows.cancelled);
        // The snap back moves the inner notification_row, not the container, back to zero
        // translation.
        assertEquals(0f, rows.child.findViewById(R.id.notification_row).getTranslationX(), 0f);
    }
}
