/*
 * Stand-in for the maker's client library: this install's id and channel, a home-screen shortcut,
 * and the server's information on a product (newest version, its APK URL...).
 */
package cn.belrotor.client.info;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class ClientInfo {
    static final String INFO_URL = "http://mobile.example/index.php/tools/info.php?product=";

    public static String getClientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("client_info", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).commit();
        }
        return id;
    }

    public static String getChannelId(Context context) {
        return "el-" + new ChannelInfo().getChannelName();
    }

    /** Asks the launcher to put a shortcut to the package's launch activity on the home screen. */
    public static void createShortcut(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, pm.getLaunchIntentForPackage(packageName));
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getApplicationInfo().loadLabel(pm));
        intent.putExtra("duplicate", false);
        context.sendBroadcast(intent);
    }

    /** @return the server's fields on the product, e.g. version_code, version_name, apk_url. */
    public static Map fetchInfo(String product) throws IOException, JSONException {
        InputStream in = new URL(INFO_URL + product).openStream();
        JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        in.close();
        Map map = new HashMap();
        for (Iterator keys = json.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            map.put(key, json.getString(key));
        }
        return map;
    }
}
