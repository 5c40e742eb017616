/*
 * Copies a view's focus into its selected state, so state lists keyed on selection change as focus
 * moves.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

final class FocusListener
    implements android.view.View.OnFocusChangeListener
{

    final PhoneStatusBar statusBar;

    FocusListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus)
    {
        view.setSelected(hasFocus);
    }
}
