package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;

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
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertTrue(prefs.getBoolean("version_key", false));
        assertFalse(prefs.getBoolean(app.getString(R.string.show_widget_on_off), true));
        LinearLayout main = (LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main);
        List<String> ids = new ArrayList<String>();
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
    public void switchingNotificationsOnPutsTheHiddenStandInBannerIntoThePanel() {
        prefs.edit().putBoolean(app.getString(R.string.status_bar_show), true)
                .putBoolean(app.getString(R.string.ralvoto_notification), true).commit();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplicationStartActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ApplicationStartActivity.class, start).create().get().isFinishing());
        assertTrue(prefs.getBoolean("version_key", false));
        LinearLayout banner = ((PhoneStatusBar) app.getStatusBar()).bannerLayout;
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void licenceDialogPromptsForUpdateAndIsRefused() {
        Robolectric.buildActivity(LicenceDialog.class).create();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(prefs.getBoolean("version_key", false));
    }
}
