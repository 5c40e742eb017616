/*
 * Checks the per-app notification list. installed registers a package with the shadow package
 * manager and saves a matching App row, an activity loads the list until waitFor sees it shown,
 * and the tests compare appRegistry.itemTexts, which holds section titles, placeholders and app
 * labels in display order. Touch events replayed on a row's drag handle move apps between
 * sections, tap opens AppSettingsActivity for a row, receiveResult hands control back, and a new
 * AppConfigManager reads back what was persisted.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static mobi.ralvoto.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManagerTest;
import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PerAppListTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Section titles and the empty-section text sit in itemTexts next to app labels, so expected
     * lists are built from these strings.
     */
    private final String in = context.getString(R.string.elp_notification_in_notification_center);
    private final String out = context.getString(R.string.elp_notification_not_in_notification_center);
    private final String none = context.getString(R.string.elp_notification_none);

    /**
     * The row is saved before any activity starts, so the list's first load sees this on state,
     * stored as 1 or 0.
     */
    static App installed(Context context, String packageName, boolean on) {
        AppConfigManagerTest.install(context, packageName);
        App app = new App();
        app.packageName = packageName;
        app.setContext(context);
        app.on = on ? 1 : 0;
        app.saveToProvider();
        return app;
    }

    /** Taps the row with this label (an installed test app is labelled with its package name). */
    static Intent tap(Activity activity, ListView list, String label) {
        // getPosition indexes the wrapped DragListAdapter; the +1 steps over the one header row in
        // front, giving the ListView's own position. Building the view through getView works even
        // for a row that is not on screen.
        int position = ((DragListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()).getPosition(label) + 1;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Rows open their settings for a result, so the intent comes from the for-result queue; it
        // is returned so the caller can build the screen and later deliver the result.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppSettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(label, started.getStringExtra("app"));
        return started;
    }

    @Test
    public void appsMoveBetweenSectionsByDragAndByTheirSettingsScreen() throws Exception {
        installed(context, "com.example.chat", true);
        installed(context, "com.example.mail", false);
        NotificationsSettingsActivity activity = Robolectric.buildActivity(NotificationsSettingsActivity.class).setup().get();
        // The list stays hidden until loading ends, so its becoming visible is the signal that
        // itemTexts is filled.
        waitFor(() -> activity.listView.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList(in, "com.example.chat", out, "com.example.mail"), activity.appRegistry.itemTexts);

        Button edit = (Button) activity.findViewById(R.id.buttonRight);
        // Edit mode, shown by the button turning into finish, is what the drag below relies on.
        edit.performClick();
        assertEquals(context.getString(R.string.elp_notification_finish_text), edit.getText().toString());

        // Dragging mail by its handle onto the other section's title puts it in the notification center.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView list = activity.listView;
        // With the header at 0, positions run in 1, chat 2, out title 3, mail 4; subtracting the
        // first visible position turns a position into a child index.
        View mail = list.getChildAt(4 - list.getFirstVisiblePosition());
        int x = mail.findViewById(R.id.drag_list_item_image_move).getLeft();
        // The drop point is 5 pixels into the out title at position 3, taken at the handle's x.
        int y = list.getChildAt(3 - list.getFirstVisiblePosition()).getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, mail.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        // Dropped onto the out title, mail ends the in section, and the now-empty out section
        // shows the none placeholder.
        assertEquals(Arrays.asList(in, "com.example.chat", "com.example.mail", out, none), activity.appRegistry.itemTexts);
        AppConfigManager config = new AppConfigManager(context);
        // A fresh manager reads the provider, so this proves the move was saved, not just drawn.
        assertTrue(config.getAppByPackage("com.example.mail").isOn());

        // Its settings screen switches chat off; back in the list, chat has moved.
        Intent started = tap(activity, activity.listView, "com.example.chat");
        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class, started).setup().get();
        // Toggles the is_on row in the settings screen's group 0, which writes chat as off.
        AboutUsActivityTest.click(settings, 0, "is_on");
        assertFalse(config.getAppByPackage("com.example.chat").isOn());
        // Delivering RESULT_OK makes the list reload: in now holds only mail and out holds chat,
        // so no placeholder remains.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(in, "com.example.mail", out, "com.example.chat"), activity.appRegistry.itemTexts);
    }

    @Test
    public void aCancelledDragTakesDownItsFloatingRow() throws Exception {
        installed(context, "com.example.mail", false);
        NotificationsSettingsActivity activity = Robolectric.buildActivity(NotificationsSettingsActivity.class).setup().get();
        waitFor(() -> activity.listView.getVisibility() == View.VISIBLE);
        ((Button) activity.findViewById(R.id.buttonRight)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        // Windows are counted before the drag so the checks are relative to windows the activity
        // already has.
        int windowCount = windows.getViews().size();

        ListView list = activity.listView;
        // With only mail installed, off, positions are header 0, in 1, none 2, out title 3, mail
        // 4.
        View mail = list.getChildAt(4 - list.getFirstVisiblePosition());
        int x = mail.findViewById(R.id.drag_list_item_image_move).getLeft();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, mail.getTop() + 5, 0));
        assertEquals(windowCount + 1, windows.getViews().size());
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, x, mail.getTop() + 5, 0));
        assertEquals(windowCount, windows.getViews().size());
        // After the delayed work settles, the row hidden during the drag must be visible once
        // more.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, list.getChildAt(4 - list.getFirstVisiblePosition()).getVisibility());
    }

    @Test
    public void theSortedTwinKeepsItsListWhenTheTappedAppIsGone() throws Exception {
        installed(context, "com.example.b", false);
        installed(context, "com.example.a", false);
        NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();
        // Five entries means both titles, the none placeholder and both apps are loaded.
        waitFor(() -> activity.appRegistry.itemTexts.size() == 5);
        assertEquals(Arrays.asList(in, none, out, "com.example.a", "com.example.b"), activity.appRegistry.itemTexts);

        Intent started = tap(activity, (ListView) activity.findViewById(R.id.drag_list), "com.example.b");
        App b = new AppConfigManager(context).getAppByPackage("com.example.b");
        // Deletes b's row while its settings are open, so the returning result names an app that
        // is gone; the list must keep its entries unchanged.
        context.getContentResolver().delete(android.content.ContentUris.withAppendedId(
                mobi.ralvoto.launcher.plugin.notifications.config.NotificationsProvider.CONTENT_URI, b.rowId), null, null);
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(in, none, out, "com.example.a", "com.example.b"), activity.appRegistry.itemTexts);
    }
}
