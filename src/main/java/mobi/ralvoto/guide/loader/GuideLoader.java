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

    public GuideLoader(Context context, Handler handler2,
            SharedPreferences sharedPreferences) {
        this.context = context;
        this.handler = handler2;
        this.prefs = sharedPreferences;
        this.guideConfig = GuideConfig.getInstance(context);
    }

    void loadAppIcon(AppInfo appInfo) {
        if (appInfo != null && appInfo.getIconUrl() != null) {
            appInfo.setIcon(this.guideConfig.loadIcon(appInfo.getIconUrl(), Boolean.valueOf(true)));
        }
    }

    private GuideInfo loadGuide() {
        String a;
        GuideInfo guideInfo = new GuideInfo();
        try {
            a = GuideFetcher.fetch(this.context);
            if (a == null) {
                return guideInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return guideInfo;
        }
        try {
            JSONObject jSONObject = new JSONObject(a);
            String str = (String) jSONObject.get("status");
            guideInfo.setStatus(str);
            guideInfo.setFullGuideUrl((String) jSONObject.get("url_full_guide"));
            if (!GuideConstants.STATUS_NO_GUIDE.equals(str)) {
                JSONObject jSONObject2 = (JSONObject) jSONObject.get("guide");
                guideInfo.setVersion(jSONObject2.getString("version"));
                guideInfo.setLocale(jSONObject2.getString("locale"));
                guideInfo.setStyle(jSONObject2.getString("style"));
                int i = prefs.getInt("version_key", 0);
                if (Boolean.valueOf(Integer.valueOf(jSONObject2.getString("version")).intValue() > i).booleanValue()) {
                    GuideConfig.clearCache();
                }
                prefs.edit().putInt("version_key",
                        Integer.valueOf(jSONObject2.getString("version"))).commit();
                if (jSONObject2.getString("curr_app") != null) {
                    guideInfo.setCurrentApp(parseApp(new JSONObject(jSONObject2.getString("curr_app")), "curr_app"));
                    JSONArray jSONArray = new JSONArray(jSONObject2.getString("dependencies"));
                    ArrayList arrayList = new ArrayList();
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        arrayList.add(parseApp((JSONObject) jSONArray.get(i2), "depends"));
                    }
                    guideInfo.setDependencies(arrayList);
                    JSONArray jSONArray2 = new JSONArray(jSONObject2.getString("options"));
                    ArrayList arrayList2 = new ArrayList();
                    for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                        arrayList2.add(parseApp((JSONObject) jSONArray2.get(i3), "options"));
                    }
                    guideInfo.setOptions(arrayList2);
                }
            }
            return guideInfo;
        } catch (JSONException e2) {
            e2.printStackTrace();
            return new GuideInfo();
        }
    }

    private AppInfo parseApp(JSONObject jSONObject, String str)
            throws JSONException {
        AppInfo appInfo = new AppInfo();
        appInfo.setPackageName(jSONObject.getString("packName"));
        appInfo.setTitle(jSONObject.getString("strTitle"));
        appInfo.setDescription(jSONObject.getString("strDesc"));
        appInfo.setIconUrl(jSONObject.getString("urlIcon"));
        appInfo.setImageUrl(jSONObject.getString("urlImage"));
        appInfo.setWeight(jSONObject.getString("weight"));
        appInfo.setInstallPercent(jSONObject.getString("instPercent"));
        appInfo.setIcon(this.guideConfig.getDefaultIcon());
        appInfo.setType(str);
        appInfo.setApkUrl(jSONObject.getString("urlAPK"));
        appInfo.setLatestVersionName(jSONObject.getString("strLatestVerName"));
        return appInfo;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadGuide();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        GuideInfo guideInfo = (GuideInfo) obj;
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
