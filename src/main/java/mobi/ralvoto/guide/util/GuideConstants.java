/*
 * Names the Intent extra keys passed to apkDownLoaderService and the status strings a served guide
 * can carry.
 */
package mobi.ralvoto.guide.util;

/**
 * Intent extras of apkDownLoaderService and the status values of the served guide.
 */
public final class GuideConstants {
    public static final String EXTRA_APK_URL = "urlAPK";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_VERSION_NAME = "versionName";
    /**
     * Guide_Activity puts the app's icon URL under this key.
     */
    public static final String EXTRA_SOURCE_PATH = "sourcePath";
    public static final String EXTRA_ACTIVITY_CLASS = "activityClass";
    public static final String STATUS_OK = "ok";
    public static final String STATUS_NO_GUIDE = "no_guide";
}
