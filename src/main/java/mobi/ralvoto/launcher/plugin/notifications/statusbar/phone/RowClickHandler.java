/*
 * Handles a package's delete click: while holding the notificationData lock, it gathers the
 * package's notification rows and its title row and dismisses them as one DISMISS_TITLE batch.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

final class RowClickHandler
    implements StatusCallback
{

    final PhoneStatusBar statusBar;

    RowClickHandler( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void onDeleteClick(String pkg)
    {
        Log.d("PhoneStatusBar", "mRowTitleClearCallbacks onDeleleViewClick()... pkg="+pkg);
        synchronized (statusBar.notificationData) {
    		int count = statusBar.notificationData.size();
            ArrayList<View> toDismiss = new ArrayList<View>();
            // Entries are read from last to first: with three entries, i of 0, 1 and 2 reads
            // entries 2, 1 and 0, so the highest index is queued and slides first.
            for(int i = 0; i < count; i++){
            	View view = statusBar.notificationData.getEntry(count-i-1).rowView;
            	if(statusBar.notificationData.getEntry(count-i-1).notification.pkg.equals(pkg)){
            		toDismiss.add(view);
            	}
            }
            
            count = statusBar.notificationRows.getChildCount();
            for(int i = 0; i < count; i++){
            	View view = statusBar.notificationRows.getChildAt(i);
            	if(view instanceof NotificationRowTitle){
            		String row_pkg = ((NotificationRowTitle)view).getPackageName();
                    // pkg must not be null, because equals is called on it for every title row.
                    if(pkg.equals(row_pkg)){
                		toDismiss.add(view);
                	}
            	}
            }
            PhoneStatusBar.dismissRows(statusBar, toDismiss, DismissType.DISMISS_TITLE, pkg);
		}
    }
}
