package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the SDK 35 runtime
 * lacks; without it no WallpaperManager can be had in a test.
 */
public final class WallpaperDescription {
}
