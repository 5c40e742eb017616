/*
 * Opens the per-app settings screen and the status-colour screen for one installed package and
 * taps their rows. It then checks that the App record read back through AppConfigManager, or the
 * application's colour config, holds the new values. Both activities learn which package to edit
 * from the "app" extra of forChat, and PerAppListTest.installed prepares that package before
 * either screen starts.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static mobi.ralvoto.launcher.plugin.notifications.AboutUsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The "app" extra names the package both activities edit; the same intent is reused for every
     * launch.
     */
    private final Intent forChat = new Intent().putExtra("app", "com.example.chat");

    @Test
    public void switchesAndAlertStyleAreSavedForTheApp() {
        App app = PerAppListTest.installed(context, "com.example.chat", true);
        app.setShowInLocker(true);
        // The locker flag is saved to the provider before the activity starts, so the screen loads
        // it as on, and the show_in_locker tap below turns it off.
        app.saveToProvider();
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class, forChat).setup().get();

        // Lists: 0 the app, 1 its filter, 2 the alert style, 3 the lock screen.
        click(activity, 3, "show_in_locker");
        // Each tap flips one switch once; the assertions check the state after the taps, not the
        // number of taps.
        click(activity, 0, "show_in_launcher");
        click(activity, 0, "standby_field1");
        click(activity, 1, "filter_mode");
        click(activity, 1, "filter_alert_change");
        activity.findViewById(R.id.banners_layout).performClick();
        // A new AppConfigManager is built for this read, so the check goes through the saved
        // configuration rather than the activity's own objects.
        App saved = new AppConfigManager(context).getAppByPackage("com.example.chat");
        // One assertFalse covers three flags, so any one of them still being true fails it.
        assertFalse(saved.isShowInLocker() || saved.isShowInLauncher() || saved.isFilterAllowOngoing());
        assertTrue(saved.isStandbyField1() && saved.isFilterAlertChange() && saved.isOn());
        assertEquals(2, saved.getAlertStyle());
        activity.findViewById(R.id.alerts_layout).performClick();
        // After the alerts layout is tapped, the stored style changes from the 2 set by the
        // banners tap to 4.
        assertEquals(4, new AppConfigManager(context).getAlertStyle("com.example.chat"));

        click(activity, 0, "status_bar_color_intent");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatusColorSettingsActivity.class.getName(), started.getComponent().getClassName());
        // The colour row opens StatusColorSettingsActivity and passes on the same package as
        // "app".
        assertEquals("com.example.chat", started.getStringExtra("app"));
    }

    @Test
    public void aPickedColourColoursTheStatusBarOverTheApp() {
        PerAppListTest.installed(context, "com.example.chat", true);
        StatusColorSettingsActivity activity = Robolectric.buildActivity(StatusColorSettingsActivity.class, forChat).setup().get();
        // The custom-colour switch is turned on before the grid is tapped.
        click(activity, 0, "has_custom_status_bar_color");
        // The expected colour is palette entry 3, and the grid tap uses position 3, so the two
        // indexes must stay in step with the palette's order.
        int color = context.getResources().getIntArray(R.array.palette_colors)[3];
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);

        assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.status_bar_preview_layout).getBackground()).getColor());
        // The picked colour is checked in two places: the preview's background and the
        // application's colour config for the package.
        assertEquals(color, ((SystemUIApplication) activity.getApplication()).getColorConfig().getStatusBarColor("com.example.chat"));
    }
}
