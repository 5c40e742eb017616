/*
 * Routes taps on the About list by the tapped item's id, compared without regard to case. Each
 * known id runs one action: an update check, sharing, feedback, license validation, an about page,
 * build info after rapid taps on the version row, the user guide, or a fixed web address; any
 * other id does nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import cn.belrotor.ioslikeui.SettingInfo;

import mobi.ralvoto.license.LicenseManager;
import mobi.ralvoto.guide.Guide_Activity;
import org.ralvoto.analytics.AnalyticsManager;

final class AboutUsItemClickListener implements AdapterView.OnItemClickListener {
    final AboutUsActivity activity;

    AboutUsItemClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's items must be SettingInfo objects, and the id string, not the position,
        // picks the action.
        String settingId = ((SettingInfo) parent.getItemAtPosition(position)).getId();
        if ("update".equalsIgnoreCase(settingId)) {
            AnalyticsManager analytics = new AnalyticsManager(this.activity);
            analytics.markDone();
            analytics.startUpdateCheck();
            return;
        }
        if ("share".equalsIgnoreCase(settingId)) {
            this.activity.shareApp();
            return;
        }
        if ("feedback".equalsIgnoreCase(settingId)) {
            this.activity.openFeedback();
            return;
        }
        if ("validation".equalsIgnoreCase(settingId)) {
            LicenseManager localLicenseManager = LicenseManager.getInstance((Context) null);
            localLicenseManager.validate();
            return;
        }
        if ("more_ralvoto_apps".equalsIgnoreCase(settingId)) {
            AnalyticsManager analytics = new AnalyticsManager(this.activity);
            analytics.openAboutPage();
            return;
        }
        if ("version".equalsIgnoreCase(settingId)) {
            // clickTimes holds the uptimes of the latest taps, oldest first: shifting left by one
            // drops the oldest, and the new tap fills the last slot.
            System.arraycopy(this.activity.clickTimes, 1, this.activity.clickTimes, 0,
                    this.activity.clickTimes.length - 1);
            this.activity.clickTimes[(this.activity.clickTimes.length - 1)] = SystemClock.uptimeMillis();
            // Build info appears only when the oldest kept tap is at most 500 ms old, so every
            // slot must hold a tap from the last half second; with three slots, taps at 0, 200 and
            // 400 ms qualify, but taps at 0, 300 and 600 ms do not, since 0 is below 600 - 500 =
            // 100.
            if (this.activity.clickTimes[0] >= SystemClock.uptimeMillis() - 500L) {
                this.activity.showBuildInfo();
            }
        } else {
            if ("user_guide".equalsIgnoreCase(settingId)) {
                this.activity.startActivity(new Intent(this.activity, Guide_Activity.class));
                return;
            }
            if ("copyright".equalsIgnoreCase(settingId)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://m.vendor.example"));
                // If no activity can open the address, the exception is printed and the tap has no
                // other effect.
                try {
                    this.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
