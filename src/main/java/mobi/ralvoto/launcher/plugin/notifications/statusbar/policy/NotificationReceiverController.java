/*
 * Listens for power, screen, system-dialog, configuration and custom refresh broadcasts, and turns
 * each one into a status-bar action or a delayed controller update. The constructor registers this
 * receiver with the given context and attaches a CallStateListener to the telephony service, so
 * creating an instance starts both subscriptions. Screen events go to ControllerUpdateHandler as
 * messages 1000 and 1001. Those messages act on the battery and network controllers, which are
 * supplied later through the two setters.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import mobi.ralvoto.launcher.plugin.notifications.service.NotificationFilter;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;

/**
 * 电源相关广播接收器
 *
 */
public class NotificationReceiverController extends BroadcastReceiver
{
	/**
	 * This field is static, so every instance shares it. Only power broadcasts change it, so it
	 * stays false until the first connect event arrives.
	 */
	public static boolean powerConnected = false;
	BatteryController batteryController;
	NetworkController networkController;
	
	private Context context;
	/**
	 * The handler is created during field initialisation, so it already exists when the
	 * constructor registers the receiver.
	 */
	private Handler handler = new ControllerUpdateHandler(this);		
	BaseStatusBar statusBar;
	
	public NotificationReceiverController(Context context, BaseStatusBar statusBar)
	{    
	    this.context = context;
	    this.statusBar = statusBar;
        IntentFilter filter = new IntentFilter();
        //监听电池变化
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction("mobi.ralvoto.launcher.plugin.notifications.REFRESH_CUSTOM_NOTIFIBG");
            
        context.registerReceiver(this, filter);

        TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        manager.listen(new CallStateListener(this), PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void onReceive(Context context, Intent intent)
    {
        String action;
        // The context delivered with each broadcast replaces the stored one, and that context is
        // what NotificationFilter receives below.
        this.context = context;
        action = intent.getAction();
        if(action.equals(Intent.ACTION_POWER_CONNECTED))
        {
            powerConnected = true;
        } else
        if(action.equals(Intent.ACTION_POWER_DISCONNECTED))
        {
            powerConnected = false;
            // When power is disconnected, notifications from these three system packages are
            // removed through the shared filter.
            NotificationFilter.getInstance(this.context).removeNotificationsFromPackage("android");
            NotificationFilter.getInstance(this.context).removeNotificationsFromPackage("com.android.systemui");
            NotificationFilter.getInstance(this.context).removeNotificationsFromPackage("com.android.usbui");
        } else
        if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action))
        {
            statusBar.animateCollapse();
        } else
        if(Intent.ACTION_CONFIGURATION_CHANGED.equals(action))
        {
            statusBar.onStatusBarHidden();
        } else 
        if(Intent.ACTION_SCREEN_OFF.equals(action))
        {
            statusBar.animateCollapse();
            // Pending 1000 and 1001 messages are removed first, so only the latest screen change
            // takes effect. The screen-off work waits five seconds, and a screen-on event inside
            // that window cancels it.
            handler.removeMessages(1000);
            handler.removeMessages(1001);
            handler.sendEmptyMessageDelayed(1001, 5000L);				
        } else
        if(Intent.ACTION_SCREEN_ON.equals(action))
        {
            handler.removeMessages(1000);
            handler.removeMessages(1001);
            handler.sendEmptyMessage(1000);	
        } else
        if("mobi.ralvoto.launcher.plugin.notifications.REFRESH_CUSTOM_NOTIFIBG".equals(action))
        {
            statusBar.onStatusBarShown();
        }
    }

    public final void setBatteryController(BatteryController batteryController)
    {
        this.batteryController = batteryController;
    }

    public final void setNetworkController(NetworkController networkController)
    {
        this.networkController = networkController;
    }

}
