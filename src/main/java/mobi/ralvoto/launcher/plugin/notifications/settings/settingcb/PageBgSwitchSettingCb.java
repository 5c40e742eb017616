/*
 * Stores a page background switch in the default shared preferences under the row's id, off by
 * default, and broadcasts REFRESH_UI after each change so the settings screen can update.
 */
package mobi.ralvoto.launcher.plugin.notifications.settings.settingcb;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import cn.belrotor.ioslikeui.CommonSettingInfo;
import cn.belrotor.ioslikeui.SettingInfo;

import mobi.ralvoto.launcher.plugin.notifications.NotifiPageBgSettingsActivity;

/**
 * The page background switch: keeps its state under the row's id and asks the screen to show or
 * hide the picture row.
 */
public class PageBgSwitchSettingCb implements CommonSettingInfo.SettingCallback {
    @Override
    public boolean isChecked(Context context, SettingInfo info) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(info.getId(), false);
    }

    @Override
    public void onCheckedChanged(Context context, SettingInfo info, boolean checked) {
        // commit writes synchronously, so the value is stored before the broadcast goes out and a
        // receiver that rereads it sees the new state.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(info.getId(), checked).commit();
        context.sendBroadcast(new Intent(NotifiPageBgSettingsActivity.REFRESH_UI));
    }
}
