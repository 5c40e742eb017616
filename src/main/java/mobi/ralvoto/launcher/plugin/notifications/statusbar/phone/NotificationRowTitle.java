/*
 * Builds the title strip of a notification row by inflating a layout into itself, then filling it
 * once its owner supplies the package and notification. The owner calls setPkg and
 * setStatusBarNotification, then init, which looks up the child views, hides the delete button for
 * system packages, and shows the installed app's icon and label. A delete click passes the package
 * to the StatusCallback set through setOnClickCallbacks.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationFilter;

/**
 * 负责通知栏item的标题区域显示：应用图标+应用名称，点击删除按钮可以移除该应用的通知
 *
 */
public class NotificationRowTitle extends RelativeLayout implements View.OnClickListener{
    /**
     * 包名
     */
    private String pkg;
    /**
     * 应用程序图标
     */
    private ImageView appIcon;
    /**
     * 移除应用通知栏信息的按钮
     */
    private ImageView deleteButton;
    /**
     * 用于获取包管理器的context
     */
    private Context context;
    /**
     * 应用名称显示
     */
    private TextView appNameView;
    /**
     *相应的通知实体
     */
    private StatusBarNotification notification;
    /**
     * 删除按钮点击回调
     */
    private StatusCallback clickCallbacks;
    /**
     * 行背景view
     */
    private View rowBgView;
    /**
     * 状态栏服务
     */
    private NotificationFilter statusBarService;
    public View getRowBgView() {
        return rowBgView;
    }

    public void setRowBgView(View rowBgView) {
        this.rowBgView = rowBgView;
    }

    public void setStatusBarManagerService(NotificationFilter statusBarService) {
        this.statusBarService = statusBarService;
    }

    public void setStatusBarNotification(StatusBarNotification notification) {
        this.notification = notification;
    }

    public void setOnClickCallbacks(StatusCallback clickCallbacks) {
        this.clickCallbacks = clickCallbacks;
    }

    public String getPackageName() {
        return pkg;
    }

    /**
     * Each constructor inflates the same layout with this view as parent, so the child views exist
     * before init looks them up.
     */
    public NotificationRowTitle(Context context) {
		super(context);
        this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);  
		inflater.inflate(R.layout.status_bar_notification_row_title,  
		          this);  
	}
    public NotificationRowTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.status_bar_notification_row_title,
                this);
    }

    public NotificationRowTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.status_bar_notification_row_title,
                this);
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    /**
     * Requires setPkg and setStatusBarNotification first: the delete check and fallback label read
     * pkg, while the app lookup reads notification.pkg.
     */
    public void init() {
        appIcon = (ImageView)findViewById(R.id.app_icon);
        appNameView = (TextView) findViewById(R.id.elp_notification_app_name);
        deleteButton = (ImageView) findViewById(R.id.delete);
        //如果是系统应用，不允许删除该应用在通知栏的信息
        if(PhoneStatusBar.isSystemPackage(pkg)) {
            // GONE also removes the button from the layout, not only from sight.
            deleteButton.setVisibility(GONE);
        }
        ApplicationInfo info = null;
        try{
        	// A package not found on the device leaves info null and is handled below.
        	info = context.getPackageManager().getApplicationInfo(notification.pkg, 0);
        }catch(PackageManager.NameNotFoundException e)
        {
        	
        }
        if(info!=null){
	        Drawable drawable = context.getPackageManager().getApplicationIcon(info);
	        appIcon.setImageDrawable(drawable);
	        appNameView.setText(context.getPackageManager().getApplicationLabel(info));
        }else{
            appIcon.setImageResource(notification.notification.icon);
            appNameView.setText(pkg);
        }      
        // The listener is attached even when the button is hidden for a system package.
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                // Requires setOnClickCallbacks before the first click.
                clickCallbacks.onDeleteClick(pkg);
                break;
        }
    }

}
