/*
 * Listens to a row's slide-out animation and, when it ends, tells the helper's callback that the
 * row is dismissed; the start and repeat events are ignored.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the tween slide-out of old SDKs: the row swiped at the start is reported dismissed.
 */
final class RowSlideOutListener implements Animation.AnimationListener {
    final SwipeDismissHelper swipeHelper;
    final View view;

    RowSlideOutListener(SwipeDismissHelper helper) {
        this.swipeHelper = helper;
        // The view is captured at construction, so a later change of the helper's currentView does
        // not change which row is reported.
        this.view = helper.currentView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.swipeHelper.callback.onChildDismissed(this.view);
    }
}
