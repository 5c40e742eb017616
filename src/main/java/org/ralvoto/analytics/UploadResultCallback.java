/*
 * Handles analytics upload results by msg.what. Code 1 logs the result code in msg.obj. Code 2
 * shows a dialog whose buttons open the apps page or mark the manager done. Code 3 shows a toast
 * only once done is set, and code 4 always shows it. Every path returns false, so the Handler's
 * own handleMessage runs as well.
 */
package org.ralvoto.analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class UploadResultCallback implements Handler.Callback {
	final AnalyticsManager analytics;
	final Context context;
	
	UploadResultCallback(AnalyticsManager analytics, Context context) {
		this.analytics = analytics;
		this.context = context;
	}
	
	/**
	 * The results returned by server include:
	 * 1: upload_device, success
	 * 2: upload_device, failed
	 * 3: upload_app, success
	 * 4: upload_app, failed
	 */
	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// msg.obj must be a String or null; a null value falls through to the final else
			// branch.
			String result = (String) msg.obj;
			
			if ("3".equals(result)) {
				Log.i("UserUtils", "upload appinfo  successful" + result);
			} else if ("1".equals(result)) {
				Log.i("UserUtils", "upload devinfo  successful" + result);
			} else if ("2".equals(result)) {
				Log.i("UserUtils", "upload devinfo  failed" + result);
			} else if ("4".equals(result)) {
				Log.i("UserUtils", "upload appinfo  failed" + result);
			} else {
				Log.i("UserUtils", "Other causes of failed" + result);
			}
			if (analytics.alertDialog != null && analytics.alertDialog.isShowing()) {
				return false;
			}
			return false;
		case 2:
			// dialogMessage must be set before message 2 arrives. The escaped line-break markup is
			// removed from the text.
			String message = 
				analytics.dialogMessage.replaceAll("&lt;br/&gt;", "");
			// Storing the dialog on the manager lets TestActivity.onStop dismiss it.
			analytics.alertDialog = new AlertDialog.Builder(context)
				.setTitle(StringIds.dialogTitle)
				.setMessage(message)
				.setPositiveButton(
						StringIds.positiveButton,
						new OpenAppsListener(analytics, context))
				.setNegativeButton(
						StringIds.negativeButton,
						new MarkDoneListener(analytics)
				).show();
			
			
			break;
		case 3:
			// While done is false, code 3 ends here with no toast; once it is true, execution
			// falls through to case 4.
			if (!analytics.done) {
				return false;
			}
			// fall through to the toast
		case 4:
			Toast.makeText(
				analytics.context,
				analytics.context.getResources().getString(StringIds.toastText),
				Toast.LENGTH_SHORT
			).show();
			break;
		default:
			break;
		}
		
		return false;
	}
}
