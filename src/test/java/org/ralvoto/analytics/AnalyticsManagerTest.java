package org.ralvoto.analytics;

import static mobi.ralvoto.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.server.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    @Rule
    public StandIn standIn = new StandIn();
    Application app = RuntimeEnvironment.getApplication();

    /** The app's start checked today already, with no server. */
    @Before
    public void clearLastCheck() {
        app.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit().clear().commit();
    }

    void serveVersion(int versionCode) throws Exception {
        standIn.put("info/" + app.getPackageName() + ".json", "{\"version_code\":\"" + versionCode
                + "\",\"version_name\":\"9.0\",\"apk_url\":\"http://mobile.example/files/n.apk\","
                + "\"message\":\"Faster.&lt;br/&gt; Smaller.\"}");
    }

    List<String> lines(String kind) {
        try {
            return Files.readAllLines(new File(standIn.getRoot(), "uploads/" + kind + ".txt").toPath());
        } catch (IOException e) {
            return List.of();
        }
    }

    @Test
    public void updateCheckShowsTheDialogForANewerVersionAndTheToastOnFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        serveVersion(2);
        new AnalyticsManager(activity).startUpdateCheck();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Faster. Smaller.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertTrue(page.getDataString().startsWith("http://mobile.example/index.php/tools/apps.php?clientID="));

        standIn.server.stop();
        new AnalyticsManager(activity).startUpdateCheck();
        waitFor(() -> activity.getString(R.string.update_none).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void uploadReachesTheServerOnceADay() throws Exception {
        AnalyticsAgent.getInstance().init(app);
        waitFor(() -> lines("apps").size() == 2);
        String device = lines("device").get(0);
        assertTrue(device, device.contains("channelID=el-notifications&type=data&"));
        assertTrue(lines("apps").get(0).contains(app.getPackageName()));

        AnalyticsAgent.getInstance().init(app);
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(2, lines("device").size());

        app.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit()
                .putLong("last_check_time", System.currentTimeMillis() - 86400000L * 2).commit();
        AnalyticsAgent.getInstance().init(app);
        waitFor(() -> lines("apps").size() == 4);
    }

    @Test
    public void testActivityUploadsAndItsButtonsCheckForUpdatesAndAddTheShortcut() throws Exception {
        serveVersion(2);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        waitFor(() -> lines("apps").size() == 2);
        activity.findViewById(R.id.button2).performClick();
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(app.getPackageName(),
                ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getPackageName());
        activity.findViewById(R.id.button1).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
