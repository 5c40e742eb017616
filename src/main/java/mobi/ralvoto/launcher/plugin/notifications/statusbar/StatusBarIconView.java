/*
 * An ImageView for one slot. It loads an icon's drawable from the owning package's resources and
 * applies the icon's level, description and visibility. set reports whether the load worked, and
 * the last applied icon is kept for toString.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;

/**
 * Shows one status bar icon, loaded from the resources of the package that owns it.
 */
public class StatusBarIconView extends ImageView {
    private final String slot;
    private final Notification notification;
    private StatusBarIcon icon;

    public StatusBarIconView(Context context, String slot, Notification notification) {
        super(context);
        this.slot = slot;
        this.notification = notification;
    }

    /**
     * Returns false, keeping the old image, when the icon's drawable can't be loaded.
     */
    public final boolean set(StatusBarIcon icon) {
        // The drawable is loaded before any property changes, so a failed load leaves image,
        // level, description and visibility as they were.
        Drawable drawable = getIcon(icon);
        if (drawable == null) {
            Log.w("StatusBarIconView", "No icon for slot " + slot + ": " + icon);
            return false;
        }
        setImageDrawable(drawable);
        setImageLevel(icon.iconLevel);
        setContentDescription(icon.contentDescription);
        setVisibility(icon.visible ? VISIBLE : GONE);
        // Stored only after a successful set, so after a failed set toString still shows the
        // previous icon.
        this.icon = icon;
        return true;
    }

    private Drawable getIcon(StatusBarIcon icon) {
        // Id 0 means no icon, so no resource lookup is tried.
        if (icon.iconId == 0) {
            return null;
        }
        try {
            Context context = getContext();
            // A null package name, or this app's own name, uses this app's resources; any other
            // package's resources come from the PackageManager.
            Resources res = icon.iconPackage == null || icon.iconPackage.equals(context.getPackageName())
                    ? context.getResources()
                    : context.getPackageManager().getResourcesForApplication(icon.iconPackage);
            return res.getDrawable(icon.iconId);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String toString() {
        return "StatusBarIconView(slot=" + slot + " icon=" + icon + " notification=" + notification + ")";
    }
}
