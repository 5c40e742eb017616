/*
 * Runs on each frame of the 150 ms snap-back that handleTouch starts when a released swipe does
 * not dismiss. If the row is dismissible, it resets alpha through computeAlpha as the translation
 * returns to 0, then invalidates the view's ancestors.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.animation.ValueAnimator;
import android.view.View;

final class RowSnapUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissHelper swipeHelper;
    final boolean canDismiss;
    final View view;

    RowSnapUpdateListener(SwipeDismissHelper helper, boolean canDismiss, View row) {
        this.swipeHelper = helper;
        this.canDismiss = canDismiss;
        this.view = row;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.canDismiss) {
            this.view.setAlpha(this.swipeHelper.computeAlpha(this.view));
        }
        SwipeDismissHelper.invalidateView(this.view);
    }
}
