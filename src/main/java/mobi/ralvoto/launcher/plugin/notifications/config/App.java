/*
 * Holds one app's notification preferences as ints, with the switches set to 0 or 1 by their
 * setters, so they map directly onto content-provider columns and Parcel values. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order. setContext must
 * come before any method that uses the package manager, the content resolver or
 * NotificationsPlugin. saveToProvider inserts the record the first time and updates it by rowId
 * afterwards. shouldFilter combines the flags with the sending channel and the notification's
 * flags to decide whether a notification is dropped, and may fill in a missing ticker text.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import android.app.Notification;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPlugin;

/**
 * Notification settings of one app. Implements Parcelable.
 */
public class App implements Parcelable {
    public CharSequence packageName;
    /**
     * -1 until the record is stored; saveToProvider treats any value of 0 or less as new and
     * inserts a row.
     */
    public int rowId = -1;
    public int on = 0;
    public int hasCustomStatusBarColor = 0;
    public int customStatusBarColor = Color.BLACK;
    /**
     * 1 drops ongoing notifications and 0 allows them; setFilterAllowOngoing stores the inverse of
     * its argument.
     */
    public int filterMode = 0;
    public int filterAlertChange = 0;
    public int standbyField1 = 0;
    public int standbyField2 = 0;
    /**
     * setAlertStyle keeps this at 1, 2 or 4, with 1 as the fallback.
     */
    public int alertStyle = 1;
    public int showInLocker = 0;
    public int showInLauncher = 1;
    /**
     * Null until setContext is called; getAppLabel and getAppIcon then return null, while the
     * other methods that use it need it set.
     */
    private Context context = null;

    /**
     * Builds a new App holding the same integer settings and rowId.
     */
    protected Object clone() {
        App copy = new App();
        copy.rowId = this.rowId;
        copy.on = this.on;
        copy.hasCustomStatusBarColor = this.hasCustomStatusBarColor;
        copy.customStatusBarColor = this.customStatusBarColor;
        copy.filterMode = this.filterMode;
        copy.alertStyle = this.alertStyle;
        copy.showInLocker = this.showInLocker;
        copy.showInLauncher = this.showInLauncher;
        copy.filterAlertChange = this.filterAlertChange;
        copy.standbyField1 = this.standbyField1;
        copy.standbyField2 = this.standbyField2;
        return copy;
    }

    /**
     * Parcelable requires this public static CREATOR field so that App objects can be rebuilt from
     * a Parcel.
     */
    public static final Parcelable.Creator<App> CREATOR = new AppCreator();

    public App() {
    }

    public App(Parcel in) {
        rowId = in.readInt();
        // A leading int says whether a package name follows, matching writeToParcel, so a null
        // name comes back as null.
        if (in.readInt() != 0) {
            packageName = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        // From here the read order must match writeToParcel exactly, or each later value lands in
        // the wrong field.
        on = in.readInt();
        hasCustomStatusBarColor = in.readInt();
        customStatusBarColor = in.readInt();
        alertStyle = in.readInt();
        showInLocker = in.readInt();
        showInLauncher = in.readInt();
        filterMode = in.readInt();
        filterAlertChange = in.readInt();
        standbyField1 = in.readInt();
        standbyField2 = in.readInt();
    }

    public String toString() {
        return "App(" + "id = " + rowId + " is_on = " + on + " has_custom_status_bar_color = "
                + hasCustomStatusBarColor + " custom_status_bar_color = " + customStatusBarColor
                + " alert_style = " + alertStyle + " show_in_locker = " + showInLocker
                + " show_in_launcher = " + showInLauncher + " filter_mode = " + filterMode
                + " mStandby_field1 = " + standbyField2 + " )";
    }

    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowId);
        if (packageName != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(packageName, dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeInt(on);
        dest.writeInt(hasCustomStatusBarColor);
        dest.writeInt(customStatusBarColor);
        dest.writeInt(alertStyle);
        dest.writeInt(showInLocker);
        dest.writeInt(showInLauncher);
        dest.writeInt(filterMode);
        dest.writeInt(filterAlertChange);
        dest.writeInt(standbyField1);
        dest.writeInt(standbyField2);
    }

    // MODE: Set this notification enabled.
    public final void setOn(boolean enabled) {
        // Turning an app off while it shows in the launcher also asks NotificationsPlugin to clear
        // that package's notifications, which needs context and packageName set.
        on = (enabled ? 1 : 0);
        if ((!enabled) && (showInLauncher == 1)) {
            NotificationsPlugin.clearPackageNotifications(context, packageName.toString());
        }
    }

    // MODE: Is this notification enabled?
    public final boolean isOn() {
        return on == 1;
    }

    // MODE: Set this status bar has custom color.
    public final void setHasCustomStatusBarColor(boolean isEnable) {
        hasCustomStatusBarColor = (isEnable ? 1 : 0);
    }

    // MODE: Is this status bar has custom color?
    public final boolean hasCustomStatusBarColor() {
        return hasCustomStatusBarColor == 1;
    }

    // MODE: Set this status bar custom color value.
    public final void setCustomStatusBarColor(int color) {
        customStatusBarColor = color;
    }

    // MODE: Get this status bar custom color value.
    public final int getCustomStatusBarColor() {
        return customStatusBarColor;
    }

    // MODE: Get this status bar color value.
    public final int getStatusBarColor() {
        // Returns black whenever the custom-color switch is off, even if customStatusBarColor
        // holds another value.
        if (hasCustomStatusBarColor()) {
            return customStatusBarColor;
        } else {
            return Color.BLACK;
        }
    }

    // MODE: Set this notification alert style.
    public final void setAlertStyle(int alertStyle) {
        // Only 1, 2 and 4 are kept; any other value, such as 3 or 0, resets the style to 1.
        switch (alertStyle) {
        case 1:
        case 2:
        case 4:
            this.alertStyle = alertStyle;
            break;

        default:
            this.alertStyle = 1;
            break;
        }
    }

    // MODE: Get this notification alert style.
    public final int getAlertStyle() {
        return this.alertStyle;
    }

    // MODE: Set show in locker screen.
    public final void setShowInLocker(boolean show) {
        showInLocker = (show ? 1 : 0);
    }

    // MODE: Is this notification show in locker?
    public final boolean isShowInLocker() {
        return showInLocker == 1;
    }

    // MODE: Set show in launcher.
    public final void setShowInLauncher(boolean show) {
        showInLauncher = (show ? 1 : 0);
        // Like setOn: hiding the app from the launcher while it is on clears the package's
        // notifications.
        if ((!show) && (on == 1)) {
            NotificationsPlugin.clearPackageNotifications(context, packageName.toString());
        }
    }

    // MODE: Is this notification show in launcher?
    public final boolean isShowInLauncher() {
        return showInLauncher == 1;
    }

    // MODE: Allow ongoing notification?
    public final void setFilterAllowOngoing(boolean allow) {
        // Inverted flag: allowing ongoing notifications stores 0 and blocking them stores 1, which
        // shouldFilter checks.
        filterMode = (allow ? 0 : 1);
    }

    // MODE: Is this allow ongoing notification?
    public final boolean isFilterAllowOngoing() {
        return filterMode == 0;
    }

    // MODE: Filter alert change mode.
    public final void setFilterAlertChange(boolean filterAlertChange) {
        this.filterAlertChange = (filterAlertChange ? 1 : 0);
    }

    // MODE: Is filter alert change mode on?
    public final boolean isFilterAlertChange() {
        return filterAlertChange == 1;
    }

    public final void setStandbyField1(boolean enabled) {
        standbyField1 = (enabled ? 1 : 0);
    }

    public final boolean isStandbyField1() {
        return standbyField1 == 1;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final CharSequence getAppLabel() {
        // Without a context there is no package manager, so the result is null; a package that is
        // not installed yields the unknown-app string instead.
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName.toString(), 0);
            return packageInfo.applicationInfo.loadLabel(pm);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.elp_notification_app_unknown);
        }
    }

    public final Drawable getAppIcon() {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName.toString(), 0);
            return packageInfo.applicationInfo.loadIcon(pm);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Unlike getAppLabel, a package that is not found gives null rather than a placeholder.
        return null;
    }

    public final void saveToProvider() {
        // Needs context and packageName set; it writes the same columns as updateInProvider.
        ContentValues values = new ContentValues();

        values.put("package_name", packageName.toString());
        values.put("is_on", on);
        values.put("has_custom_status_bar_color", hasCustomStatusBarColor);
        values.put("custom_status_bar_color", customStatusBarColor);
        values.put("alert_style", alertStyle);
        values.put("show_in_locker", showInLocker);
        values.put("show_in_launcher", showInLauncher);
        values.put("filter_mode", filterMode);
        values.put("filter_alert_change", filterAlertChange);
        values.put("standby_field1", standbyField1);
        values.put("standby_field2", standbyField2);

        // A positive rowId means the row exists and is updated in place. Otherwise the new row's
        // id is parsed from the second path segment of the URI returned by insert.
        if (rowId > 0) {
            Uri uri = ContentUris.withAppendedId(NotificationsProvider.CONTENT_URI, rowId);
            context.getContentResolver().update(uri, values, null, null);
        } else {
            Uri newUri = context.getContentResolver().insert(
                    NotificationsProvider.CONTENT_URI, values);
            List<String> segments = newUri.getPathSegments();
            String rowIdStr = segments.get(1);
            rowId = Integer.parseInt(rowIdStr);
        }
    }

    /**
     * Update the row for the app record.
     */
    public final void updateInProvider() {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName.toString());
        values.put("is_on", on);
        values.put("has_custom_status_bar_color", hasCustomStatusBarColor);
        values.put("custom_status_bar_color", customStatusBarColor);
        values.put("alert_style", alertStyle);
        values.put("show_in_locker", showInLocker);
        values.put("show_in_launcher", showInLauncher);
        values.put("filter_mode", filterMode);
        values.put("filter_alert_change", filterAlertChange);
        values.put("standby_field1", standbyField1);
        values.put("standby_field2", standbyField2);
        Log.i("mira", "update  id " + rowId);
        // Always updates by the current rowId and never inserts, so the record must already exist,
        // for example after saveToProvider.
        Uri uri = ContentUris.withAppendedId(NotificationsProvider.CONTENT_URI, rowId);
        context.getContentResolver().update(uri, values, null, null);
    }

    /**
     * Returns true to drop the notification for this channel and false to let it through; the
     * checks run in order and the first match decides.
     */
    public final boolean shouldFilter(String channel, Notification notification) {

        Log.w("App",
                new StringBuilder("filter notification : client = ")
                        .append(channel).append(" app = ")
                        .append(packageName).append(" is_on = ")
                        .append(on).append(" show_in_locker = ")
                        .append(showInLocker).append(" show_in_launcher = ")
                        .append(showInLauncher)
                        .append(" notification.flags = ")
                        .append(notification.flags)
                        .append(" notification.tickerText = ")
                        .append((notification.tickerText))
                        .append(" Notification.FLAG_NO_CLEAR = ")
                        .append((notification.flags & Notification.FLAG_NO_CLEAR) != 0)
                        .append(" Notification.FLAG_ONGOING_EVENT = ")
                        .append((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                        .toString());

        // Starts at true, so each rule that lets a notification through flips it to false and
        // returns at once.
        boolean filtered = true;

        // Check app on.
        if (on == 0) {
            return filtered;
        }

        // Check source.
        if (channel.startsWith("mobi.ralvoto.launcher.plugin.notifications")) {
            // The notifications plugin's own channel passes before the ongoing and ticker checks,
            // so it only needs the app switched on.
            filtered = !filtered;
            return filtered;
        }

        // Check filter ongoing.
        if (this.filterMode == 1 && (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            Log.w("App", "Hava flag : Notification.FLAG_ONGOING_EVENT not send");
            return filtered;
        }

        // Make sure notification.tickerText is not null.
        if (notification.tickerText == null) {
            // With alert-change filtering on, a missing ticker is filled in on the caller's
            // Notification as the app label, a colon and the new-message string, or the string
            // alone if the package is not found. With it off, the notification is dropped.
            if (isFilterAlertChange()) {
                StringBuilder text = new StringBuilder();
                ApplicationInfo ai = null;
                try {
                    ai = context.getPackageManager().getApplicationInfo(packageName.toString(), 0);
                } catch (NameNotFoundException e) {
                    ai = null;
                    e.printStackTrace();
                }
                if (ai != null) {
                    text.append(context.getPackageManager().getApplicationLabel(ai).toString());
                    text.append(":");
                }
                text.append(context.getString(R.string.elp_notification_new_message));
                notification.tickerText = text.toString();

                Log.w("App", "Notification.tickerText is null, set:" + notification.tickerText);
            } else {
                return filtered;
            }
        }

        // Check locker.
        if (channel.startsWith("mobi.ralvoto.launcher.plugin.screenlocker") && showInLocker == 1) {
            // The screen-locker channel is matched by prefix and passes only when showInLocker is
            // 1; the launcher channels below must match by exact name.
            filtered = !filtered;
            return filtered;
        }

        // With on 1, showInLauncher 1, a ticker present and no ongoing filtering, a launcher
        // channel returns false; the same app on the locker channel with showInLocker 0 reaches
        // the final true.
        if (showInLauncher == 1
                && (channel.equals("mobi.ralvoto.launcher") || channel
                        .equals("mobi.ralvoto.launcherbeta"))) {
            filtered = !filtered;
            return filtered;
        }

        return filtered;
    }
}
