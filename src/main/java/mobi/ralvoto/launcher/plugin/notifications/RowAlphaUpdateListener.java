/*
 * Runs on each frame of the dismiss slide that SwipeDismissHelper.dismissRow starts. If the row is
 * dismissible, it refades the moving view from its current translation through computeAlpha, then
 * invalidates every ancestor so the moved area repaints.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.animation.ValueAnimator;
import android.view.View;

final class RowAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeDismissHelper swipeHelper;
    final boolean canDismiss;
    final View view;

    RowAlphaUpdateListener(SwipeDismissHelper helper, boolean canDismiss, View row) {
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
