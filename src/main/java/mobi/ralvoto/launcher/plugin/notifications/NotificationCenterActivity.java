/*
 * Shows a draggable list of apps split into two sections: apps whose on flag is set, then apps
 * whose flag is clear. The list also lets the user switch an app's state or open that app's
 * settings. onCreate builds the list with a header and footer, then creates an AppRegistry and a
 * DragListAdapter that share one appMap. It then starts NotificationCenterLoadTask, and initData
 * turns the apps list into aligned label, icon and package lists. Toggles from the adapter come
 * back through onCallBack, which updates appMap and persists the state. Row clicks open
 * AppSettingsActivity, and onActivityResult moves the row when that screen changed the app's
 * state.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.launcher.plugin.notifications.widget.DragListView;

public class NotificationCenterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterCallback {
    private final String logTag = "NotificationCenterActivity";

    private Button editButton;
    private DragListView dragListView;
    private Button closeButton;
    private View footerView;
    private View headerView;
    /**
     * True means the list is not in edit mode yet. A press on the right button flips this and
     * passes the opposite value to the adapter.
     */
    private boolean editMode = true;
    private NotificationCenterLoadTask loadTask;
    private DragListAdapter listAdapter;
    /**
     * initData casts every element to App, so only App objects may be stored here.
     */
    List apps = new ArrayList();
    AppRegistry appRegistry;
    AppConfigManager appConfig;
    String inCenterLabel;
    String notInCenterLabel;
    /**
     * initData only ever increments these counters. When onCreate builds the adapter, both still
     * hold their default 0.
     */
    int enabledCount;
    int disabledCount;
    private Intent settingsIntent;
    /**
     * These three fields record the clicked app so that onActivityResult can compare its state
     * before and after the settings screen.
     */
    private String selectedAppName;
    private String selectedPackageName;
    private boolean selectedAppEnabled;

    /**
     * Fills the list data: a section for the apps in the notification center,
     * followed by a section for the apps not in it.
     */
    static void initData(NotificationCenterActivity activity, List sectionTitles, List icons, HashMap appMap,
                         List labels, List packageNames) {
        // This is a separate counter for the second pass. Both passes walk the whole apps list, so
        // each app is checked twice.
        int index = 0;
        sectionTitles.add(activity.inCenterLabel);
        sectionTitles.add(activity.notInCenterLabel);
        int size = activity.apps.size();
        // Each section opens with a title row that has a null icon, a null package and the section
        // label. This keeps the three lists the same length and aligned index by index. For
        // example, apps A (on), B (off) and C (on) give labels [in, A, C, not-in, B] and packages
        // [null, A, C, null, B].
        icons.add(null);
        packageNames.add(null);
        labels.add(activity.inCenterLabel);
        Log.v("tracer", "initData  [=============== 111  == " + SystemClock.currentThreadTimeMillis());
        for (int i = 0; i < size; i++) {
            App app = (App) activity.apps.get(i);
            if (app.isOn()) {
                labels.add(app.getAppLabel().toString());
                icons.add(app.getAppIcon());
                packageNames.add(app.packageName.toString());
                activity.enabledCount++;
            }
            // Every app goes into appMap whether it is on or off, keyed by package name. If two
            // apps share a package, the later one wins.
            appMap.put(app.packageName.toString(), app);
        }
        Log.v("tracer", "initData  [=============== 222  == " + SystemClock.currentThreadTimeMillis());
        labels.add(activity.notInCenterLabel);
        icons.add(null);
        packageNames.add(null);
        // The second pass appends only the apps that are off, in the same order they appear in
        // apps.
        for (; index < size; index++) {
            App app = (App) activity.apps.get(index);
            if (!app.isOn()) {
                labels.add(app.getAppLabel().toString());
                icons.add(app.getAppIcon());
                packageNames.add(app.packageName.toString());
                activity.disabledCount++;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notifcation_center);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_layout, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);

        //init the center list.
        editButton = (Button) findViewById(R.id.buttonRight);
        dragListView = (DragListView) findViewById(R.id.drag_list);
        closeButton = (Button) findViewById(R.id.buttonLeft);
        dragListView.setOnItemClickListener(this);
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        dragListView.addHeaderView(headerView);
        dragListView.addFooterView(footerView);
        appRegistry = new AppRegistry();
        inCenterLabel = getString(R.string.elp_notification_in_notification_center);
        notInCenterLabel = getString(R.string.elp_notification_not_in_notification_center);
        // The adapter gets the same registry, so its toggles and this activity's lookups see the
        // same appMap entries.
        listAdapter = new DragListAdapter(this, appRegistry, enabledCount, disabledCount);
        listAdapter.setCallback(this);
        dragListView.setAdapter(listAdapter);
        // The task receives the adapter it fills. The three null Void arguments carry no data.
        loadTask = new NotificationCenterLoadTask(this, listAdapter);
        loadTask.execute(new Void[]{null, null, null});
    }

    @Override
    public void onItemClick(AdapterView parent, View itemView, int position,
                            long id) {
        // Header and footer rows are filtered out by comparing object references.
        if (footerView != itemView && headerView != itemView) {

            // The package is read from the row's text rather than from its position. Text that
            // matches no key in appMap leaves the click without effect.
            TextView selectedPackageNameTv = (TextView) itemView.findViewById(R.id.packge_name);
            selectedPackageName = selectedPackageNameTv.getText().toString();
            App mapApp = (App) appRegistry.appMap.get(selectedPackageName);
            if (mapApp != null) {

                Log.e("NotificationCenterActivity", "packageName  " + selectedPackageName);

                selectedAppName = mapApp.getAppLabel().toString();
                selectedAppEnabled = mapApp.isOn();
                // The intent is created once and then reused. Its "app" extra is overwritten on
                // each click.
                if (settingsIntent == null) {
                    settingsIntent = new Intent(this, AppSettingsActivity.class);
                }
                settingsIntent.putExtra("app", mapApp.packageName);
                // The request code 0 is not checked by onActivityResult, so any returning result
                // triggers its comparison.
                startActivityForResult(settingsIntent, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonLeft:
                finish();
                break;
            case R.id.buttonRight:
                if (editMode) {
                    editButton.setText(getString(R.string.elp_notification_finish_text));
                    editMode = false;
                    listAdapter.setEditMode(true);
                } else {
                    editButton.setText(getString(R.string.elp_notification_edit_text));
                    editMode = true;
                    listAdapter.setEditMode(false);
                }
                // The row views are redrawn so they reflect the new edit state.
                listAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onCallBack(boolean enabled, boolean notInCenter, String label, String pkg) {
        // get the app.
        App mapApp = (App) appRegistry.appMap.get(pkg);
        // A package not found in appMap is ignored. Otherwise the same App object is updated in
        // place, stored again under its key, and written out through saveToProvider.
        if (mapApp != null) {
            if (enabled) {
                mapApp.setOn(true);
            } else {
                mapApp.setOn(false);
            }
            appRegistry.appMap.put(pkg, mapApp);
            mapApp.saveToProvider();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The app's on state from the click is compared with the stored config to see whether the
        // settings screen changed it. An app no longer found leaves the list as it is.
        App app = appConfig.getAppByPackage(selectedPackageName);
        if (app != null && selectedAppEnabled != app.isOn()) {
            appRegistry.appMap.put(selectedPackageName, app);
            listAdapter.dropItem(selectedAppName, selectedPackageName, app);
        }
    }
    
    @Override
    protected void onDestroy() {
        // The task is cancelled only while it is RUNNING, but it is released in every state before
        // the adapter it fills is released.
        if (loadTask != null) {
            if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
            }
            loadTask.release();
            loadTask = null;
        }
        if (appRegistry != null) {
        	appRegistry.release();
        }
        if (listAdapter != null) {
        	listAdapter.release();
        	listAdapter = null;
        }
        
        if (appConfig != null) {
        	appConfig.clearAppList();
        }
        dragListView = null;

        // super.onDestroy runs last, after this activity's own objects have been let go.
        super.onDestroy();
    }
}
