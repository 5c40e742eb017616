/*
 * Tears down the ticker once its animation ends: the end callback clears the status bar's
 * tickerShowing and started flags and detaches tickerView through the window manager, while the
 * start and repeat callbacks do nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.animation.Animation;

final class AnimationEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final PhoneStatusBar statusBar;

    AnimationEndListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        statusBar.tickerShowing = false;
        statusBar.windowManager.removeView(statusBar.tickerView);
        statusBar.started = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
