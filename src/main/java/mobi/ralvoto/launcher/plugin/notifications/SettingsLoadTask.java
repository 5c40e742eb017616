/*
 * Loads the app list for the notifications settings screen off the main thread, then fills its
 * drag list. onPreExecute creates fresh lists. doInBackground refreshes the app config and has
 * NotificationsSettingsActivity.initData fill the lists, with no sorting step. onPostExecute, back
 * on the main thread, passes the lists to the activity's registry, has the adapter add its none
 * rows and boundaries, and swaps the loading layout for the list. Afterwards, or on cancel, the
 * task empties its lists and drops its adapter reference.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class SettingsLoadTask extends AsyncTask {
  private List sectionTitles;
  private List labels;
  private List iconList;
  private HashMap packageMap;
  final NotificationsSettingsActivity activity;

  protected final void onPreExecute() {
    super.onPreExecute();
    sectionTitles = new ArrayList();
    labels = new ArrayList();
    iconList = new ArrayList();
    packageMap = new HashMap();
    packageNames = new ArrayList();
  }

  protected final Object doInBackground(Object[] params) {
    Log.d("app",
        "+befor doInBackground()  System.currentTimeMillis()="
        + System.currentTimeMillis());
    // appConfig and apps are written from the background thread, before initData reads them.
    activity.appConfig = ((SystemUIApplication) activity.getApplication())
        .getColorConfig();
    activity.appConfig.refreshApps();
    Log.d("app","+center doInBackground()  System.currentTimeMillis()=" 
        	+ System.currentTimeMillis());
    activity.apps = activity.appConfig.getAppList();
    NotificationsSettingsActivity.initData(activity, sectionTitles, iconList, packageMap, labels, packageNames);
    Log.d("app","+after  doInBackground()  System.currentTimeMillis()=" 
    	+ System.currentTimeMillis());
    
    return null;
  }

  protected final void onPostExecute(Object result) {
    super.onPostExecute(result);
    Log.d("app", "befor onPostExecute()  System.currentTimeMillis()="
        + System.currentTimeMillis());
    // The registry is set first, and the adapter.initData call on the next line works from the
    // counts the activity holds.
    activity.appRegistry.setData(labels, iconList, packageNames,
        sectionTitles, packageMap);
    adapter.initData(activity.enabledCount, activity.disabledCount);
    adapter.notifyDataSetChanged();
    // These four view calls match what SettingsHandler does for message 3, so the screen leaves
    // its loading state here as well.
    activity.contentLayout.setVisibility(View.GONE);
    activity.listView.setVisibility(View.VISIBLE);
    activity.loadingView1.clearAnimation();
    activity.loadingView2.clearAnimation();
    // Clearing runs only after the adapter has been initialised and redrawn.
    clearLists();
    Log.d("app", "after onPostExecute()  System.currentTimeMillis()="
        + System.currentTimeMillis());
  }

  private DragListAdapter adapter;

  private List packageNames;

  public SettingsLoadTask(
      NotificationsSettingsActivity activity,
      DragListAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  protected void onCancelled() {
    super.onCancelled();
    // A cancelled task never reaches onPostExecute, so its lists are cleared here instead.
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

    // Dropping the adapter reference stops a finished task from keeping the list reachable.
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
