package cn.belrotor.ioslikeui.multilangsupport;

import android.app.Application;

/**
 * Base application of the settings library. Its callers use no member of it.
 */
public class MultiLanguageBaseApp extends Application {
}
