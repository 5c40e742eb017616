/*
 * Runs one banner ticker on top of TickerController's hooks. tickerStarting attaches the window
 * once and slides the banner in, show fills in the icon, name and text for each notification, and
 * tickerDone slides the banner out with the status bar's listener attached. It shares state with
 * PhoneStatusBar through tickerShowing, started, the window manager and the ticker layout params.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.TickerController;

/**
 * Alert style 2: a banner window (ticker_layout) at the top of the screen with the app's icon and
 * name and the ticker text. The banner slides in, and the status bar's animation listener removes
 * the window once it has slid out.
 */
final class BannerTickerController extends TickerController {
    final PhoneStatusBar statusBar;
    final View view;
    final View banner;

    BannerTickerController(PhoneStatusBar statusBar, Context context, View view) {
        super(context);
        this.statusBar = statusBar;
        this.view = view;
        // The banner inside the window moves; a window's root view has no parent view to slide in.
        this.banner = view.findViewById(R.id.ticker);
    }

    @Override
    protected void tickerStarting() {
        // Ends a slide-out still running, which removes the window first.
        banner.clearAnimation();
        statusBar.tickerShowing = true;
        // started guards addView, because adding a view the window manager already holds throws.
        if (!statusBar.started) {
            statusBar.started = true;
            statusBar.windowManager.addView(view, statusBar.tickerParams);
        }
        banner.startAnimation(PhoneStatusBar.makeShowAnimation(null));
    }

    @Override
    protected void show(StatusBarNotification n) {
        PackageManager pm = context.getPackageManager();
        TextView title = (TextView) view.findViewById(R.id.banner_title);
        try {
            // The app's icon and label come from its ApplicationInfo. For an unknown package the
            // title falls back to the package name, and the icon keeps its previous image.
            ApplicationInfo info = pm.getApplicationInfo(n.pkg, 0);
            ((ImageView) view.findViewById(R.id.tickerIcon)).setImageDrawable(pm.getApplicationIcon(info));
            title.setText(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            title.setText(n.pkg);
        }
        ((TextView) view.findViewById(R.id.banner_subtitle)).setText(n.notification.tickerText);
    }

    @Override
    protected void tickerDone() {
        Animation animation = PhoneStatusBar.makeHideAnimation();
        // The listener is set before the animation starts, so the end of the slide-out reaches the
        // status bar, which removes the window.
        animation.setAnimationListener(statusBar.animationListener);
        banner.startAnimation(animation);
    }
}
