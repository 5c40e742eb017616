/*
 * Drives the About screen by tapping each settings row through the click helper and checking the
 * intent, preference or toast that each tap produces. Started activities are read one at a time in
 * tap order. The StandIn rule is active for the whole test, and the update check at the end reads
 * the JSON registered on it, then waits for the resulting toast. The other settings tests in this
 * package reuse click to tap rows on their own screens.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static mobi.ralvoto.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    /**
     * JUnit applies this rule around each test method, and its put method supplies the update info
     * that the last tap reads.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /** Clicks the row with this id in the first list of a settings screen. */
    static void click(android.app.Activity activity, int list, String id) {
        // The settings root is a LinearLayout whose children are IosLikeListContainers, and list
        // picks which child is searched, with 0 being the top one.
        ListView view = ((IosLikeListContainer) ((LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main))
                .getChildAt(list)).getListView();
        for (int i = 0; i < view.getCount(); i++) {
            // Rows are matched by their SettingInfo id, so every adapter item must be a
            // SettingInfo or the cast throws ClassCastException.
            if (id.equals(((SettingInfo) view.getItemAtPosition(i)).getId())) {
                // performItemClick needs a row view, so a fresh one is built from the adapter with
                // no convert view, and the position also serves as the item id; only the first
                // matching row is clicked.
                view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
                return;
            }
        }
        // A renamed or hidden row fails the test here instead of letting the click do nothing.
        throw new AssertionError("no row " + id);
    }

    @Test
    public void eachAboutRowDoesItsAction() throws Exception {
        // setup() runs create, start and resume, so the lists are built before any click.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();

        click(activity, 0, "share");
        // The share row starts a chooser, and the ACTION_SEND intent is carried inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.elp_notification_app_name)));

        click(activity, 0, "feedback");
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // activity started by the click just before it.
        assertEquals(activity.getString(R.string.user_feedback_url), shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity, 0, "more_ralvoto_apps");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("clientID="));
        click(activity, 0, "user_guide");
        assertEquals(Guide_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, 0, "copyright");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // The bar under the list opens the licence agreement.
        LinearLayout main = (LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main);
        // The licence bar is the root layout's last child, after all the list containers.
        main.getChildAt(main.getChildCount() - 1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("eula"));

        // The licence server refuses, so validation switches the app to its free version.
        assertFalse(SystemUIApplication.readBooleanPref(activity, "version_key"));
        click(activity, 0, "validation");
        assertTrue(SystemUIApplication.readBooleanPref(activity, "version_key"));

        // Three quick taps on the version show the build.
        for (int i = 0; i < 3; i++) {
            click(activity, 0, "version");
        }
        // Only the prefix is checked, so the build text after it may be anything.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Builder: "));

        // Asked by hand, the update check says when there is nothing newer.
        standIn.put("info/" + activity.getPackageName() + ".json", "{\"version_code\":\"1\",\"version_name\":\"1.0\","
                + "\"apk_url\":\"http://mobile.example/files/n.apk\",\"message\":\"\"}");
        // The result is awaited with waitFor instead of being asserted right after the click,
        // because the toast can appear after the tap returns.
        click(activity, 0, "update");
        waitFor(() -> activity.getString(R.string.update_none).equals(ShadowToast.getTextOfLatestToast()));
    }
}
