/*
 * Checks the free version. version_key is set, the widget preference and its settings row are
 * gone, and the status bar panel holds a hidden AdView banner. Both tests share the
 * SystemUIApplication and its default preferences with the activities they build, and
 * app.getStatusBar gives the PhoneStatusBar whose bannerLayout and expandedView are inspected
 * directly.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetHostView;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.launcher.plugin.notifications.ApplicationStartActivity;
import mobi.ralvoto.launcher.plugin.notifications.LicenceDialog;
import mobi.ralvoto.launcher.plugin.notifications.NotificationsActivity;
import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;

/** The licence server's stand-in refuses, so the app runs as its free version. */
@RunWith(RobolectricTestRunner.class)
public class FreeVersionTest {
    private final SystemUIApplication app = (SystemUIApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Test
    public void settingsStartAsFreeVersionWithoutTheWidgetRow() {
        // The first build starts the licence check, which records the free version before the
        // second build reads it.
        Robolectric.buildActivity(NotificationsActivity.class).setup();
        // Opened again, the licence is not started again: the screen's own check hides the row.
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertTrue(prefs.getBoolean("version_key", false));
        // The default here is true, so the false read was written by the app.
        assertFalse(prefs.getBoolean(app.getString(R.string.show_widget_on_off), true));
        LinearLayout main = (LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main);
        List<String> ids = new ArrayList<String>();
        // Rows are gathered from every list group, skipping main-layout children that are not list
        // containers.
        for (int i = 0; i < main.getChildCount(); i++) {
            if (main.getChildAt(i) instanceof IosLikeListContainer) {
                ListView list = ((IosLikeListContainer) main.getChildAt(i)).getListView();
                for (int j = 0; j < list.getCount(); j++) {
                    ids.add(((SettingInfo) list.getItemAtPosition(j)).getId());
                }
            }
        }
        assertTrue(ids.contains(app.getString(R.string.status_bar_show)));
        assertFalse(ids.contains(app.getString(R.string.widget_key)));
    }

    @Test
    public void switchingNotificationsOnPutsTheHiddenStandInBannerIntoThePanelAndTheLicenceDialogTakesTheWidget() {
        prefs.edit().putBoolean(app.getString(R.string.status_bar_show), true)
                .putBoolean(app.getString(R.string.ralvoto_notification), true).commit();
        // Setting both switches is enough to start ApplicationStartActivity, and it is started
        // from the application, so its intent is read from the application's queue.
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplicationStartActivity.class.getName(), start.getComponent().getClassName());
        // The start activity has already finished after create.
        assertTrue(Robolectric.buildActivity(ApplicationStartActivity.class, start).create().get().isFinishing());
        assertTrue(prefs.getBoolean("version_key", false));
        PhoneStatusBar bar = (PhoneStatusBar) app.getStatusBar();
        // The banner already holds an AdView, yet its layout stays GONE.
        View ad = bar.bannerLayout.getChildAt(0);
        assertTrue(ad instanceof AdView);
        assertEquals(View.GONE, bar.bannerLayout.getVisibility());

        // A widget shown in the panel goes at the next refusal, which puts in a new banner.
        bar.addAppWidget(new AppWidgetHostView(app));
        // Only create is run on the dialog, and that alone empties and hides widget_layout and
        // swaps the banner.
        Robolectric.buildActivity(LicenceDialog.class).create();
        LinearLayout widget = (LinearLayout) bar.expandedView.findViewById(R.id.widget_layout);
        assertEquals(0, widget.getChildCount());
        assertEquals(View.GONE, widget.getVisibility());
        assertTrue(bar.bannerLayout.getChildAt(0) instanceof AdView);
        // assertNotSame shows the banner view was replaced by a new instance, not reused.
        assertNotSame(ad, bar.bannerLayout.getChildAt(0));
        assertEquals(View.GONE, bar.bannerLayout.getVisibility());
    }
}
