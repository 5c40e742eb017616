/*
 * Holds the device's SDK level, read once from Build.VERSION.SDK_INT when the class loads.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Build;

public final class SdkInfo {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
}
