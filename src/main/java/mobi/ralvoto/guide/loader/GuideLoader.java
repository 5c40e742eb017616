/*
 * Fetches the guide JSON on a background thread, turns it into a GuideInfo holding a current app
 * plus dependency and option apps, and reports the outcome to a Handler on the UI thread.
 * execute() runs doInBackground, which calls loadGuide, and loadGuide calls parseApp for every app
 * entry. When the status equals STATUS_OK, onPostExecute sends message 0 with the GuideInfo and
 * starts GuideSaveRunnable on a new thread; any other status sends message 1. The guide version is
 * kept in the given SharedPreferences under "version_key" across runs, and a newer version clears
 * the GuideConfig cache.
 */
package mobi.ralvoto.guide.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import mobi.ralvoto.guide.model.AppInfo;
import mobi.ralvoto.guide.model.GuideInfo;
import mobi.ralvoto.guide.util.GuideConfig;
import mobi.ralvoto.guide.util.GuideConstants;
import mobi.ralvoto.guide.util.GuideFetcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GuideLoader extends AsyncTask {
    Handler handler;
    GuideConfig guideConfig;
    private Context context;
    private SharedPreferences prefs;

    public GuideLoader(Context context, Handler handler,
            SharedPreferences sharedPreferences) {
        this.context = context;
        this.handler = handler;
        this.prefs = sharedPreferences;
        this.guideConfig = GuideConfig.getInstance(context);
    }

    /**
     * Swaps the default icon set by parseApp for one loaded from the app's icon URL through
     * GuideConfig.loadIcon, with true as the second argument. Does nothing for a null app or a
     * null URL.
     */
    void loadAppIcon(AppInfo appInfo) {
        if (appInfo != null && appInfo.getIconUrl() != null) {
            appInfo.setIcon(this.guideConfig.loadIcon(appInfo.getIconUrl(), true));
        }
    }

    private GuideInfo loadGuide() {
        String json;
        GuideInfo guideInfo = new GuideInfo();
        // A null response or any fetch exception yields an empty GuideInfo whose status is unset,
        // so onPostExecute sends message 1.
        try {
            json = GuideFetcher.fetch(this.context);
            if (json == null) {
                return guideInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return guideInfo;
        }
        try {
            JSONObject root = new JSONObject(json);
            String status = (String) root.get("status");
            guideInfo.setStatus(status);
            guideInfo.setFullGuideUrl((String) root.get("url_full_guide"));
            // For STATUS_NO_GUIDE only the status and the full-guide URL are filled in; any other
            // status requires a "guide" object.
            if (!GuideConstants.STATUS_NO_GUIDE.equals(status)) {
                JSONObject guide = (JSONObject) root.get("guide");
                guideInfo.setVersion(guide.getString("version"));
                guideInfo.setLocale(guide.getString("locale"));
                guideInfo.setStyle(guide.getString("style"));
                // A missing key reads as 0, so on first run any version above 0 clears the cache.
                int savedVersion = prefs.getInt("version_key", 0);
                // Example: with 3 saved, an incoming "5" clears the cache and stores 5, while an
                // incoming "2" keeps the cache yet still stores 2, because the write below is
                // unconditional.
                if (Integer.parseInt(guide.getString("version")) > savedVersion) {
                    GuideConfig.clearCache();
                }
                // This write happens before the app entries are parsed, so the stored version
                // stays even if a later JSONException discards the result.
                prefs.edit().putInt("version_key",
                        Integer.parseInt(guide.getString("version"))).commit();
                if (guide.getString("curr_app") != null) {
                    guideInfo.setCurrentApp(parseApp(new JSONObject(guide.getString("curr_app")), "curr_app"));
                    JSONArray dependencyArray = new JSONArray(guide.getString("dependencies"));
                    ArrayList dependencies = new ArrayList();
                    for (int i = 0; i < dependencyArray.length(); i++) {
                        // Each entry is tagged with the type string of the list it came from:
                        // "curr_app", "depends" or "options".
                        dependencies.add(parseApp((JSONObject) dependencyArray.get(i), "depends"));
                    }
                    guideInfo.setDependencies(dependencies);
                    JSONArray optionArray = new JSONArray(guide.getString("options"));
                    ArrayList options = new ArrayList();
                    for (int i = 0; i < optionArray.length(); i++) {
                        options.add(parseApp((JSONObject) optionArray.get(i), "options"));
                    }
                    guideInfo.setOptions(options);
                }
            }
            return guideInfo;
        } catch (JSONException e) {
            e.printStackTrace();
            return new GuideInfo();
        }
    }

    /**
     * Every listed key is required: a missing one throws JSONException, which loadGuide turns into
     * an empty guide. The icon starts as GuideConfig's default until loadAppIcon replaces it.
     */
    private AppInfo parseApp(JSONObject json, String type)
            throws JSONException {
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(json.getString("packName"));
        appInfo.setTitle(json.getString("strTitle"));
        appInfo.setDescription(json.getString("strDesc"));
        appInfo.setIconUrl(json.getString("urlIcon"));
        appInfo.setImageUrl(json.getString("urlImage"));
        appInfo.setWeight(json.getString("weight"));
        appInfo.setInstallPercent(json.getString("instPercent"));
        appInfo.setIcon(this.guideConfig.getDefaultIcon());
        appInfo.setType(type);
        appInfo.setApkUrl(json.getString("urlAPK"));
        appInfo.setLatestVersionName(json.getString("strLatestVerName"));
        return appInfo;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadGuide();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the UI thread with loadGuide's result. When the handler is null, nothing is sent
        // and a successful guide is acted on only through the save thread.
        GuideInfo guideInfo = (GuideInfo) result;
        Message message = new Message();
        if (GuideConstants.STATUS_OK.equals(guideInfo.getStatus())) {
            message.what = 0;
            message.obj = guideInfo;
            new Thread(new GuideSaveRunnable(this, guideInfo)).start();
        } else {
            message.what = 1;
        }
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }
}
