/*
 * Connects switch rows in the settings UI to the fields of one App. isChecked and onCheckedChanged
 * dispatch on the row id through the same chain of ids, so each id reads and writes one field.
 * setApp must run before either callback, and each change is saved at once.
 */
package mobi.ralvoto.launcher.plugin.notifications.settings.settingcb;

import android.content.Context;

import cn.belrotor.ioslikeui.CommonSettingInfo;
import cn.belrotor.ioslikeui.SettingInfo;

import mobi.ralvoto.launcher.plugin.notifications.config.App;

/**
 * Switch row bound to one App: the row's id, the name of the App's column, picks the field that
 * the switch shows and sets. Each change is saved through the provider.
 */
public class AppSwitchSettingCb implements CommonSettingInfo.SettingCallback {
    private App app;

    public void setApp(App app) {
        this.app = app;
    }

    @Override
    public boolean isChecked(Context context, SettingInfo info) {
        String id = info.getId();
        // Ids are compared exactly. The filter_mode row maps to the allow-ongoing field, and any
        // id not in the chain, including a misspelled one, falls through to standbyField1.
        if ("is_on".equals(id)) {
            return app.isOn();
        } else if ("show_in_locker".equals(id)) {
            return app.isShowInLocker();
        } else if ("show_in_launcher".equals(id)) {
            return app.isShowInLauncher();
        } else if ("filter_mode".equals(id)) {
            return app.isFilterAllowOngoing();
        } else if ("filter_alert_change".equals(id)) {
            return app.isFilterAlertChange();
        } else if ("has_custom_status_bar_color".equals(id)) {
            return app.hasCustomStatusBarColor();
        }
        // Fallback for every other id, matching the else branch of onCheckedChanged.
        return app.isStandbyField1();
    }

    @Override
    public void onCheckedChanged(Context context, SettingInfo info, boolean checked) {
        String id = info.getId();
        if ("is_on".equals(id)) {
            app.setOn(checked);
        } else if ("show_in_locker".equals(id)) {
            app.setShowInLocker(checked);
        } else if ("show_in_launcher".equals(id)) {
            app.setShowInLauncher(checked);
        } else if ("filter_mode".equals(id)) {
            app.setFilterAllowOngoing(checked);
        } else if ("filter_alert_change".equals(id)) {
            app.setFilterAlertChange(checked);
        } else if ("has_custom_status_bar_color".equals(id)) {
            app.setHasCustomStatusBarColor(checked);
        } else {
            app.setStandbyField1(checked);
        }
        // Saves after every toggle, whichever field changed, so the stored App follows the UI one
        // switch at a time.
        app.saveToProvider();
    }
}
