package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import static org.junit.Assert.assertEquals;

import android.app.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

@RunWith(RobolectricTestRunner.class)
public class TickerControllerTest {
    private final List<String> calls = new ArrayList<String>();
    private final TickerController ticker = new TickerController(RuntimeEnvironment.getApplication()) {
        @Override
        protected void tickerStarting() {
            calls.add("start");
        }

        @Override
        protected void show(StatusBarNotification n) {
            calls.add(n.pkg);
        }

        @Override
        protected void tickerDone() {
            calls.add("done");
        }
    };

    private static StatusBarNotification entry(String pkg) {
        return new StatusBarNotification(pkg, 0, null, 0, 0, new Notification());
    }

    @Test
    public void removingTheShownEntryMovesOnAndHaltEndsAtOnce() {
        ticker.addEntry(entry("a"));
        ticker.addEntry(entry("b"));
        ticker.addEntry(entry("c"));
        ticker.removeEntry(entry("c"));
        ticker.removeEntry(entry("a"));
        assertEquals("[start, a, b]", calls.toString());
        ticker.halt();
        assertEquals("[start, a, b, done]", calls.toString());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(4, calls.size());
    }
}
