/*
 * Builds the plugin's main settings screen from three groups of settings defined in array
 * resources, each shown in its own list container: service, appearance and others. initViews wires
 * the click listeners and starts an update check. When the license check fails, it removes the
 * widget entry, and it subscribes to license changes through versionListener, which onDestroy
 * unsubscribes. It also starts the system UI service and shows a guide once for each app version.
 * onResume refreshes the service on/off footer and reloads the widget and status bar views when
 * their preferences are set. showOperatorsDialog edits the carrier name, and finish hands a flag
 * back to the caller.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.IPhoneDialog;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;
import cn.belrotor.ioslikeui.SettingsController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mobi.ralvoto.license.AppVersionListener;
import mobi.ralvoto.license.LicenseManager;
import mobi.ralvoto.launcher.plugin.notifications.service.RalvotoNotificationsService;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.NetworkOperatorHelper;
import org.ralvoto.analytics.AnalyticsManager;
import org.ralvoto.uihelper.util.FirstLaunchCallback;
import org.ralvoto.uihelper.util.FirstLaunchFlags;
import org.ralvoto.uihelper.util.PackageVersionHelper;

public class NotificationsActivity extends AbsSettingsActivity {
    private List settings0List;
    private List settings2List;
    private AnalyticsManager analytics;
    private IosLikeListContainer serviceContainer;
    private IosLikeListContainer appearanceContainer;
    /**
     * This container holds the third group, whose widget entry is removed or restored by
     * switchToFree and switchToNormal.
     */
    private IosLikeListContainer otherContainer;

    /**
     * Listener of application license
     */
    private final AppVersionListener versionListener = new VersionSwitchListener2(this);

    /**
     * Listen for keyboard events.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   Description of the key event.
     * @return If you handled the event, return true. If you want to allow the normal handling of the event to be continued, return false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finish, the key event still goes to the superclass, because its result is returned
        // rather than true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected final void initViews() {

        setTitle(R.string.elp_notification_app_name);
        enableReturnButton(true);
        // Get current setting items from the array resources
        SettingsController settingsController = SettingsController.getInstance(this,
                R.array.settings0, R.array.settings_end);

        serviceContainer = new IosLikeListContainer(this);
        settings0List = settingsController.getSettingInfoList(R.array.settings0);
        // This must run after settings0List is assigned, because it writes the footer of that
        // list's second item. It must also run before genListView so the first render shows the
        // status.
        updateServiceStatus();
        serviceContainer.genListView(settings0List);
        serviceContainer.setDescription(getString(R.string.elp_notification_activity_notification_service_description));
        addView(serviceContainer);
        serviceContainer.getListView().setOnItemClickListener(new AccessibilityClickListener(this));

        appearanceContainer = new IosLikeListContainer(this);
        List appearanceList = settingsController.getSettingInfoList(R.array.settings1);
        appearanceContainer.genListView(appearanceList);
        addView(appearanceContainer);
        appearanceContainer.getListView().setOnItemClickListener(new SettingsItemClickListener(this));

        otherContainer = new IosLikeListContainer(this);
        settings2List = settingsController.getSettingInfoList(R.array.settings2);
        otherContainer.genListView(settings2List);
        addView(otherContainer);
        analytics = new AnalyticsManager(this);
        analytics.startUpdateCheck();

        // The third container already exists at this point, which switchToFree needs because it
        // rebuilds that container's list.
        if (!LicenseManager.getInstance(this.getApplicationContext()).isLicensed()) {
            Log.e("NotificationsSettingsActivity", " switchToFree  ....  ");
            switchToFree();
        }
        Log.e("NotificationsSettingsActivity", " registerAppVersionSwitcher  ....  ");
        // The listener is registered on the application context's LicenseManager, and onDestroy
        // unregisters the same object.
        LicenseManager.getInstance(this.getApplicationContext()).registerListener(versionListener);

        ((SystemUIApplication) getApplication()).startSystemUiService();

        // The this != null test always holds inside an instance method, so the block always runs.
        FirstLaunchCallback guideListener = new GuideStartListener(this);
        if (this != null) {
            String packageName = getPackageName();
            int versionCode = PackageVersionHelper.getVersionCode(this, packageName);
            String versionName = PackageVersionHelper.getVersionName(this, packageName);
            // The first-install flag is cleared here without any other action.
            if (FirstLaunchFlags.isFirst(this, "key_first_install_uihelper")) {
                FirstLaunchFlags.clearFirst(this, "key_first_install_uihelper");
            }
            // The guide is shown once for each app version
            String versionKey = versionName + "_" + versionCode;
            if (FirstLaunchFlags.isFirst(this, versionKey)) {
                // The guide is started before the flag is cleared, so the launch that first sees
                // the flag is the one that shows the guide.
                guideListener.onFirstLaunch();
                FirstLaunchFlags.clearFirst(this, versionKey);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LicenseManager.getInstance(this.getApplicationContext()).unregisterListener(versionListener);
    }

    /**
     * Show operates setting dialog.
     *
     * @param context Application context.
     */
    public void showOperatorsDialog(Context context) {

        // This caps the carrier name at 16 characters, both when typing and when filling the
        // field.
        final int operatesMaxLength = 16;
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String operatesName = sharedPreferences.getString("operates_setting", "");
        // When no name has been saved, the current network's service name is used if the network
        // is available. Otherwise the operator label is used.
        if (operatesName == null
                || "".equals(operatesName)
                || operatesName.length() <= 0) {
            final boolean networkAvailable = NetworkOperatorHelper.isNetworkAvailable(getApplicationContext());
            if (networkAvailable) {
                operatesName = NetworkOperatorHelper.getServiceName(getApplicationContext(), null).toString();
            } else {
                operatesName = NetworkOperatorHelper.getOperatorLabel(getApplicationContext()).toString();
            }

        }
        IPhoneDialog.BuilderEx builder = new IPhoneDialog.BuilderEx(context);
        builder.setTitle(R.string.elp_notification_settings_operates_name);

        final EditText editText = new EditText(context);
        editText.setSingleLine();
        builder.setView(editText);
        // The length filter is set before setText, so a longer saved name shows cut to 16
        // characters.
        final InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(operatesMaxLength);
        editText.setFilters(filters);
        editText.setText(operatesName);
        // The dialog's content area is three text heights tall, enough for one line of input.
        builder.setViewHeight((int) editText.getTextSize() * 3);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // The cursor is placed at the end of the name but never past 16. For example, a
        // 20-character name puts it at position 16, the end of the cut text.
        if (operatesName != null) {
            editText.setSelection(operatesName.length() > operatesMaxLength ? operatesMaxLength : operatesName.length());
        }
        // The save listener gets the field, the starting name and the preferences, so it can
        // compare and store the new value. Cancel only closes the dialog.
        builder.setPositiveButton(R.string.fix_button, new OperatesSaveClickListener(this, editText, operatesName, sharedPreferences));
        builder.setNegativeButton(R.string.cancel_button, null).show();
        // The current dialog is fetched after show, so touching outside closes the dialog that was
        // just opened.
        IPhoneDialog.BuilderEx.getCurrentDialog().setCanceledOnTouchOutside(true);

    }

    private void updateServiceStatus() {
        // The footer goes on index 1 of the service group, so that group must have at least two
        // items.
        if (RalvotoNotificationsService.getConnected()) {
            ((SettingInfo) settings0List.get(1)).setFoot(getString(R.string.elp_notification_service_on));
        } else {
            ((SettingInfo) settings0List.get(1)).setFoot(getString(R.string.elp_notification_service_off));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateServiceStatus();
        // The list is rebuilt so the footer text set above is shown after returning to this
        // screen.
        serviceContainer.genListView(settings0List);
        if (SystemUIApplication.readBooleanResPrefWithDefault(this, R.string.show_widget_on_off, false)) {
            // A failure while loading the widget is printed and then ignored, so the rest of
            // onResume still runs.
            try {
                ((SystemUIApplication) this.getApplication()).loadWidgetView(SystemUIApplication.readIntPref(this, "widget_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (SystemUIApplication.readBooleanResPref(this,
                R.string.status_bar_show)) {
            ((SystemUIApplication) this.getApplication()).updateStatusBarVersion();
        }

    }

    @Override
    public void finish() {
        // The ralvoto_notification flag is returned under "key". The result must be set before
        // super.finish().
        this.setResult(Activity.RESULT_OK, getIntent().
                putExtra("key", SystemUIApplication.readBooleanResPref(getBaseContext(), R.string.ralvoto_notification)));
        super.finish();
    }


    public void switchToNormal() {
        // The full third list is shown again, including the widget entry.
        otherContainer.genListView(settings2List);
    }

    /**
     * Switch to Theme free style.
     */
    public void switchToFree() {
        List list = settings2List;
        // The work is done on a copy, so settings2List keeps the widget entry for switchToNormal.
        // Every item whose id equals the widget_key string is dropped.
        final List removeList = new ArrayList();
        removeList.addAll(list);
        Iterator it = removeList.iterator();
        while (it.hasNext()) {
            if (this.getResources().getString(R.string.widget_key).equals(((SettingInfo) it.next()).getId())) {
                it.remove();
            }

        }
        otherContainer.genListView(removeList);
    }

}
