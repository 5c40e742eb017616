package org.ralvoto.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.ralvoto.analytics.AnalyticsManager;
import org.ralvoto.analytics.LayoutIds;
import org.ralvoto.analytics.ThemeIds;
import org.ralvoto.analytics.ViewIds;

/**
 * Dialog with a title, a message, an icon and an action button.
 * The UpdateDialog works with UpdateHandler to open the download page.
 * Dismissing the dialog kills the process unless keepAlive is set.
 */
public final class UpdateDialog extends Dialog {
	Context context = null;
	/**
	 * Read by ProcessKillListener on dismiss. While false, dismissing the dialog kills the whole
	 * process.
	 */
	boolean keepAlive = false;
	
	/**
	 * UpdateHandler.
	 */
	Handler handler = new UpdateHandler(this);
	
	private Button actionButton;
	private ImageView imageView;
	private TextView titleView;
	private TextView messageView;
	AnalyticsManager analytics;
	
	/**
	 * Create the update message dialog.
	 * 
	 * @param context - the context of the app.
	 */
	public UpdateDialog(Context context) {
		super(context, ThemeIds.dialogTheme);
		
		this.context = context;
		keepAlive = false;

		setContentView(LayoutIds.dialogLayout);
		// Centers the dialog on screen instead of the theme's default gravity.
		getWindow().getAttributes().gravity = Gravity.CENTER;
		actionButton = (Button) findViewById(ViewIds.actionButton);
		imageView = (ImageView) findViewById(ViewIds.imageView);
		titleView = (TextView) findViewById(ViewIds.titleView);
		messageView = (TextView) findViewById(ViewIds.messageView);
		
		setCanceledOnTouchOutside(false);
		// A dialog keeps one dismiss listener, so a later setOnDismissListener call replaces this
		// one.
		setOnDismissListener(new ProcessKillListener(this));
		// Tapping the icon opens the download page and dismisses the dialog.
		imageView.setOnClickListener(new OpenPageClickListener(this));
		
		analytics = new AnalyticsManager(context);
	}
	
	/**
	 * Set the message text for the version update dialog.
	 * 
	 * @param messageText - The message text.
	 * @return the dialog.
	 */
	public final UpdateDialog setMessageText(String messageText) {
		// findViewById returns null if the layout lacks the id. The setters then do nothing but
		// still return this for chaining.
		if (messageView != null) {
			messageView.setText(messageText);
		}
		
		return this;
	}
	
	/**
	 * Set the title text for the version update dialog.
	 * 
	 * @param titleText - The title text.
	 * @return the dialog.
	 */
	public final UpdateDialog setTitleText(String titleText) {
		if (titleView != null) {
			titleView.setText(titleText);
		}
		
		return this;
	}
	
	/**
	 * Hide the icon ImageView.
	 * 
	 * @return the dialog.
	 */
	public final UpdateDialog hideIcon() {
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
		
		return this;
	}
	
	/**
	 * Set the action text and click listener for the button.
	 * 
	 * @param buttonText - The action text.
	 * @param listener - The click listener.
	 * @return the dialog.
	 */
	public final UpdateDialog setButtonAction(String buttonText, View.OnClickListener listener) {
		if (actionButton != null) {
			actionButton.setText(buttonText);
			actionButton.setOnClickListener(listener);
		}
		
		return this;
	}
}
