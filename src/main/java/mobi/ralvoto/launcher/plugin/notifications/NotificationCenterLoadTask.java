/*
 * Loads the app list for the notification center's drag list off the main thread. onPreExecute
 * creates empty lists. doInBackground refreshes the app config, sorts its apps with
 * AppNameComparator and has NotificationCenterActivity.initData fill the lists. onPostExecute,
 * back on the main thread, passes the lists to the activity's registry, has the adapter add its
 * none rows and boundaries, and redraws. Afterwards, or on cancel, clearLists empties the task's
 * lists and drops its adapter reference.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

final class NotificationCenterLoadTask extends AsyncTask {
  private List packageNames;

  final NotificationCenterActivity activity;

  protected final void onPreExecute() {
    super.onPreExecute();
    sectionTitles = new ArrayList();
    labels = new ArrayList();
    iconList = new ArrayList();
    packageMap = new HashMap();
    packageNames = new ArrayList();
  }

  protected final Object doInBackground(Object[] params) {
    // The activity fields appConfig and apps are written from the background thread.
    activity.appConfig = ((SystemUIApplication) activity.getApplication())
        .getColorConfig();
    activity.appConfig.refreshApps();
    activity.apps = activity.appConfig.getAppList();
    Collections.sort(activity.apps, new AppNameComparator());
    NotificationCenterActivity.initData(activity, sectionTitles, iconList, packageMap, labels, packageNames);
    return null;
  }

  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    // The registry receives the lists first, because the adapter.initData call on the next line
    // works from the counts the activity holds.
    activity.appRegistry.setData(labels, iconList, packageNames,
        sectionTitles, packageMap);
    adapter.initData(activity.enabledCount, activity.disabledCount);
    adapter.notifyDataSetChanged();
    clearLists();
  }
  
  private List sectionTitles;
  private List labels;
  private List iconList;
  private HashMap packageMap;
  private DragListAdapter adapter;

  public NotificationCenterLoadTask(
      NotificationCenterActivity activity,
      DragListAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    clearLists();
  }

  private void clearLists() {
    if (sectionTitles != null) {
      sectionTitles.clear();
      sectionTitles = null;
    }
    if (labels != null) {
      labels.clear();
      labels = null;
    }
    if (iconList != null) {
      iconList.clear();
      iconList = null;
    }
    if (packageMap != null) {
      packageMap.clear();
      packageMap = null;
    }

    // Nulling the adapter keeps the task from holding the list after it finishes.
    if (adapter != null) {
      adapter = null;
    }

    if (packageNames != null) {
      packageNames.clear();
      packageNames = null;
    }
  }

  /**
   * Lets the owning screen clear the task's lists early, for example when the screen goes away.
   */
  public void release() {
    clearLists();
  }
}
