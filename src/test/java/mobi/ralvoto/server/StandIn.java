package mobi.ralvoto.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.rules.TemporaryFolder;

/** Test rule: the stand-in server as this JVM's proxy, on a free port, serving a temporary folder. */
public final class StandIn extends TemporaryFolder {
    public StandInServer server;

    public static StandInServer start(File data) throws IOException {
        return new StandInServer(data, 0).start().useAsProxy();
    }

    @Override
    protected void before() throws Throwable {
        super.before();
        // The app's start-up uploads (to no server yet) end first: they run on the serial executor.
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(10, TimeUnit.SECONDS);
        server = start(getRoot());
    }

    @Override
    protected void after() {
        server.stop();
        super.after();
    }

    public File put(String path, Object content) throws IOException {
        File file = new File(getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content instanceof byte[] ? (byte[]) content
                : content.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
