/*
 * Downloads a JSON document for the running app. fetch builds a GET query from the app's package
 * name and the default locale, and treats any status other than 200 as no data. Otherwise it
 * returns the whole body decoded as UTF-8.
 */
package mobi.ralvoto.guide.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Fetches the guide of this app from the server, as JSON.
 */
public final class GuideFetcher {
    static final String GUIDE_URL = "http://mobile.example/index.php/tools/guide.php";

    /**
     * @return the guide JSON, or null when the server has none for this app.
     */
    public static String fetch(Context context) throws IOException {
        // The locale goes in through its toString form, e.g. "en_US" for English in the United
        // States.
        HttpURLConnection connection = (HttpURLConnection) new URL(GUIDE_URL + "?packName="
                + context.getPackageName() + "&locale=" + Locale.getDefault()).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            return new String(in.readAllBytes(), "UTF-8");
        } finally {
            // Disconnect runs on the null return, on a normal return and when reading throws.
            connection.disconnect();
        }
    }
}
