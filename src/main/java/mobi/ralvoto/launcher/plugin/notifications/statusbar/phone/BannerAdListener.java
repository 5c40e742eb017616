/*
 * Passes banner callbacks to the status bar: b collapses the expanded panel through
 * animateCollapse, and a makes the banner layout visible. Neither callback changes any other
 * state.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

final class BannerAdListener
    implements com.google.ads.c
{

    final PhoneStatusBar statusBar;

    BannerAdListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void b()
    {
        statusBar.animateCollapse();
    }

    @Override
    public final void a()
    {
        statusBar.bannerLayout.setVisibility(View.VISIBLE);
    }
}
