/*
 * Clears the notification list on click: while holding the notificationData lock, it picks each
 * row that may go and passes the batch to dismissRows as DISMISS_ALL.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

final class ClearClickListener
    implements android.view.View.OnClickListener
{

    final PhoneStatusBar statusBar;

    ClearClickListener( PhoneStatusBar statusBar)
    {
        super();
        this.statusBar = statusBar;
    }

    @Override
    public final void onClick(View view)
    {
        int count;
        Log.d("PhoneStatusBar", (new StringBuilder("mClearButtonDefineListener onClick()...mNotificationData.size()=")).append(statusBar.notificationData.size()).toString());
        synchronized(statusBar.notificationData){
	        count = statusBar.notificationRows.getChildCount();
	        Log.d("PhoneStatusBar", (new StringBuilder("mClearButtonDefineListener onClick(): mPile.getChildCount()=")).append(count).toString());
	        ArrayList<View> toDismiss = new ArrayList<View>(count);
	        for(int i=0; i<count; i++){
	        	View child =  statusBar.notificationRows.getChildAt(i);
	        	// A title row goes unless its package is a system package; any other row goes only
	        	// if the rows container's canChildBeDismissed allows it.
	        	if(child instanceof NotificationRowTitle){
	        		String packageName=((NotificationRowTitle)child).getPackageName();
	        		if(!PhoneStatusBar.isSystemPackage(packageName))
	        			toDismiss.add(child);
	        	}else{
	        		if(statusBar.notificationRows.canChildBeDismissed(child)){
	        			toDismiss.add(child);
	        		}
	        	}
	        }
	        // No package is passed, because for DISMISS_ALL the DismissTask reads each package
	        // from the batch's title rows.
	        PhoneStatusBar.dismissRows(statusBar, toDismiss, DismissType.DISMISS_ALL, null);
        }
    }
}
