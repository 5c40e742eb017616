package org.ralvoto.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.server.StandIn;
import mobi.ralvoto.server.StandInServer;

import org.ralvoto.analytics.AnalyticsManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

// SystemUIApplication does not compile in this branch yet.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatePromptTest {
    @Test
    public void promptOpensThePluginsPageTheStandInServesAndFinishesTheActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdatePrompt.showUpdateDialog(activity);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_prompt_message),
                ((TextView) dialog.findViewById(R.id.message_content)).getText().toString());

        dialog.findViewById(R.id.custom_alert_btn_0k).performClick();
        String page = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(page, page.startsWith("http://mobile.example/index.php/tools/el_plugins.php?clientID="));
        assertTrue(page, page.contains("&channelID=el-notifications&locale="));
        StandIn.waitFor(activity::isFinishing);

        // The more-apps page too comes from the stand-in's shipped data.
        new AnalyticsManager(activity).openAboutPage();
        String apps = shadowOf(activity).getNextStartedActivity().getDataString();
        StandInServer server = StandIn.start(new File("stubs/mobi/ralvoto/server/data"));
        try (InputStream in = new URL(page).openStream(); InputStream in2 = new URL(apps).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Plug-ins"));
            assertTrue(new String(in2.readAllBytes(), "UTF-8").contains("More apps"));
        } finally {
            server.stop();
        }
    }
}
