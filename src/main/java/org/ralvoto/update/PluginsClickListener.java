/*
 * On click, opens the plugins page in a browser only when an active network is available. The
 * client id, the channel name prefixed with "el-" and the locale are passed as query parameters.
 * The dialog is dismissed in either case.
 */
package org.ralvoto.update;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import cn.belrotor.client.info.ChannelInfo;
import cn.belrotor.client.info.ClientInfo;

final class PluginsClickListener implements View.OnClickListener {
	final Context context;
	final UpdateDialog dialog;
	
	PluginsClickListener(Context context, UpdateDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		boolean network = false;

		// Test if network connected
		ConnectivityManager cManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the null check treats
		// that as offline.
		NetworkInfo info = cManager.getActiveNetworkInfo();

		if (info != null && info.isAvailable()) {
			network = true;
			Log.i("Connect", "The net was connected");
		} else {
			Log.i("Connect", "The net was bad!");
		}
		
		if (network) {
			ChannelInfo channelInfo = new ChannelInfo();
			
			context.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://mobile.example/index.php/tools/el_plugins.php"
							+ "?clientID=" + ClientInfo.getClientId(context)
							+ "&channelID=el-" + channelInfo.getChannelName()
							+ "&locale=" + ChannelInfo.getLocale()
							)
					));
		}

		// This fires the dialog's single dismiss listener. Through UpdatePrompt, that is
		// FinishOnDismissListener, which replaced the ProcessKillListener set by the constructor.
		dialog.dismiss();
	}
}
