/*
 * Plays a launcher talking to NotificationsPlugin over Messengers. Launcher binds with its own
 * Messenger in the plugin.client extra and records every Bundle sent back. The test sends message
 * code 3 through the plugin's Messenger and reads the newest reply with last. It checks that the
 * master switch state arrives both on a preference change and on that request, and that nothing
 * arrives after the service is destroyed.
 */
package mobi.ralvoto.launcher.plugin.notifications.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationsPluginTest {

    /** A launcher: binds the plugin with its own Messenger and keeps what the plugin sends. */
    public static final class Launcher {
        public final List<Bundle> received = new ArrayList<Bundle>();
        final ServiceController<NotificationsPlugin> controller;
        final Messenger plugin;

        public Launcher() {
            // Replies are handled on the main looper, so they are only recorded once that looper
            // is idled.
            Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    received.add(msg.getData());
                }
            });
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), NotificationsPlugin.class)
                    .putExtra("plugin.client", client);
            // create runs before onBind, and the binder it returns is wrapped so the test can send
            // to the plugin.
            controller = Robolectric.buildService(NotificationsPlugin.class, bind).create();
            plugin = new Messenger(controller.get().onBind(bind));
        }

        public Bundle last() {
            // Idles first so queued replies are delivered; with none received, the get throws
            // IndexOutOfBoundsException.
            shadowOf(Looper.getMainLooper()).idle();
            return received.get(received.size() - 1);
        }
    }

    @Test
    public void launcherLearnsTheMasterSwitchOnChangeAndOnRefresh() throws RemoteException {
        Launcher launcher = new Launcher();
        Application app = RuntimeEnvironment.getApplication();

        // With the switch at its default, the reply is disable.
        launcher.plugin.send(Message.obtain(null, 3));
        assertEquals("disable", launcher.last().getString("action"));

        // Turning the master switch on tells the launcher at once, and so does the next refresh.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ralvoto_notification", true).commit();
        // Nothing was sent to the plugin here, so the preference change alone produced this reply.
        assertEquals("enable", launcher.last().getString("action"));
        launcher.plugin.send(Message.obtain(null, 3));
        assertEquals("enable", launcher.last().getString("action"));

        // Once the plugin is gone, nothing more reaches the launcher.
        launcher.controller.destroy();
        NotificationsPlugin.sendToLauncher(app, "com.example.chat");
        shadowOf(Looper.getMainLooper()).idle();
        // Three replies in all: the first disable, the change's enable and the request's enable;
        // sendToLauncher after destroy adds none.
        assertEquals(3, launcher.received.size());
    }
}
