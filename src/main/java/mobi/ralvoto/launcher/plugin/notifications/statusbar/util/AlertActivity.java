/*
 * Shows one notification as a small screen with the posting app's icon and label, the ticker text
 * and a single OK button. onCreate adds the activity to PhoneStatusBar.alertActivities and
 * onDestroy removes it, so every alert that is created leaves the list when it is destroyed. OK
 * sends the notification's content intent, if it has one, and closes the screen.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;

/**
 * Alert style 4: shows the notification of the extra "notification" with the app's icon and name;
 * OK sends its content intent. Open alerts are listed in PhoneStatusBar.alertActivities.
 */
public class AlertActivity extends Activity implements View.OnClickListener {
    private PendingIntent contentIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the null check, so an alert that finishes at once stays listed until its
        // onDestroy removes it.
        PhoneStatusBar.alertActivities.add(this);
        setContentView(R.layout.custom_alert_dialog);
        StatusBarNotification n = (StatusBarNotification) getIntent().getParcelableExtra("notification");
        // Without the extra there is nothing to show, and the layout's views are left untouched.
        if (n == null) {
            finish();
            return;
        }
        contentIntent = n.notification.contentIntent;
        PackageManager pm = getPackageManager();
        // If the package is not installed, the title falls back to the package name and the icon
        // stays as the layout has it.
        try {
            ApplicationInfo info = pm.getApplicationInfo(n.pkg, 0);
            ((ImageView) findViewById(R.id.custom_alert_icon)).setImageDrawable(pm.getApplicationIcon(info));
            ((TextView) findViewById(R.id.custom_alert_title)).setText(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            ((TextView) findViewById(R.id.custom_alert_title)).setText(n.pkg);
        }
        ((TextView) findViewById(R.id.message_content)).setText(n.notification.tickerText);
        findViewById(R.id.custom_alert_btn_0k).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A notification without a content intent only closes the alert.
        if (contentIntent != null) {
            // A cancelled intent is logged, and the alert still closes.
            try {
                contentIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Log.w("AlertActivity", "content intent canceled: " + e);
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        PhoneStatusBar.alertActivities.remove(this);
        super.onDestroy();
    }
}
