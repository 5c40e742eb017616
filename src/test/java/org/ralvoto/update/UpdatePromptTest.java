package org.ralvoto.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.LicenceDialog;
import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.server.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    @Test
    public void licenceDialogsPromptOpensThePluginsPageAndFinishes() throws Exception {
        LicenceDialog activity = Robolectric.buildActivity(LicenceDialog.class).create().get();
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.update_prompt_message),
                ((TextView) dialog.findViewById(R.id.message_content)).getText().toString());

        dialog.findViewById(R.id.custom_alert_btn_0k).performClick();
        String page = shadowOf(activity).getNextStartedActivity().getDataString();
        assertTrue(page, page.startsWith("http://mobile.example/index.php/tools/el_plugins.php?clientID="));
        assertTrue(page, page.contains("&channelID=el-notifications&locale="));
        StandIn.waitFor(activity::isFinishing);
    }
}
