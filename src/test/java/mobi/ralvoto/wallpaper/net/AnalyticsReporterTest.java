package mobi.ralvoto.wallpaper.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsReporterTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void uploadArrives() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Boolean[] done = {null};
        AnalyticsReporter.getInstance(RuntimeEnvironment.getApplication()).upload(ok -> done[0] = ok, "install");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, done[0]);
        assertTrue(Files.readAllLines(new File(standIn.getRoot(), "uploads/app.txt").toPath()).get(0)
                .startsWith("package=" + RuntimeEnvironment.getApplication().getPackageName() + "&type=install&"));
    }
}
