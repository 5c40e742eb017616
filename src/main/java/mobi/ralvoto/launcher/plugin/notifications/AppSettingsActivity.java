/*
 * Shows per-app notification settings for the package named by the "app" extra, in four lists.
 * These are general app settings (taps go to AppSettingsItemClickListener), a titled filter list,
 * alert style, and lock-screen options. The App is looked up from the application's color config.
 * Every AppSwitchSettingCb found in the general, filter and lock-screen lists is bound to it with
 * setApp, so those switches act on this app's configuration.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.CommonSettingInfo;
import cn.belrotor.ioslikeui.CommonSettingInfo.SettingCallback;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingsController;

import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.settings.settingcb.AppSwitchSettingCb;

public class AppSettingsActivity extends AbsSettingsActivity {
    /**
     * The App for the package given in the intent; set in initViews and read by other classes
     * through getApp.
     */
    private App app;

    private List filterList;

    public App getApp() {
        return app;
    }

    private IosLikeListContainer filterContainer;

    @Override
    protected final void initViews() {
        String packageName = this.getIntent().getStringExtra("app");
        // Expects the launching intent to carry an "app" extra naming a package known to the color
        // config; the lines after use the result directly.
        app = ((SystemUIApplication) getApplication()).getColorConfig().getAppByPackage(
                packageName);
        Log.v("AppSettingsActivity", "mApp ============= " + app);
        // The application context is passed, so the App does not hold on to this activity.
        app.setContext(getApplicationContext());
        setTitle(app.getAppLabel());

        SettingsController controller = SettingsController.getInstance(this, R.array.settings0, R.array.settings_end);
        List infoList = controller.getSettingInfoList(R.array.settings_app_0);
        int len = infoList.size();
        for (int i = 0; i < len; i++) {
            CommonSettingInfo inf = (CommonSettingInfo) infoList.get(i);
            SettingCallback cb = inf.getOnClickCb();
            // instanceof is already false for null, so the null test adds nothing; callbacks of
            // other types are left untouched.
            if (cb != null && cb instanceof AppSwitchSettingCb) {
                ((AppSwitchSettingCb) cb).setApp(app);
            }
        }
        IosLikeListContainer listView = new IosLikeListContainer(this);
        listView.genListView(infoList);
        addView(listView);
        AppSettingsItemClickListener itemClickListener = new AppSettingsItemClickListener(this);
        listView.getListView().setOnItemClickListener(itemClickListener);

        // Kept in a field, together with filterContainer, unlike the other lists.
        filterList = controller.getSettingInfoList(R.array.elp_notification_settings_filter);
        int filterlen = filterList.size();
        for (int i = 0; i < filterlen; i++) {
            CommonSettingInfo inf = (CommonSettingInfo) filterList.get(i);
            SettingCallback cb = inf.getOnClickCb();
            if (cb != null && cb instanceof AppSwitchSettingCb) {
                ((AppSwitchSettingCb) cb).setApp(app);
            }
        }
        filterContainer = new IosLikeListContainer(this, true);
        filterContainer.setTitle(R.string.elp_notification_filter);
        filterContainer.genListView(filterList);
        addView(filterContainer);

        List alertstyle_list = controller.getSettingInfoList(R.array.settings_app_1);
        IosLikeListContainer alert_style_list_view = new IosLikeListContainer(this);
        alert_style_list_view.setDescription(getResources().getString(R.string.elp_notification_style_desc));
        alert_style_list_view.setTitle(R.string.elp_notification_alert_style);
        alert_style_list_view.genListView(alertstyle_list);
        addView(alert_style_list_view);

        List lock_list = controller.getSettingInfoList(R.array.settings_app_2);
        int lock_list_len = lock_list.size();
        for(int i = 0;i < lock_list_len;i++){
            CommonSettingInfo inf = (CommonSettingInfo) lock_list.get(i);
            SettingCallback cb = inf.getOnClickCb();
            if (cb != null && cb instanceof AppSwitchSettingCb) {
                ((AppSwitchSettingCb) cb).setApp(app);
            }
        }
        IosLikeListContainer lock_list_view = new IosLikeListContainer(this);
        lock_list_view.genListView(lock_list);
        lock_list_view.setDescription(getResources().getString(R.string.elp_notification_lock_screen_desc));
        addView(lock_list_view);
    }

}
