/*
 * Shows the two-section app list (apps on, then apps off), with a loading animation in place until
 * SettingsLoadTask fills the adapter and setListViewVisible reveals the list. onCreate inflates
 * the header and footer and creates the registry. It then calls init to find views, start the
 * animations and hide the list, and requestData to build the adapter and start the task. initData
 * builds the aligned label, icon and package lists, and onCallBack saves state toggled in the
 * adapter. Row clicks open AppSettingsActivity, and onActivityResult moves a row when its app's
 * state changed or the app is gone. onDestroy releases the task, registry, adapter and config
 * list.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.launcher.plugin.notifications.widget.DragListView;

public class NotificationsSettingsActivity extends MultiLanguageBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterCallback {

    private Button editButton;
    DragListView listView;
    private Button closeButton;
    /**
     * True means the list is not in edit mode. editButtonChange flips it and passes the opposite
     * value to the adapter.
     */
    private boolean editMode = true;
    private SettingsLoadTask loadTask;
    private DragListAdapter listAdapter;
    List apps = new ArrayList();
    AppRegistry appRegistry;
    AppConfigManager appConfig;
    String inCenterLabel;
    String notInCenterLabel;
    /**
     * initData only ever increments these counters. When requestData builds the adapter, both
     * still hold 0.
     */
    int enabledCount;
    int disabledCount;
    private Intent settingsIntent;
    private String selectedAppName;
    private String selectedPackageName;
    private boolean selectedAppEnabled;
    private View footerView;
    private View headerView;

    // animation.
    TextView loadingView1;
    /**
     * Both views must have an AnimationDrawable background, because init casts and starts them.
     */
    TextView loadingView2;

    // content
    LinearLayout contentLayout;
    /**
     * The handler is created with the activity itself when the object is constructed, before
     * onCreate runs.
     */
    private Handler uiHandler = new SettingsHandler(this);

    /**
     * Fills the list data: a section for the apps in the notification center,
     * followed by a section for the apps not in it.
     */
    static void initData(NotificationsSettingsActivity activity, List sectionTitles, List icons, HashMap appMap,
                         List labels, List packageNames) {
        // This counter is used only by the second pass. Each pass reads every app in apps.
        int index = 0;
        sectionTitles.add(activity.inCenterLabel);
        sectionTitles.add(activity.notInCenterLabel);
        int size = activity.apps.size();
        // A title row with a null icon and a null package opens each section, so the three lists
        // stay the same length. For example, apps A (off) and B (on) give labels [in, B, not-in,
        // A] and packages [null, B, null, A].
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
            // appMap receives every app, on or off, keyed by package name.
            appMap.put(app.packageName.toString(), app);
        }
        Log.v("tracer", "initData  [=============== 222  == " + SystemClock.currentThreadTimeMillis());
        labels.add(activity.notInCenterLabel);
        icons.add(null);
        packageNames.add(null);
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
        Log.d("app", "berfor NotificationCenterActivity.onCreate()  System.currentTimeMillis()=" + System.currentTimeMillis());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before init, because init looks its views up by id.
        setContentView(R.layout.notifcation_center);
        // init
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_layout, null);
        // The registry is created before requestData, which hands it to the adapter.
        appRegistry = new AppRegistry();
        //init view.
        this.init();
        // request data.
        this.requestData();
        Log.d("app", "after NotificationCenterActivity.onCreate()  System.currentTimeMillis()=" + System.currentTimeMillis());
    }

    public void init() {
        //init the center list.
        editButton = (Button) findViewById(R.id.buttonRight);
        listView = (DragListView) findViewById(R.id.drag_list);
        closeButton = (Button) findViewById(R.id.buttonLeft);
        loadingView1 = (TextView) findViewById(R.id.loading_view_1);
        loadingView2 = (TextView) findViewById(R.id.loading_view_2);
        contentLayout = (LinearLayout) findViewById(R.id.layout);

        // These casts fail unless the layout gives both views animation-list backgrounds.
        AnimationDrawable animationDrawable1 = (AnimationDrawable) loadingView1.getBackground();
        AnimationDrawable animationDrawable2 = (AnimationDrawable) loadingView2.getBackground();
        animationDrawable1.start();
        animationDrawable2.start();
        listView.setOnItemClickListener(this);
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // The header is added as not selectable, so it does not take clicks. The footer is
        // selectable and is filtered out in onItemClick instead.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView);
        //content
        listView.setVisibility(View.GONE);
        //loading view.
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonLeft:
                finish();
                break;
            case R.id.buttonRight:
                editButtonChange();
                break;

        }
    }

    /**
     * This requires requestData to have run, since it uses listAdapter.
     */
    public void editButtonChange() {
        if (editMode) {
            editButton.setText(getString(R.string.elp_notification_finish_text));
            editMode = false;
            listAdapter.setEditMode(true);
        } else {
            editButton.setText(getString(R.string.elp_notification_edit_text));
            editMode = true;
            listAdapter.setEditMode(false);
        }
        listAdapter.notifyDataSetChanged();
    }

    public void setListViewVisible(boolean isVisible) {
        // The list is shown for any argument value, and the loading layout is left as it is.
        this.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCallBack(boolean enabled, boolean notInCenter, String label, String pkg) {
        // get the app.
        App mapApp = (App) appRegistry.appMap.get(pkg);
        // An unknown package is ignored. Otherwise the same App object is updated, put back and
        // saved through saveToProvider.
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
    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                            long id) {
        // The header and footer are skipped by comparing object references.
        if (footerView != itemView && headerView != itemView) {

            // The package comes from the row's text, so text that is not a key in appMap leaves
            // the click without effect.
            TextView selectedPackageNameTv = (TextView) itemView.findViewById(R.id.packge_name);
            selectedPackageName = selectedPackageNameTv.getText().toString();
            App mapApp = (App) appRegistry.appMap.get(selectedPackageName);
            if (mapApp != null) {
                Log.e("NotificationsSettingsActivity", "packageName  " + selectedPackageName);
                selectedAppName = mapApp.getAppLabel().toString();
                selectedAppEnabled = mapApp.isOn();
                // The intent is built once and reused, with its "app" extra replaced on each
                // click.
                if (settingsIntent == null) {
                    settingsIntent = new Intent(this, AppSettingsActivity.class);
                }
                settingsIntent.putExtra("app", mapApp.packageName);
                startActivityForResult(settingsIntent, 0);
            }
        }
    }

    /**
     * This must follow init, because it sets the adapter on listView. The labels must also be read
     * here, before the task starts.
     */
    public void requestData() {
        inCenterLabel = getString(R.string.elp_notification_in_notification_center);
        notInCenterLabel = getString(R.string.elp_notification_not_in_notification_center);
        listAdapter = new DragListAdapter(this, appRegistry, enabledCount, disabledCount);
        listAdapter.setCallback(this);
        listView.setAdapter(listAdapter);
        loadTask = new SettingsLoadTask(this, listAdapter);
        loadTask.execute(new Void[]{null, null, null});
    }

    /**
     * Listen for keyboard events.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return If you handled the event, return true. If you want to allow the normal handling of the event to be continued, return false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Nothing is done until an app has been clicked, because selectedPackageName starts as
            // null.
            if (selectedPackageName != null) {
                App app = appConfig.getAppByPackage(selectedPackageName);
                // A missing app also counts as a change. In that case null is stored under the
                // package and passed to dropItem. Any exception is printed, so the return from the
                // settings screen does not end this activity.
                if (app == null || selectedAppEnabled != app.isOn()) {
                    appRegistry.appMap.put(selectedPackageName, app);
                    listAdapter.dropItem(selectedAppName, selectedPackageName, app);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            // The task is cancelled only while it is RUNNING, but it is always released and
            // cleared.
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
        listView = null;

        super.onDestroy();
    }

}
