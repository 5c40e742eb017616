package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** Picks a widget of this minimum size in the widget picker the row opened. */
    private static void pick(WidgetSettingActivity activity, int id, int minWidth, int minHeight) {
        activity.findViewById(R.id.switch_wiget_layout).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, picker.getAction());
        // The picker binds a widget to the id it was handed; Robolectric's host hands out 0, which
        // is the invalid id, so the test picks its own.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.minWidth = minWidth;
        info.minHeight = minHeight;
        shadowOf(AppWidgetManager.getInstance(activity)).addBoundWidget(id, info);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
    }

    /** The widget area of the status bar's panel window. */
    private static ViewGroup panelWidgetArea(Context context) {
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window.findViewById(R.id.widget_layout) != null) {
                return (ViewGroup) window.findViewById(R.id.widget_layout);
            }
        }
        throw new AssertionError("no panel");
    }

    @Test
    public void aFourByOneWidgetIsStoredAndShownAndOtherSizesArePrompted() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("ralvoto_notification", true)
                .putBoolean("status_bar_show", true).commit();
        WidgetSettingActivity activity = Robolectric.buildActivity(WidgetSettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.switch_wiget_layout).getVisibility());
        activity.findViewById(R.id.check_box_wiget_on_off).performClick();
        assertTrue(SystemUIApplication.readBooleanResPref(activity, R.string.show_widget_on_off));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_wiget_layout).getVisibility());

        // Cells are 80 px here: 300 x 60 spans 4 x 1.
        pick(activity, 7, 300, 60);
        assertEquals(7, SystemUIApplication.readIntPref(activity, WidgetSettingActivity.WIDGET_ID));
        assertEquals(1, panelWidgetArea(activity).getChildCount());

        pick(activity, 8, 100, 100);
        assertEquals(activity.getString(R.string.widget_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(7, SystemUIApplication.readIntPref(activity, WidgetSettingActivity.WIDGET_ID));
    }
}
