package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Staggers the slide-out of each row, then schedules the real clearing once the animations are
 * done.
 */
final class DismissRunnable
    implements Runnable
{

    final PhoneStatusBar statusBar;
    final DismissType dismissType;
    final int count;
    final ArrayList rows;
    final String packageName;
    final int notificationId;
    final String tag;

    DismissRunnable( PhoneStatusBar phonestatusbar, DismissType dismisstype, int i, ArrayList arraylist, String s, int j ,String s1)
    {
        super();
        statusBar = phonestatusbar;
        dismissType = dismisstype;
        count = i;
        rows = arraylist;
        packageName = s;
        notificationId = j;
        tag = s1;
    }

    @Override
    public final void run()
    {
        // Disables view removal during the animation; DismissTask turns it back on.
        statusBar.notificationRows.setViewRemoval(false);
        statusBar.pendingDismiss = new DismissTask(this);
        //moving speed
        int i = ((View)rows.get(0)).getWidth() * 8;
        //start delay
        int j = 0;
        int k = 200;
        for(Iterator iterator = rows.iterator(); iterator.hasNext();){
        	View aview[] = {
                    (View)iterator.next()
            };
            statusBar.handler.postDelayed(new RowDismissTask(this, aview[0], i), j) ;
            // The gap between rows shrinks by 20 ms down to a 50 ms floor. For three rows: starts
            // at 0, 180 and 340, then cleanup at 480+225=705 ms.
            k = Math.max(50, k - 20);
            j+=k;
        }
        StatusBarHandler handler = statusBar.handler;
        PendingDismissTask pendingdismisstask = new PendingDismissTask(this);
        handler.postDelayed(pendingdismisstask, j + 200 + 25);
    }
}
