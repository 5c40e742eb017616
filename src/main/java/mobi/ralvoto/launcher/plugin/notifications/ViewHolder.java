/*
 * Holds the child views of one inflated app row. DragListAdapter.createHolder fills it and stores
 * it as the row's tag, so getView can refill the row without looking the views up again.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
  final DragListAdapter owner;
  TextView titleView;
  TextView packageView;
  ImageView moveIcon;
  ImageView arrowIcon;
  ImageView iconView;

  ViewHolder(DragListAdapter owner) {
    this.owner = owner;
  }
}
