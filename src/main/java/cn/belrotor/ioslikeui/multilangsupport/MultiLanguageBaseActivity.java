package cn.belrotor.ioslikeui.multilangsupport;

import android.app.Activity;

/**
 * Base activity of the settings library. Its callers use no member of it.
 */
public class MultiLanguageBaseActivity extends Activity {
}
