/*
 * Keeps per-app notification settings in step with the installed packages, and answers the lookups
 * made when a notification arrives. refreshApps reads every row from NotificationsProvider and
 * deletes repeated rows for a package. It then walks the installed packages, creating and saving
 * rows for new ones and building appList, which getAppList returns until the next refresh or
 * clearAppList. The lookup methods query the provider by package name on every call instead of
 * using appList. The white, black, fuzzy-search and no-filter lists are loaded once from
 * string-array resources in the constructor.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.R;

public final class AppConfigManager {
    private Context context = null;
    private ContentResolver contentResolver = null;
    /**
     * Filled only by refreshApps, and only with apps whose standbyField2 is 0.
     */
    private List appList = null;
    private ArrayList whiteList = null;
    private ArrayList blackList = null;
    /**
     * Entries are prefixes, not whole names: matchesFuzzySearch tests startsWith against each one.
     */
    private ArrayList fuzzySearchList = null;
    /**
     * Also prefixes; a match makes a newly created App start switched on.
     */
    private ArrayList noFilterList = null;
    /**
     * Written only inside the install loop of refreshApps, as scratch for one package at a time.
     */
    private boolean matchedFuzzy = true;


    /**
     * Copies each resource array into a mutable list and caches the ContentResolver that every
     * provider call below uses.
     */
    public AppConfigManager(Context context) {
        this.context = context;
        contentResolver = this.context.getContentResolver();
        appList = new ArrayList();

        String[] whiteListArray = context.getResources().getStringArray(R.array.white_list);
        String[] blackListArray = context.getResources().getStringArray(R.array.black_list);
        String[] fuzzySearchArray = context.getResources().getStringArray(R.array.fuzzy_search);
        String[] noFilterArray = context.getResources().getStringArray(R.array.no_filter_display);

        whiteList = new ArrayList(Arrays.asList(whiteListArray));
        blackList = new ArrayList(Arrays.asList(blackListArray));
        fuzzySearchList = new ArrayList(Arrays.asList(fuzzySearchArray));
        noFilterList = new ArrayList(Arrays.asList(noFilterArray));
    }

    /**
     * Rebuilds appList from scratch. Rows are collected in a map keyed by package name, and any
     * row whose package is already in the map is deleted from the provider, so the first row read
     * for each package survives. Example: if rows 3 and 7 for one package come back in that order,
     * row 7 is deleted.
     */
    public final void refreshApps() {
        appList.clear();

        HashMap map = new HashMap();
        Cursor cursor = contentResolver.query(NotificationsProvider.CONTENT_URI, NotificationsProvider.PROJECTION, null, null, null);
        // The result of moveToFirst is ignored; on an empty cursor the isAfterLast check at the
        // top of the loop ends it at once.
        cursor.moveToFirst();
        do {
            if (cursor.isAfterLast()) {
                break;
            }

            App stored = new App();
            stored.rowId = cursor.getInt(0);
            stored.packageName = cursor.getString(1);
            stored.on = cursor.getInt(2);
            stored.hasCustomStatusBarColor = cursor.getInt(3);
            stored.customStatusBarColor = cursor.getInt(4);
            stored.setAlertStyle(cursor.getInt(5));
            stored.showInLocker = cursor.getInt(6);
            stored.showInLauncher = cursor.getInt(7);
            stored.filterMode = cursor.getInt(8);
            stored.filterAlertChange = cursor.getInt(9);
            stored.standbyField1 = cursor.getInt(10);
            stored.standbyField2 = cursor.getInt(11);
            // Rows with a null or empty package name are neither mapped nor deleted.
            if (stored.packageName != null && !TextUtils.isEmpty(stored.packageName)) {
                if (map.containsKey(stored.packageName)) {
                    contentResolver.delete(NotificationsProvider.CONTENT_URI, "_id = ?", new String[]{
                            String.valueOf(stored.rowId)
                    });
                } else {
                    map.put(stored.packageName.toString(), stored);
                }
            }
            cursor.moveToNext();
        } while (true);

        if (cursor != null) {
            cursor.close();
        }

        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfos) {
            String packageName = packageInfo.applicationInfo.packageName;
            matchedFuzzy = false;
            matchedFuzzy = matchesFuzzySearch(packageName);
            // A package is kept if it matches no fuzzy-search prefix or is white-listed, and is
            // never kept if black-listed. Example: a package matching a fuzzy prefix but absent
            // from the white list is skipped.
            if (!matchedFuzzy || whiteList.contains(packageName)) {
                //在黑名单的，不给加入
                if (blackList.contains(packageName)) {
                    continue;
                }

                App app = (App) map.get(packageName);
                // No stored row, so the provider gains one for this kept package; it starts
                // switched on only for white-listed or no-filter-prefix names.
                if (app == null) {
                    app = new App();
                    app.packageName = packageName;

                    //在白名单的，默认打开方便消息提示
                    if (whiteList.contains(packageName) || matchesNoFilter(packageName)) {
                        Log.i("NotificationsConfig", "app  == null : " + app.packageName);
                        app.setOn(true);
                    }
                    app.setContext(context);
                    app.saveToProvider();
                } else {
                    app.setContext(context);
                    // After the loop the map holds only rows for packages not kept in this pass;
                    // clearing it leaves those rows untouched in the provider.
                    map.remove(app.packageName);
                }
                app.setContext(context);
                // A nonzero standbyField2 keeps the app stored but out of appList;
                // updateAppOnAdding resets it to 0.
                if (app.standbyField2 == 0) {
                    appList.add(app);
                }
            }
        }
        map.clear();
    }

    /**
     * Hits the provider on every call, with no caching. It returns null for a null name, or when
     * no row exists and the name is not white-listed. A white-listed name with no row gets a new
     * saved App that is on, with alert style 2 and show-in-locker set.
     */
    public final App getAppByPackage(String packageName) {

        App result = null;
        Log.i("NotificationsConfig", "getApp config : " + packageName);
        if (packageName != null) {
            Cursor cursor = contentResolver.query(NotificationsProvider.CONTENT_URI, NotificationsProvider.PROJECTION, "package_name=?", new String[]{
                    packageName
            }, null);

            // Column indexes follow NotificationsProvider.PROJECTION; if several rows share the
            // name, only the first is read.
            if (cursor.moveToFirst()) {
                App stored = new App();
                stored.setContext(context);
                stored.rowId = cursor.getInt(0);
                stored.on = cursor.getInt(2);
                stored.packageName = cursor.getString(1);
                stored.hasCustomStatusBarColor = cursor.getInt(3);
                stored.customStatusBarColor = cursor.getInt(4);
                stored.setAlertStyle(cursor.getInt(5));
                stored.showInLocker = cursor.getInt(6);
                stored.showInLauncher = cursor.getInt(7);

                stored.filterMode = cursor.getInt(8);
                stored.filterAlertChange = cursor.getInt(9);
                stored.standbyField1 = cursor.getInt(10);
                stored.standbyField2 = cursor.getInt(11);

                result = stored;

                if (cursor != null) {
                    cursor.close();
                }
            } else {
                if (cursor != null) {
                    cursor.close();
                }

                //在白名单的，默认打开方便消息提示
                if (whiteList.contains(packageName)) {
                    App app = new App();
                    app.setContext(context);
                    app.packageName = packageName;
                    app.setOn(true);
                    app.setAlertStyle(2);
                    app.setShowInLocker(true);
                    app.saveToProvider();
                    result = app;
                }
            }
        }
        return result;
    }


    /**
     * Returns the field itself, not a copy; it stays empty until refreshApps runs.
     */
    public final List getAppList() {
        return appList;
    }

    public final void clearAppList() {
        appList.clear();
    }

    /**
     * Returns false when the filter preference is off; the preference defaults to true. With no
     * stored config, a source starting with the plugin's package is filtered unless packageName
     * matches a fuzzy-search prefix, and any other source is filtered.
     */
    public final boolean filterNotification(String source, String packageName, Notification notification) {
        boolean filtered;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getResources().getString(R.string.notification_filter), true)) {
            Log.i("NotificationsConfig", "Notification filters is off");
            filtered = false;
        } else {
            Log.i("NotificationsConfig", "notification_package_name  " + packageName);
            // For a white-listed package this lookup creates a row when missing, so such a package
            // always has a config and never reaches the source checks below.
            App config = getAppByPackage(packageName);
            Log.i("NotificationsConfig", "filterNotification : " + config);
            if (config != null) {
                // A stored config decides on its own through App.shouldFilter, before the source
                // is looked at.
                filtered = config.shouldFilter(source, notification);
            } else if (source.startsWith("mobi.ralvoto.launcher.plugin.notifications")) {
                filtered = true;
                if (matchesFuzzySearch(packageName)) {
                    filtered = false;
                }
            } else {
                filtered = true;
            }
        }
        return filtered;
    }

    public final int getStatusBarColor(String packageName) {
        // Black is kept for a null package, and also when there is no config and the name lacks
        // "mobi.ralvoto.launcher".
        int color = Color.BLACK;
        if (packageName != null) {
            App configuration = getAppByPackage(packageName);
            if (configuration != null) {
                color = configuration.getStatusBarColor();
            } else if (packageName.contains("mobi.ralvoto.launcher")) {
                Log.i("NotificationsConfig", "Package = " + packageName + " belong to series RalvotoLauncher");
                color = context.getResources().getColor(R.color.launcher_activity_color);
            }
        }
        return color;
    }

    /**
     * Falls back to 1 for a null name, and when there is no config and the name is not
     * white-listed.
     */
    public final int getAlertStyle(String packageName) {
        int alertStyle = 1;
        if (packageName != null) {
            App app = getAppByPackage(packageName);
            if (app != null) {
                alertStyle = app.getAlertStyle();
            }
        }
        return alertStyle;
    }

    /**
     * True once any fuzzy-search entry is a prefix of the name; an empty list gives false.
     * Example: entry "com.a" matches both "com.a.b" and "com.abc".
     */
    private boolean matchesFuzzySearch(String packageName) {
        int length = fuzzySearchList.size();
        boolean matched = false;
        for (int i = 0; i < length; ) {
            if (packageName.startsWith((String) fuzzySearchList.get(i))) {
                matched = true;
                break;
            }
            i++;
        }

        Log.e("NotificationsConfig", " flag " + matched + "  packageName " + packageName);
        return matched;
    }

    /**
     * Same prefix test as matchesFuzzySearch, run against the no-filter list.
     */
    private boolean matchesNoFilter(String packageName) {
        int length = noFilterList.size();
        boolean matched = false;
        for (int i = 0; i < length; ) {
            if (packageName.startsWith((String) noFilterList.get(i))) {
                matched = true;
                break;
            }
            i++;
        }
        Log.e("NotificationsConfig", " flag1 " + matched + "  packageName " + packageName);
        return matched;
    }


    /**
     * With no row, saves a new App that is on only for white-listed or no-filter-prefix names. A
     * white-listed name never reaches that branch, because getAppByPackage has already created its
     * row. With a row, it clears standbyField2 and saves, so the next refreshApps puts the app
     * back in appList. The context passed in, not the field, is set on the App.
     */
    public final void updateAppOnAdding(Context context, String packageName) {

        App app = getAppByPackage(packageName);

        if (app == null) {
            Log.i("mira", " updateAppOnAdding app is null");
            App newApp = new App();
            newApp.packageName = packageName;
            if (whiteList.contains(packageName) || matchesNoFilter(packageName)) {
                newApp.setOn(true);
            }
            newApp.setContext(context);
            newApp.saveToProvider();
        } else {
            Log.i("mira", " updateAppOnAdding app not is null");
            app.standbyField2 = 0;
            app.setContext(context);
            app.saveToProvider();
        }
    }
}
