/*
 * Builds the status bar color screen for one app. It reads the package from the "app" extra, finds
 * that app's App in the application's color config, and shows three groups of settings: per-app
 * options, a preview and a color palette. Before the first group is rendered, each callback of
 * type AppSwitchSettingCb in that group is bound to this app, so its switches act on it.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.CommonSettingInfo;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingsController;

import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.settings.settingcb.AppSwitchSettingCb;

public class StatusColorSettingsActivity extends AbsSettingsActivity {

    private App app;

    /**
     * Returns null until initViews() has run.
     */
    public App getApp() {
        return app;
    }

    @Override
    protected final void initViews() {

        // The returned App is used without a null check, so the extra must name a package found in
        // the color config.
        String appPackageName = getIntent().getStringExtra("app");
        app = ((SystemUIApplication) getApplication()).getColorConfig().getAppByPackage(appPackageName);
        Log.v("StatusColorSettingsActivity", "mApp ============= " + app);
        // The application context is given to the app, not this activity.
        app.setContext(this.getApplicationContext());
        // The title is the app's label followed by the status bar color text.
        setTitle(app.getAppLabel() + this.getResources().getString(R.string.elp_notification_status_bar_color));

        SettingsController settingsController = SettingsController.getInstance(this,
                R.array.settings0, R.array.settings_end);


        // App settings, bound to the current app
        List colorSettingsList = settingsController.getSettingInfoList(R.array.settings_status_0);
        // Only callbacks of type AppSwitchSettingCb are bound to the app. Other items in the group
        // keep their callbacks as they are.
        for (int i = 0, n = colorSettingsList.size(); i < n; i++) {
            CommonSettingInfo item = (CommonSettingInfo) colorSettingsList.get(i);
            CommonSettingInfo.SettingCallback cb = item.getOnClickCb();
            if (cb != null && cb instanceof AppSwitchSettingCb) {
                ((AppSwitchSettingCb) cb).setApp(app);
            }
        }
        IosLikeListContainer colorContainer = new IosLikeListContainer(this);
        colorContainer.genListView(colorSettingsList);
        addView(colorContainer);

        // Configure the status bar preview
        List previewSettingsList = settingsController.getSettingInfoList(R.array.settings_status_1);
        IosLikeListContainer previewContainer = new IosLikeListContainer(this);
        previewContainer.setTitle(R.string.elp_notification_preview);
        previewContainer.genListView(previewSettingsList);
        addView(previewContainer);

        // Configure the color palette
        List standardSettingsList = settingsController.getSettingInfoList(R.array.settings_status_2);
        IosLikeListContainer standardContainer = new IosLikeListContainer(this);
        standardContainer.setTitle(R.string.elp_notification_palette);
        standardContainer.genListView(standardSettingsList);
        addView(standardContainer);
    }
}
