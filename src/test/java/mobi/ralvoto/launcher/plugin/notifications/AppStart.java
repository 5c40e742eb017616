/*
 * Builds the launch intent, drives the chosen activity through its lifecycle, and lets queued
 * main-thread work run. It then draws the activity's decor view into a bitmap and writes it out as
 * a PNG, printing which activity started.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test): does a launcher's part under Robolectric, the app's host. Robolectric
 * makes the Application that the manifest names; this starts the MAIN/LAUNCHER activity (or the
 * one that -Dcomponent names), resumes it, and saves the screen to target/start.png.
 * Run: mvn -B -ntp -q test -Dtest=AppStart [-Dcomponent=CLASS]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // This is the Application that Robolectric created from the manifest.
        Context app = RuntimeEnvironment.getApplication();
        // The installer's part: the package is installed signed, as on a phone.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        // -Dcomponent=CLASS starts that activity of the manifest instead, as "am start -n" would.
        String component = System.getProperty("component");
        // With no component property, the manifest's launcher activity is used;
        // getLaunchIntentForPackage returns null when there is none, and the next line then throws
        // NullPointerException.
        Intent launch = component == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, component);
        // The class name is loaded and narrowed to Activity, so a name that is not an Activity
        // subclass fails with ClassCastException before anything starts.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window has a laid-out
        // decor view.
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        // Idling runs posted work, such as deferred layout or loading, before the screen is
        // captured.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, which the w360dp-h800dp qualifier sets; a zero
        // width or height makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode is what makes this draw call produce real pixels.
        screen.draw(new Canvas(bitmap));
        // The path is resolved against user.dir, the working folder the build runs from.
        File png = new File(System.getProperty("user.dir"), "target/start.png");
        // mkdirs creates target when it does not exist yet, for example on a fresh checkout.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + main.getName() + "; screen saved to " + png);
    }
}
