/*
 * Checks that a refused licence at startup turns the widget preference off, hides the widget area
 * of the status bar panel and leaves the widget row out of the settings list. panelWidgetArea
 * finds the panel by searching every window the shadow window manager holds.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.belrotor.ioslikeui.IosLikeListContainer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** The widget area of the status bar's panel window. */
    private static ViewGroup panelWidgetArea(Context context) {
        // The panel is its own window rather than part of the activity, so it is found among the
        // window manager's views; the first one holding widget_layout is used.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.findViewById(R.id.widget_layout) != null) {
                return (ViewGroup) window.findViewById(R.id.widget_layout);
            }
        }
        throw new AssertionError("no panel");
    }

    @Test
    public void theRefusedLicenceTurnsTheWidgetOffHidesItsSlotAndLeavesOutItsRow() {
        // All three switches are on before the activity starts, so any of them found off
        // afterwards was written by the app.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ralvoto_notification", true)
                .putBoolean("status_bar_show", true).putBoolean("show_widget_on_off", true).commit();
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertFalse(SystemUIApplication.readBooleanResPref(activity, R.string.show_widget_on_off));
        assertEquals(View.GONE, panelWidgetArea(activity).getVisibility());
        // Group 2 is where the widget row would otherwise appear.
        ListView rows = ((IosLikeListContainer) ((LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main)).getChildAt(2)).getListView();
        assertFalse(NotificationsActivityTest.ids(rows).contains(activity.getString(R.string.widget_key)));
    }
}
