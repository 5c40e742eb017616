/*
 * Drives the notifications settings screen under Robolectric. Each test gets a fresh activity from
 * start. It reads the activity's three IosLikeListContainer groups through group, finds and taps
 * rows by their SettingInfo id with ids and click, and then checks the results through
 * preferences, broadcasts and the started-activity queue that started drains. Groups are addressed
 * by their index in ioslikeui_settings_main, so the tests depend on that child order: the service
 * group first, then the eight-row settings group, then the group that links to other screens.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.belrotor.ioslikeui.IPhoneDialog;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.launcher.plugin.notifications.service.RalvotoNotificationsService;

@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {
    private NotificationsActivity activity;
    private SharedPreferences prefs;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // Runs whatever the activity posted during setup, so footers and rows are filled in before
        // a test reads them.
        ShadowLooper.idleMainLooper();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private ListView group(int index) {
        LinearLayout main = (LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main);
        // The index is the container's position in the main layout, 0 to 2 for the three groups;
        // each container wraps the ListView whose rows the tests inspect.
        return ((IosLikeListContainer) main.getChildAt(index)).getListView();
    }

    /**
     * Reads ids from the adapter in order, so rows that are not laid out are included too; it is
     * package-visible because WidgetSettingActivityTest reuses it.
     */
    static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((SettingInfo) list.getItemAtPosition(i)).getId());
        }
        return ids;
    }

    private void click(ListView list, String id) {
        // The adapter position is also used as the child view index, which holds only while the
        // list is unscrolled; an absent id gives -1, so callers must pass an id that is present.
        int position = ids(list).indexOf(id);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The screens an activity has started since the last call, oldest first, by class or action. */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<String>();
        // Each call pops the most recent intent, so inserting at index 0 restores oldest-first
        // order; the loop empties the queue, which is why tests call started once to discard
        // launches from setup.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Explicit intents are named by their target class, implicit ones such as the
            // accessibility settings request by their action.
            names.add(0, i.getComponent() != null ? i.getComponent().getClassName() : i.getAction());
        }
        return names;
    }

    @Test
    public void showsThreeGroupsWithTitlesAndFootTexts() {
        assertEquals(activity.getString(R.string.elp_notification_app_name),
                ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main)).getChildCount());
        View serviceRow = group(0).getChildAt(1);
        assertEquals("Notification Service", ((TextView) serviceRow.findViewById(R.id.body_text)).getText().toString());
        assertEquals(activity.getString(R.string.elp_notification_service_off),
                ((TextView) serviceRow.findViewById(R.id.text_footer)).getText().toString());
        assertEquals(activity.getString(R.string.elp_notification_activity_notification_service_description),
                ((TextView) activity.findViewById(R.id.tv_describe)).getText().toString());
        // getChildCount counts the row views the list has laid out, not adapter items, so all
        // eight rows must be on screen.
        assertEquals(8, group(1).getChildCount());
    }

    @Test
    public void theServiceRowShowsAServiceConnectedWhileAway() {
        // A second activity is paused before the service connects, so resuming it must pick up the
        // new state rather than what it read at creation.
        ActivityController<NotificationsActivity> away = Robolectric.buildActivity(NotificationsActivity.class).setup().pause();
        RalvotoNotificationsService service = Robolectric.buildService(RalvotoNotificationsService.class).get();
        // The test treats onRebind and onUnbind as connecting and disconnecting the service; the
        // finally block disconnects even when the assertion fails.
        service.onRebind(null);
        try {
            activity = away.resume().get();
            ShadowLooper.idleMainLooper();
            assertEquals(activity.getString(R.string.elp_notification_service_on),
                    ((TextView) group(0).getChildAt(1).findViewById(R.id.text_footer)).getText().toString());
        } finally {
            service.onUnbind(null);
        }
    }

    @Test
    public void operatorDialogSavesTheName() {
        // The first round presses button1 and expects nothing saved; the second types a name and
        // presses button2, which saves it.
        click(group(1), "operates_name_key");
        // getCurrentDialog returns the dialog that the row click just opened.
        Dialog dialog = IPhoneDialog.BuilderEx.getCurrentDialog();
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertNull(prefs.getString("operates_setting", null));

        click(group(1), "operates_name_key");
        dialog = IPhoneDialog.BuilderEx.getCurrentDialog();
        assertTrue(dialog.isShowing());
        ((EditText) ((FrameLayout) dialog.findViewById(R.id.frame_container)).getChildAt(0)).setText("My Net");
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("My Net", prefs.getString("operates_setting", null));
        // The preference listener tells the carrier label.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked, since earlier ones may come from setup.
        assertEquals("operates_setting", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void serviceRowOpensAccessibilitySettings() {
        // Discards intents started during setup, such as the guide, so that only the click's
        // launch is compared.
        started(activity);
        click(group(0), "notification_service");
        assertEquals(Arrays.asList("android.settings.ACCESSIBILITY_SETTINGS"), started(activity));
    }

    @Test
    public void rowsOpenTheirScreens() {
        started(activity);
        click(group(2), "notifications_settings");
        click(group(2), "about");
        click(group(1), "notification_page_bg_key");
        assertEquals(Arrays.asList(NotificationsSettingsActivity.class.getName(), AboutUsActivity.class.getName(),
                NotifiPageBgSettingsActivity.class.getName()), started(activity));
    }

    @Test
    public void guideOpensOnTheFirstLaunchOfAVersionOnly() {
        // The guide launch from the activity built in start is still queued here; a second build
        // in the same test must not start it again.
        assertTrue(started(activity).contains(Guide_Activity.class.getName()));
        NotificationsActivity again = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertFalse(started(again).contains(Guide_Activity.class.getName()));
    }
}
