/*
 * Base class for a bound plugin service that exchanges messages with a launcher client through
 * Messengers. onBind takes the client Messenger from the binding intent's "plugin.client" extra
 * and returns the binder of this service's own Messenger, whose incoming handler is built with
 * this service. sendToClient then pushes Bundles back to that client. On bind, if no meta-data has
 * been loaded yet, it reads the service's manifest meta-data and takes an optional "priority"
 * integer, with 10 as the default. Subclasses must implement refresh.
 */
package mobi.ralvoto.launchercommon.plugin;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

public abstract class LauncherPlugin extends Service {

	protected final Messenger serviceMessenger = new Messenger(new IncomingHandler(this));
	/**
	 * Null until the first onBind, and overwritten by each later bind with that client's
	 * Messenger.
	 */
	protected Messenger clientMessenger = null;
	
	protected Bundle metaData;
	
	protected int priority = 10;
    
    protected void onLoad() {
    }

    protected static void onRelease() {
    }
    
    protected static void onStop() {
    }

    protected static void onInit() {
    }

    protected abstract void refresh();
    
	
	@Override
	public IBinder onBind(Intent intent) {	
		
		Log.i("LauncherPlugin", "onBind");

		// The binding intent must carry extras, since getExtras() is dereferenced directly.
		clientMessenger = (Messenger)intent.getExtras().get("plugin.client");
		
		// If the manifest declares no meta-data, metaData stays null and the lookup repeats on the
		// next bind.
		if (metaData==null) {
			ComponentName cn = new ComponentName(this,this.getClass());
			try {
				ServiceInfo si = getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
				metaData = si.metaData;
				if (metaData!=null) {
					priority = metaData.getInt("priority", 10);
				}
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		return serviceMessenger.getBinder();
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		
		Log.i("LauncherPlugin", "onUnbind");
		
		return super.onUnbind(intent);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		
		super.onStart(intent, startId);
	}
	
	public final void sendToClient(Bundle data) {
		
		if (data==null) {
			data = new Bundle();
        }

        Message msg = Message.obtain();
        // Every message uses what = 1, and the payload travels in the data Bundle.
        msg.what = 1;
        msg.arg1 = 0;
        msg.arg2 = 0;
        msg.obj = null;
        msg.setData(data);
        
        // The sender's package name is added so the client can tell plugins apart.
        data.putString("plugin.package", getPackageName());
        
        // Any failure, including a send before any client is bound, is caught and ignored.
        try {
        	clientMessenger.send(msg);
        } catch (Exception e) {
        }
	}
}
