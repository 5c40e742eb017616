// Stand-in for the maker's helper library (org.ralvoto.uihelper): once-only flags kept in preferences.
package org.ralvoto.uihelper.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirstLaunchFlags {
    private static final String PREFS = "first_launch_flags";

    /** True until clearFirst is called with the same key. */
    public static boolean isFirst(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void clearFirst(Context context, String key) {
        prefs(context).edit().putBoolean(key, false).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
