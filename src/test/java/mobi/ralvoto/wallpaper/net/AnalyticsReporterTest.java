package mobi.ralvoto.wallpaper.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mobi.ralvoto.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadArrives() throws Exception {
        StandInServer server = new StandInServer(tmp.getRoot(), 0).start().useAsProxy();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Boolean[] done = {null};
        try {
            AnalyticsReporter.getInstance(RuntimeEnvironment.getApplication()).upload(ok -> done[0] = ok, "install");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            server.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        assertEquals(true, done[0]);
        assertTrue(Files.readAllLines(new File(tmp.getRoot(), "uploads/app.txt").toPath()).get(0)
                .startsWith("package=" + RuntimeEnvironment.getApplication().getPackageName() + "&type=install&"));
    }
}
