/*
 * Runs a replacement phone status bar and its pull-down notification panel. createRootView builds
 * the bar, the ticker view and the expanded TrackingView, and wires one battery controller and one
 * network controller to views in both the bar and the panel header. onBarViewAttached then adds
 * the TrackingView as a full-screen system window, and the panel slides by changing that window's
 * y offset. Notification callbacks keep notificationData sorted, rebuild the row list grouped by
 * package, and then pick no alert, a banner ticker or an alert activity for each package. Touches
 * in interceptTouchEvent and the expand and collapse calls go through prepareTracking and
 * performFling, which post handler messages so that doRevealAnimation and doAnimation step the
 * panel frame by frame until it rests open or closed.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import cn.belrotor.ioslikeui.util.Common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.remote.NotiSignalClusterView;
import mobi.ralvoto.launcher.plugin.notifications.remote.NotiStatusBarView;
import mobi.ralvoto.launcher.plugin.notifications.remote.RemoteStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.remote.RemoteStatusBarUpdater;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationStore;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.NotificationEntry;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.NotificationList;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.SignalClusterView;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.StatusBarIconView;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.BatteryController;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NetworkController;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NotificationReceiverController;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NotificationRowLayout;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.AlertActivity;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.NetworkOperatorHelper;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.PanelAnimation;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.TickerController;
import mobi.ralvoto.launcher.plugin.notifications.widget.LayoutCallback;
import mobi.ralvoto.launcher.plugin.notifications.widget.NotifiScrollView;
import mobi.ralvoto.launcher.plugin.notifications.widget.ScrollLayout;
import mobi.ralvoto.launcher.plugin.notifications.widget.StatusBattery;
import mobi.ralvoto.launcher.plugin.notifications.widget.WidgetLineaLayout;

public final class PhoneStatusBar
        extends BaseStatusBar implements LayoutCallback{
    static final String TAG = "PhoneStatusBar";
    private static final String DEV_TAG = "NotifDebug";

    // handler messages
    static final int MSG_ANIMATE = 100;
    /**
     * MSG_ANIMATE_REVEAL drives doRevealAnimation, the short reveal after a touch-down starts
     * opening. MSG_ANIMATE drives doAnimation, the main fling. Before rescheduling, both are
     * removed, so only one chain of frames runs at a time.
     */
    static final int MSG_ANIMATE_REVEAL = 101;
    /**
     * Frame step in milliseconds. animNextTime grows by this amount on each frame, so frames keep
     * to an absolute uptime schedule and do not drift when the handler runs late.
     */
    private static final int ANIM_FRAME_DURATION = 16;

    // special values for updateExpandedViewPos()
    private static final int EXPANDED_LEAVE_ALONE = -10000;
    /**
     * Both sentinels are far below any real position, so updateExpandedViewPos can tell them apart
     * from a tracked y. LEAVE_ALONE keeps the current trackingPosition, and FULL_OPEN puts the
     * tracking window at offset 0.
     */
    private static final int EXPANDED_FULL_OPEN = -10001;

    // disable flags, same values as StatusBarManager's
    private static final int DISABLE_EXPAND = 0x10000;
    /**
     * setDisableFlags and the banner check in updateNotification test these bits. A banner is
     * shown only when neither the icon bit nor the ticker bit is set.
     */
    private static final int DISABLE_NOTIFICATION_ICONS = 0x20000;
    /**
     * Setting this bit on its own halts a showing ticker, but setDisableFlags tests it only when
     * the icon bit has not changed in the same call.
     */
    private static final int DISABLE_NOTIFICATION_TICKER = 0x80000;

    /**
     * Shared across instances and kept in step by updateExpandedViewPos. SystemUIApplication
     * leaves the bar's colour alone while it is set.
     */
    public static boolean isExpanding;
    /**
     * A raw list of AlertActivity instances. startAlertActivity casts each element to
     * AlertActivity and finishes it before starting a new one, so only AlertActivity objects may
     * be stored here.
     */
    public static List alertActivities = new ArrayList();

    /**
     * True once the panel counts as logically open. doAnimation sets it when a fling reaches the
     * bottom and clears it when a fling ends collapsed. animateCollapseInternal also forces it to
     * true so that performFling takes the collapse branch.
     */
    boolean expanded;
    /**
     * True while the expanded window is shown. When it is false, updateExpandedViewPos and
     * updateExpandedSize move both windows one screen height above the top.
     */
    boolean expandedVisible;
    /**
     * Layout params of the TrackingView window added in onBarViewAttached. Its y value is the
     * panel offset, and it is null until that method runs.
     */
    WindowManager.LayoutParams trackingParams;
    /**
     * Current y of the tracking window. It is 0 when fully open, minus the display height when
     * parked, and between those values during a drag or animation.
     */
    int trackingPosition;
    int edgeBorder;
    /**
     * True from prepareTracking until performFling. While it is set, interceptTouchEvent sends
     * move and up events to the panel.
     */
    boolean tracking;
    /**
     * Obtained in each prepareTracking and recycled and nulled in performFling. It must not be
     * used outside that window of time.
     */
    VelocityTracker velocityTracker;
    boolean animating;
    long animNextTime;
    /**
     * Animation state in pixels and seconds. animY is the panel bottom on screen, animVel is in
     * px/s and animAccel in px/s². incrementAnim advances all of them using real elapsed time.
     */
    float animY;
    float animVel;
    float animAccel;
    long animLastTime;
    /**
     * Added to the raw touch y to give the panel position, so the panel edge stays at the same
     * distance from the finger throughout a drag.
     */
    int trackingOffset;
    BatteryController batteryController;
    NetworkController networkController;
    NotificationReceiverController notificationReceiver;
    TextView batteryText;
    /**
     * Maps each package to the notification used for its title row. It is created lazily and
     * filled and emptied inside each updateNotificationRows call.
     */
    private HashMap latestNotifications;
    /**
     * Set when the touch preference sends the user to the system notification panel instead of
     * this one.
     */
    private boolean sysPanelOpened;
    private AdView adView;
    /**
     * The fields up to collapseAccel are reloaded from resources by loadDimensions. Velocities are
     * in px/s, and the two fractions are shares of the display height.
     */
    private float selfExpandVelocity;
    private float selfCollapseVelocity;
    private float flingExpandMinVelocity;
    private float flingCollapseMinVelocity;
    private float collapseMinDisplayFraction;
    private float expandMinDisplayFraction;
    private float flingGestureMaxXVelocity;
    private float expandAccel;
    private float collapseAccel;
    WindowManager.LayoutParams tickerParams;
    /**
     * The last notification passed through updateNotification. Its ticker text is compared with
     * the next one to decide whether to alert again.
     */
    private StatusBarNotification lastNotification;
    PhoneStatusBarView statusBarView;
    private boolean notificationsVisible;
    private TickerController ticker;
    View tickerView;
    boolean tickerShowing;
    NotiStatusBarView notiStatusBar;
    RemoteStatusBar remoteBar;
    private WidgetLineaLayout widgetLayout;
    LinearLayout bannerLayout;
    PanelHelper panelHelper;
    Display display;
    WindowManager windowManager;
    int statusIconsSlot;
    RelativeLayout iconsLayout;
    LinearLayout statusIcons;
    Dialog expandedDialog;
    TrackingView expandedView;
    WindowManager.LayoutParams expandedParams;
    NotifiScrollView scrollView;
    View contentsView;
    ViewGroup expandStatusBar;
    TextView noNotificationsTitle;
    CloseDragHandle closeHandle;
    ImageView closeButton;
    NotificationRowLayout notificationRows;
    ScrollLayout shortcutToolbar;
    ShortcutToolbarFirstView firstToolbar;
    ShortcutToolbarSecondView secondToolbar;
    boolean started = false;
    /**
     * Handler that receives MSG_ANIMATE, MSG_ANIMATE_REVEAL and the numbered messages 1022 and
     * 1024 posted in this class.
     */
    StatusBarHandler handler = new StatusBarHandler(this);
    Object lock = new Object();
    /**
     * Kept sorted by insertSorted. The rebuild loops read it from the highest index down to 0.
     */
    NotificationList notificationData = new NotificationList();
    /**
     * Reused buffers for getLocation calls, so no array is allocated on each layout pass.
     */
    int[] windowLocation = new int[2];
    boolean revealing = false;
    int[] absPos = new int[2];
    /**
     * Run once, and then cleared, when a collapse completes while expanded was set.
     */
    Runnable lastCallback = null;
    Runnable pendingDismiss;
    int statusFlags = 0;
    /**
     * Current disable bitmask, compared with new values in setDisableFlags.
     */
    int disabled = 0;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Number of status icons counted as visible. addIcon, updateIcon and removeIcon adjust it, and
     * when it is above two the battery-text methods schedule message 1024.
     */
    private int iconCount = 0;
    View.OnFocusChangeListener focusChangeListener = new FocusListener(this);
    private final StatusCallback rowClickCallbacks = new RowClickHandler(this);
    private final View.OnClickListener clickListener = new ClearClickListener(this);
    Runnable updateTask = new DeferredUpdate(this);
    Runnable refreshTask = new CollapseRunnable(this);
    Animation.AnimationListener animationListener = new AnimationEndListener(this);
    private final AdListener adListener = new BannerAdListener(this);

    /**
     * Builds a 600 ms PanelAnimation in its showing mode, with the given listener attached.
     */
    static Animation makeShowAnimation(Animation.AnimationListener listener) {
        PanelAnimation animation = new PanelAnimation(true);
        animation.setDuration(600L);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * Rebuilds NotificationStore.onShowNotificationMaps from scratch. Each stored list is cleared
     * first, then the map itself. The entries are then walked from the highest index to 0, and the
     * underlying Notification objects are grouped by package in that order. For example, entries
     * [A1, B1, A2] at indexes 0 to 2 give A→[A2, A1] and B→[B1].
     */
    static void memoryNotifications(PhoneStatusBar statusBar) {
        Log.d(TAG, " memoryNotifications()......mNotificationData.size()=" + statusBar.notificationData.size());
        final int N = statusBar.notificationData.size();
        Map shownMaps = NotificationStore.onShowNotificationMaps;
        for (Iterator it = shownMaps.entrySet().iterator(); it.hasNext();) {
            Map.Entry pkgEntry = (Map.Entry) it.next();
            ((ArrayList) pkgEntry.getValue()).clear();
        }
        shownMaps.clear();
        NotificationStore.onShowNotificationMaps.clear();
        // Records which packages already have a list, so that the first entry seen for a package
        // creates the list and later entries append to it.
        ArrayList pkgs = new ArrayList();
        for (int i = 0; i < N; i++) {
            StatusBarNotification n = statusBar.notificationData.getEntry(N - i - 1).notification;
            if (!pkgs.contains(n.pkg)) {
                pkgs.add(n.pkg);
                ArrayList notifications = new ArrayList();
                NotificationStore.onShowNotificationMaps.put(n.pkg, notifications);
                notifications.add(n.notification);
            } else {
                ((ArrayList) NotificationStore.onShowNotificationMaps.get(n.pkg)).add(n.notification);
            }
        }
        pkgs.clear();
        Log.d(TAG, " memoryNotifications()......onShowNotificationMaps.size()="
                + NotificationStore.onShowNotificationMaps.size());
    }

    /**
     * Static bridge that gives helper classes in this package access to the private instance
     * method.
     */
    static void updateStatusBarVisibility(PhoneStatusBar statusBar, int statusBarVisibleHeight) {
        statusBar.updateStatusBarVisibility(statusBarVisibleHeight);
    }

    /**
     * Static bridge that always passes id 0 and a null tag, which DismissRunnable then receives.
     */
    static void dismissRows(PhoneStatusBar statusBar, ArrayList viewsToRemove, DismissType type, String pkg) {
        statusBar.dismissRows(viewsToRemove, type, pkg, 0, null);
    }

    /**
     * Measures the free space between the right edge of center_layout and the left edge of
     * battery_layout. If the icons plus one dp of slack do not fit, the battery percentage is
     * hidden in the bar, the remote bar and the panel header. For example, with 600 − 450 = 150 px
     * free and icons 148 px wide at density 2, 148 + 2 = 150 is not greater than 150, so nothing
     * is hidden. This method only hides the text; updateBatteryTextVisibility shows it again.
     */
    static void handleStatusIconsWidth(PhoneStatusBar statusBar) {
        View centerLayout = statusBar.statusBarView.findViewById(R.id.center_layout);
        int iconsCanWidth = statusBar.statusBarView.findViewById(R.id.battery_layout).getLeft()
                - centerLayout.getRight();
        int iconsWidth = statusBar.statusIcons.getWidth();
        Log.d("BatteryTextVisibility", "handleStatusIconsWidth()============= ");
        if (iconsWidth + Common.dip2px(statusBar.context, 1.0f) > iconsCanWidth) {
            Log.d("BatteryTextVisibility",
                    "handleStatusIconsWidth()===iconsWidth+Common.dip2px(mContext, 1)>iconsCanWidth ");
            if (statusBar.batteryText != null) {
                statusBar.batteryText.setVisibility(View.GONE);
            }
            if (statusBar.remoteBar != null) {
                statusBar.remoteBar.setBatteryTextVisibility(View.GONE, true);
            }
            if (statusBar.notiStatusBar != null) {
                statusBar.notiStatusBar.setBatteryTextVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the 600 ms hiding PanelAnimation with no listener, so nothing runs when it ends.
     */
    static Animation makeHideAnimation() {
        PanelAnimation animation = new PanelAnimation(false);
        animation.setDuration(600L);
        animation.setAnimationListener(null);
        return animation;
    }

    /**
     * Fetches the display and window manager before anything reads displayMetrics or adds windows.
     * After super.registerStatusBar, it applies the saved battery-percentage preference and
     * creates the PanelHelper with the panel header created in createRootView.
     */
    @Override
    public final void registerStatusBar() {
        display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        super.registerStatusBar();
        updateBatteryTextVisibility();
        panelHelper = new PanelHelper(context, notiStatusBar);
        RemoteStatusBarUpdater.getInstance(context);
    }


    /**
     * Builds every view this class drives and returns the collapsed bar. The order of steps
     * matters because later steps read views that earlier steps assign, for example
     * setAreThereNotifications needs firstToolbar and noNotificationsTitle.
     */
    @Override
    protected final View createRootView() {
        Log.d(TAG, "   makeStatusBarView ()....  ");
        Context context = this.context;
        Resources res = context.getResources();
        // On a first call expandedParams is still null, so updateExpandedSize does nothing and
        // only the metrics are filled in.
        updateDisplaySize(); // populates displayMetrics
        loadDimensions();

        PhoneStatusBarView sb = (PhoneStatusBarView)View.inflate(context, R.layout.status_bar, null);
        sb.statusBar = this;
        this.statusBarView = sb;

        TextView clockView = (TextView)sb.findViewById(R.id.clock);
        // Alpha 191 out of 255 gives white at about 75% opacity. The battery text and operator
        // name below use the same colour.
        clockView.setTextColor(Color.argb(191, 255, 255, 255));
        clockView.setTypeface(NetworkOperatorHelper.getTypeface(this.context));
        TextView batteryTextView = (TextView)sb.findViewById(R.id.battery_text);
        batteryTextView.setTextColor(Color.argb(191, 255, 255, 255));
        batteryTextView.setTypeface(NetworkOperatorHelper.getTypeface(this.context));
        
        TextView stateView = (TextView)sb.findViewById(R.id.operator_name);
        stateView.setTextColor(Color.argb(191, 255, 255, 255));
        stateView.setTypeface(NetworkOperatorHelper.getTypeface(this.context));

        // Index −1 marks that no icon slot has been chosen yet.
        statusIconsSlot = -1;
        statusIcons = (LinearLayout)sb.findViewById(R.id.statusIcons);
        iconsLayout = (RelativeLayout)sb.findViewById(R.id.icons);

        tickerView = View.inflate(context, R.layout.ticker_layout, null);

        // The ticker window is 39 dp high, rounded to the nearest pixel; at density 2.0 that is 39
        // × 2 + 0.5 = 78.5, truncated to 78 px. The system-error type draws it above other
        // windows, and the not-touch-modal flag lets touches outside it pass through.
        tickerParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int)(this.context.getResources().getDisplayMetrics().density * 39 + 0.5f),
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Pinned to the top and stretched across the full width, one pixel below the top edge.
        tickerParams.gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
        tickerParams.y = 1;

        expandedDialog = new ExpandedDialog(this, context);
        ticker = new BannerTickerController(this, context, tickerView);

        expandedView = (TrackingView)View.inflate(context, R.layout.status_bar_expanded, null);
        expandedView.listener = this;
        expandedView.updateSelfBackground();

        closeHandle = (CloseDragHandle)expandedView.findViewById(R.id.close);
        closeButton = (ImageView)expandedView.findViewById(R.id.status_bar_close);
        closeHandle.statusBar = this;
        notificationRows = (NotificationRowLayout)expandedView.findViewById(R.id.latestItems);
        contentsView = notificationRows;
        noNotificationsTitle = (TextView)expandedView.findViewById(R.id.noNotificationsTitle);
        noNotificationsTitle.setVisibility(View.GONE);
        expandStatusBar = (ViewGroup)expandedView.findViewById(R.id.expand_status_bar);
        // The panel header is given the same height as the collapsed bar, so the two line up while
        // the panel slides.
        expandStatusBar.getLayoutParams().height = getStatusBarHeight();

        // 下拉状态栏
        notiStatusBar = (NotiStatusBarView)View.inflate(context, R.layout.noti_status_bar, null);
        expandStatusBar.addView(notiStatusBar);

        // Two toolbar pages go into a ScrollLayout as pages 1 and 2. Both must exist before
        // setAreThereNotifications and updateStatus call them.
        shortcutToolbar = (ScrollLayout)expandedView.findViewById(R.id.shortcut_toolbar_view);
        firstToolbar = new ShortcutToolbarFirstView(this.context);
        firstToolbar.setupView(this, 1);
        shortcutToolbar.addView(firstToolbar);
        secondToolbar = new ShortcutToolbarSecondView(this.context);
        secondToolbar.setupView(this, 2);
        shortcutToolbar.addView(secondToolbar);
        bannerLayout = (LinearLayout)expandedView.findViewById(R.id.banner_layout);

        this.scrollView = (NotifiScrollView)expandedView.findViewById(R.id.scroll);
        // The toolbar is told about the enclosing scroll view, and the scroll view's callbacks
        // send intercept and touch events back through this class's listeners.
        shortcutToolbar.setParentScrollView(scrollView);
        this.scrollView.setOnInterceptTouchEventCallback(new InterceptTouchListener(this));
        this.scrollView.setOnTouchEventCallback(new TouchListener(this));
        widgetLayout = (WidgetLineaLayout)expandedView.findViewById(R.id.widget_layout);
        // This class implements LayoutCallback and receives the widget layout's callbacks.
        widgetLayout.setCallBack(this);

        // touches closer than this to the side edges of the screen are ignored
        edgeBorder = res.getDimensionPixelSize(R.dimen.status_bar_edge_ignore);

        // set the initial view visibility
        setAreThereNotifications();

        // One BatteryController drives the battery icon, the percentage text and the clock in both
        // the bar and the panel header, so all of them update together.
        batteryController = new BatteryController(this.context);
        batteryController.setPanelBattery((StatusBattery)sb.findViewById(R.id.battery));
        batteryText = (TextView)sb.findViewById(R.id.battery_text);
        batteryController.addBatteryTextView(batteryText);
        batteryController.setStatusBarBattery((StatusBattery)notiStatusBar.findViewById(R.id.battery_icon));
        TextView battery_percent = (TextView)notiStatusBar.findViewById(R.id.battery_textview);
        batteryController.setBatteryPercentText(battery_percent);
        battery_percent.setTypeface(NetworkOperatorHelper.getTypeface(this.context));
        batteryController.addClockView(clockView);
        TextView notiClock = (TextView)notiStatusBar.findViewById(R.id.clock);
        batteryController.addClockView(notiClock);
        notiClock.setTypeface(NetworkOperatorHelper.getTypeface(this.context));
        ((TextView)notiStatusBar.findViewById(R.id.operator_name))
                .setTypeface(NetworkOperatorHelper.getTypeface(this.context));

        // Both signal clusters register with one NetworkController, and each is also given the
        // controller so it can read it.
        networkController = new NetworkController(this.context);
        SignalClusterView signalCluster = (SignalClusterView)sb.findViewById(R.id.signal_cluster);
        networkController.addSignalCluster(signalCluster);
        signalCluster.setNetworkController(networkController);
        NotiSignalClusterView signalClusterView = (NotiSignalClusterView)notiStatusBar.findViewById(R.id.noti_signal_cluster);
        networkController.addSignalCluster(signalClusterView);
        signalClusterView.setNetworkController(networkController);
        // The receiver controller is given both controllers, so broadcasts it handles can update
        // battery and network state.
        notificationReceiver = new NotificationReceiverController(this.context, this);
        notificationReceiver.setBatteryController(batteryController);
        notificationReceiver.setNetworkController(networkController);

        return sb;
    }

    public final NetworkController getNetworkController() {
        return networkController;
    }
    
    /**
     * Uses the inflated bar's own height when it exists. Before createRootView it falls back to
     * the platform's status_bar_height dimension.
     */
    public final int getStatusBarHeight() {
        if (statusBarView != null)
            return statusBarView.getStatusBarViewHeight();

        return Resources.getSystem().getDimensionPixelSize(
                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
    }

    public final void setRemoteBar(RemoteStatusBar rb) {
        remoteBar = rb;
    }

    /**
     * Inserts a new icon view at viewIndex and counts it only if the icon is visible. It then
     * reapplies the battery-text preference and mirrors the icon to the remote bar when one is
     * set.
     */
    @Override
    public final void addIcon(String slot, int index, int viewIndex, StatusBarIcon icon) {
        Log.d(TAG, "addIcon()... slot=" + slot + " index=" + index + " viewIndex=" + viewIndex
                + " icon=" + icon);
        StatusBarIconView view = new StatusBarIconView(context, slot, null);
        view.set(icon);
        statusIcons.addView(view, viewIndex, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (icon.visible) {
            ++iconCount;
        }
        Log.d("BatteryTextVisibility", "PhoneStatusBar addIcon()---> setBatteryTextVisibility()");
        updateBatteryTextVisibility();
        if (remoteBar != null) {
            remoteBar.onIconAdded(slot, icon);
        }
    }

    /**
     * Forces the battery percentage on or off in all three places, ignoring the preference. Unlike
     * updateBatteryTextVisibility, it passes true as the remote bar's second argument. When
     * showing with more than two icons, message 1024 is rescheduled 300 ms later, and the
     * removeMessages call merges repeated calls into one pending message.
     */
    public final void setBatteryTextVisibility(boolean visibility) {
        Log.d(TAG, "setBatteryTextVisibility(boolean visible)()+++++++ iconCount=" + iconCount
                + " visible=" + visibility);
        if (visibility) {
            if (batteryText != null)
                batteryText.setVisibility(View.VISIBLE);
            if (remoteBar != null) {
                remoteBar.setBatteryTextVisibility(View.VISIBLE, true);
            }
            if (notiStatusBar != null) {
                notiStatusBar.setBatteryTextVisibility(View.VISIBLE);
            }

        } else {
            if (batteryText != null)
                batteryText.setVisibility(View.GONE);
            if (remoteBar != null) {
                remoteBar.setBatteryTextVisibility(View.GONE, true);
            }
            if (notiStatusBar != null) {
                notiStatusBar.setBatteryTextVisibility(View.GONE);
            }
        }
        if (iconCount > 2 && visibility) {
            handler.removeMessages(1024);
            handler.sendEmptyMessageDelayed(1024, 300);
        }
    }

    /**
     * Applies the tool_bar_battery_percent_show preference, which is false when unset, to the bar,
     * the remote bar and the panel header. batteryText is used without a null check, so this must
     * run after createRootView. Message 1024 is rescheduled in the same way as in
     * setBatteryTextVisibility.
     */
    public final void updateBatteryTextVisibility(){
        boolean isShow = SystemUIApplication.readBooleanResPrefWithDefault(
                context, R.string.tool_bar_battery_percent_show, false);
        Log.d(TAG, "setBatteryTextVisibility()=============" +
                " iconCount=" + iconCount + " show="
                + isShow);

        Log.d("BatteryTextVisibility", "setBatteryTextVisibility()=============" +
                "  show="
                + isShow);
        if(isShow){
            batteryText.setVisibility(View.VISIBLE);
            if (remoteBar != null) {
                remoteBar.setBatteryTextVisibility(View.VISIBLE,false);
            }
            if(notiStatusBar != null){
                notiStatusBar.setBatteryTextVisibility(View.VISIBLE);
            }
        }else{
            batteryText.setVisibility(View.GONE);
            if (remoteBar != null) {
                remoteBar.setBatteryTextVisibility(View.GONE,false);
            }
            if(notiStatusBar != null){
                notiStatusBar.setBatteryTextVisibility(View.GONE);
            }
        }

        if (iconCount > 2 && isShow) {
            handler.removeMessages(1024);
            handler.sendEmptyMessageDelayed(1024, 300);
        }
    }

    /**
     * Returns the bar's own percentage view state, one of the View visibility constants.
     */
    public final int getBatteryTextVisibility() {
        return batteryText.getVisibility();
    }

    /**
     * Reuses the existing view at viewIndex. iconCount changes only on a visibility change: hidden
     * to shown adds one, shown to hidden removes one, and in both cases the battery text is
     * reapplied. An icon whose visibility is unchanged leaves the count and text alone.
     */
    @Override
    public final void updateIcon(String slot, int index, int viewIndex,
                               StatusBarIcon old, StatusBarIcon icon) {
        Log.d(TAG,
                "updateIcon slot=" + slot + " index=" + index + " viewIndex=" + viewIndex
                        + " old=" + old + " icon=" + icon);
        Log.d("BatteryTextVisibility", "handleStatusIconsWidth()=== updateIcon()...old.visible= "
                + old.visible + " icon.visible=" + icon.visible);
        StatusBarIconView view = (StatusBarIconView)statusIcons.getChildAt(viewIndex);

        view.set(icon);

        if (!old.visible && icon.visible ) {
            ++iconCount;
            updateBatteryTextVisibility();
        } else if (old.visible && !icon.visible){
            --iconCount;
            updateBatteryTextVisibility();
        }
        Log.d(TAG, "updateIcon()... iconCount="+ iconCount);
        if (remoteBar != null) {
            remoteBar.onIconUpdated(slot, icon);
        }
    }

    /**
     * Reads the view's visibility before it is removed, because the view cannot be checked once it
     * has left statusIcons.
     */
    @Override
    public final void removeIcon(String slot, int index, int viewIndex) {
        Log.d(TAG, "removeIcon slot=" + slot + " index=" + index + " viewIndex=" + viewIndex);
        // Only a shown icon was counted.
        if (statusIcons.getChildAt(viewIndex).getVisibility() == View.VISIBLE) {
            --iconCount;
        }
        statusIcons.removeViewAt(viewIndex);
        Log.d(TAG, "removeIcon()... iconCount="+ iconCount);
        Log.d("BatteryTextVisibility", "PhoneStatusBar removeIcon()---> setBatteryTextVisibility()");
        updateBatteryTextVisibility();
        if (remoteBar != null) {
            remoteBar.hideIcon(slot);
        }
    }

    /**
     * addNotificationViews returns null on failure after handleNotificationError has already
     * cleaned up. On success, updateNotification runs with the same object. Its new entry then
     * takes the reapply path, and that call is what may show a banner or alert for a new
     * notification.
     */
    @Override
    public final void addNotification(IBinder key, StatusBarNotification notification) {
        Log.d(DEV_TAG, "addNotification()...StatusBarNotification=" + notification);
        StatusBarIconView iconView = addNotificationViews(key, notification);
        Log.d(DEV_TAG, "addNotification()...iconView=" + iconView);
        if (iconView != null) {
            setAreThereNotifications();
            updateExpandedViewPos(EXPANDED_LEAVE_ALONE, true);
            updateNotification(key, notification);
        }
    }

    /**
     * Either reapplies the new RemoteViews to the existing row or rebuilds the row. It then
     * decides whether to alert and refreshes the empty-state view and the panel position. An
     * unknown key is logged and ignored.
     */
    @Override
    public final void updateNotification(IBinder key, StatusBarNotification notification) {
        Log.d(TAG, "updateNotification(" + key + " -> " + notification + ")");

        NotificationEntry oldEntry = notificationData.findByToken(key);
        if (oldEntry == null) {
            Log.w(TAG, "updateNotification for unknown key: " + key);
            return;
        }

        final StatusBarNotification oldNotification = oldEntry.notification;
        RemoteViews oldContentView = oldNotification.notification.contentView;
        RemoteViews contentView = notification.notification.contentView;
        Log.d(TAG, "old notification: when=" + oldNotification.notification.when
                + " ongoing=" + oldNotification.isOngoing()
                + " expanded=" + oldEntry.backgroundView
                + " contentView=" + oldContentView
        );
        Log.d(TAG, "new notification: when=" + notification.notification.when
                + " ongoing=" + oldNotification.isOngoing()
                + " contentView=" + contentView
        );

        // Can the RemoteViews be reapplied in place?
        boolean contentsUnchanged = oldEntry.backgroundView != null
                && contentView != null
                && oldContentView != null
                && contentView.getPackage() != null
                && oldContentView.getPackage() != null
                && oldContentView.getPackage().equals(contentView.getPackage())
                && oldContentView.getLayoutId() == contentView.getLayoutId();
        // A change in time or score can move the entry in the sorted list, so the views are
        // rebuilt rather than reapplied.
        boolean orderUnchanged = notification.notification.when == oldNotification.notification.when
                && notification.score == oldNotification.score;

        AppConfigManager colorConfigManager = ((SystemUIApplication)context).getColorConfig();
        // Alerts only when there is ticker text, and then either no previous notification exists,
        // or the launcher is hidden and either the text changed or the package name lacks
        // "com.android". Because && binds tighter than ||, a repeat of the same text from a
        // package containing "com.android" is silent, while the same text from another package
        // alerts when the launcher is hidden.
        boolean reupdate = notification.notification.tickerText != null
                && (lastNotification == null
                || (!TextUtils.equals(notification.notification.tickerText, lastNotification.notification.tickerText)
                || !notification.pkg.contains("com.android"))
                && !((SystemUIApplication)context).isLauncherVisible());

        // Rebuilding removes the entry, which triggers a full row rebuild, and inserts a fresh
        // entry, which triggers another.
        if (!contentsUnchanged || !orderUnchanged) {
            // rebuild from scratch
            removeNotificationViews(key);
            addNotificationViews(key, notification);
        } else {
            // use the same views, just reapply the RemoteViews
            oldEntry.notification = notification;
            try {
                // Writes the new content into the existing content container created by
                // inflateNotificationViews. If the layout cannot take it, a RuntimeException sends
                // control to the rebuild below.
                contentView.reapply(context, oldEntry.detailView);

                // The click target is replaced each time, so a changed or removed content intent
                // takes effect on both the icon and the row.
                PendingIntent contentIntent = notification.notification.contentIntent;
                if (contentIntent != null) {
                    final View.OnClickListener listener = new NotificationClickListener(
                            this, contentIntent, notification.pkg, notification.tag, notification.id);
                    oldEntry.iconImage.setOnClickListener(listener);
                    oldEntry.detailView.setOnClickListener(listener);
                } else {
                    oldEntry.iconImage.setOnClickListener(null);
                    oldEntry.detailView.setOnClickListener(null);
                }

                // Update the icon.
                final StatusBarIcon ic = new StatusBarIcon(notification.pkg,
                        notification.notification.icon, notification.notification.iconLevel,
                        notification.notification.number, notification.notification.tickerText);
                // If the new icon cannot be set, the notification is dropped and reported, and the
                // rest of the update, including alerting, is skipped.
                if (!oldEntry.iconView.set(ic)) {
                    handleNotificationError(key, notification);
                    return;
                }

            }
            catch (RuntimeException e) {
                // needs to be inflated
                removeNotificationViews(key);
                addNotificationViews(key, notification);
            }
        }

        // Rebinds the row through the entry object fetched before any rebuild.
        bindNotificationRow(oldEntry.rowView, notification);

        if (reupdate){
            // The per-package style from the colour config chooses the alert: 1 gives none, 2
            // gives a banner ticker when neither icons nor ticker are disabled, and 4 starts an
            // AlertActivity. Any other value does nothing.
            int alertStyle = colorConfigManager.getAlertStyle(notification.pkg);
            Log.i("PhoneStatusBarbar", "--------------------pkg="+notification.pkg);
            switch (alertStyle) {
                case 1:
                    Log.i("PhoneStatusBarbar", "--------------------ALERT_STYLE_NONE");
                    break;
                case 2:
                    if (notification.notification.tickerText != null
                            && (disabled & (DISABLE_NOTIFICATION_ICONS | DISABLE_NOTIFICATION_TICKER)) == 0) {
                        this.ticker.addEntry(notification);
                    }
                    Log.i("PhoneStatusBarbar", "--------------------ALERT_STYLE_BANNERS");
                    break;
                case 4:
                    Log.i("PhoneStatusBarbar", "--------------------ALERT_STYLE_ALERTS");
                    startAlertActivity(notification);
                    break;
                default:
                    break;
            }
            Log.i("PhoneStatusBarbar", "--------------------updateticker");

        }else{
            Log.i("PhoneStatusBarbar", "--------------------no updateticker");
        }

        // Recorded whether or not an alert was shown, so the next call compares with this
        // notification.
        lastNotification = notification;
        setAreThereNotifications();
        updateExpandedViewPos(EXPANDED_LEAVE_ALONE, true);
    }

    /**
     * Finishes every tracked alert before starting a new one. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity is started from a non-Activity context.
     */
    private void startAlertActivity(StatusBarNotification notification) {
        for (AlertActivity a : (List<AlertActivity>) alertActivities) {
            a.finish();
        }
        Intent intent = new Intent(context, AlertActivity.class);
        intent.putExtra("notification", notification);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * removeNotificationViews returns null for an unknown key. In that case only the empty-state
     * view is refreshed, and the ticker and panel position are left alone.
     */
    @Override
    public final void removeNotification(IBinder key) {
        Log.d(TAG, "removeNotification()...  key=" + key);
        Log.d(TAG, "removeNotification()-->removeNotificationViews(key); /* remove 1 */");
        StatusBarNotification old = removeNotificationViews(key);

        if (old != null) {
            this.ticker.removeEntry(old);
            updateExpandedViewPos(EXPANDED_LEAVE_ALONE, true);
        }
        Log.d("ddd", "removeNotification()-->setAreThereNotifications(); /* remove 2 */");
        setAreThereNotifications();
    }

    /**
     * Builds the icon and the row for one notification, inserts the entry in sorted order and
     * rebuilds the list. The icon slot name is the package plus the hex id; id 26 gives
     * "pkg/0x1a". If the icon cannot be set, or if the row cannot be inflated (no content view, or
     * apply fails), the notification is reported through handleNotificationError and null is
     * returned before anything is inserted.
     */
    private StatusBarIconView addNotificationViews(IBinder key, StatusBarNotification notification) {
        Log.d(TAG, "addNotificationViews(key=" + key + ", notification=" + notification);
        final StatusBarIconView iconView = new StatusBarIconView(context,
                notification.pkg + "/0x" + Integer.toHexString(notification.id),
                notification.notification);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        final StatusBarIcon ic = new StatusBarIcon(notification.pkg,
                notification.notification.icon,
                notification.notification.iconLevel, notification.notification.number,
                notification.notification.tickerText);
        if (!iconView.set(ic)) {
            handleNotificationError(key, notification);
            return null;
        }

        final NotificationEntry entry = new NotificationEntry(key, notification, iconView);
        if (!inflateNotificationViews(entry, notificationRows)) {
            handleNotificationError(key, notification);
            return null;
        }

        Log.d(TAG, "addNotificationViews: added at " + notificationData.insertSorted(entry));
        updateNotificationRows();

        return iconView;
    }

    // Rebuilds the notification list, grouping the rows by package and ordering the
    // groups by their latest notification time.
    private void updateNotificationRows() {

        Log.d(TAG, "updateNotificationIcons....  mNotificationIcons=");

        Log.d("sss", " loadNotificationShade()......mNotificationData.size()=" + notificationData.size());
        final int N = notificationData.size();
        // Created on first use and reused afterwards. It is filled during this rebuild and emptied
        // at its end.
        if (latestNotifications==null) {
            latestNotifications = new HashMap();
        }
        latestNotifications.clear();
        HashMap notificationRowMap = new HashMap();
        ArrayList pkgs = new ArrayList();
        // Walks the entries from the highest index to 0. The first entry seen for a package
        // becomes that package's notification in latestNotifications.
        for (int i=0; i<N; i++) {

            View v = notificationData.getEntry(N-i-1).rowView;
            StatusBarNotification n = notificationData.getEntry(N-i-1).notification;

            Log.d("sss", " loadNotificationShade() n.notification.when=" + n.notification.when
                    + " i="+i);
            // A time of 0 is replaced by the current time in the notification object itself. A
            // later update whose time is still 0 then counts as changed in updateNotification and
            // rebuilds the row.
            if (n.notification.when == 0) {
                n.notification.when = System.currentTimeMillis();
            }

            if(!pkgs.contains(n.pkg)){
                pkgs.add(n.pkg);
                HashMap map = new HashMap();
                notificationRowMap.put(n.pkg, map);
                map.put(n.notification.when, v);
                latestNotifications.put(n.pkg, n);
            } else {
                // Per-package rows are keyed by time. On a clash the key moves up by one
                // millisecond until it is free, so two rows at 1000 become keys 1000 and 1001.
                HashMap map = (HashMap)notificationRowMap.get(n.pkg);
                // An equal time takes the next free key, so no row overwrites another.
                long when = n.notification.when;
                while (map.containsKey(when)) when++;
                map.put(when, v);
            }
            Log.d("sss", " loadNotificationShade() n.notification.when=" + n.notification.when
                    + " n.pkg=" + n.pkg);
        }

        HashMap pkgTimeMap = new HashMap();
        ArrayList longs = new ArrayList();
        // Each package is keyed by its largest row time, with clashes between packages moved up in
        // the same way. The list of times is then sorted in ascending order. For example, packages
        // at 5000 and 5000 become 5000 and 5001, in HashMap order.
        for(Iterator it = notificationRowMap.entrySet().iterator(); it.hasNext();){
            Map.Entry pkgEntry = (Map.Entry) it.next();
            HashMap timeMap = (HashMap) pkgEntry.getValue();
            long whenTime = 0;
            for(Iterator rowIt = timeMap.entrySet().iterator(); rowIt.hasNext();){
                Map.Entry timeEntry = (Map.Entry) rowIt.next();
                whenTime = whenTime<(Long)timeEntry.getKey()?(Long)timeEntry.getKey():whenTime;
            }
            while (pkgTimeMap.containsKey(whenTime)) whenTime++;
            pkgTimeMap.put(whenTime, pkgEntry.getKey());
            longs.add(whenTime);
        }
        Collections.sort(longs);

        List<HashMap> androidRowList = null;
        // Every row is detached here, so each row's getParent() is null below unless the view is
        // attached to some other parent.
        notificationRows.removeAllViews();

        // Packages are handled from oldest to newest, and each view is inserted at index 0. The
        // newest package therefore ends up at the top, with its title added last so that it sits
        // above its own rows.
        for(Iterator timeIt = longs.iterator(); timeIt.hasNext();){
            long latestTime = (Long) timeIt.next();
            Log.d(DEV_TAG, "long="+latestTime);
            String pkg = (String) pkgTimeMap.get(latestTime);
            Log.d(DEV_TAG, "pkg="+pkg);
            HashMap timeMap = (HashMap) notificationRowMap.get(pkg);
            Log.d(DEV_TAG, "toShow="+timeMap);
            // The "android" package is set aside and laid out after all others. Each package
            // appears once in notificationRowMap, so this list holds at most one map.
            if ("android".equals(pkg)) {
                if (androidRowList==null) {
                    androidRowList = new ArrayList<>();
                }
                androidRowList.add(timeMap);
                continue;
            }
            boolean pkgAdd = false;
            int N1 = timeMap.size();
            int i = 0;
            View backgroundView = null;
            // HashMap order is unspecified, so rows within a package are not sorted by time. The
            // row iterated last is inserted directly under the title. It is the only row whose
            // background is shown, and that background view is passed to the title through
            // setRowBgView.
            for(Iterator rowIt = timeMap.entrySet().iterator();rowIt.hasNext();){
                Map.Entry timeEntry = (Map.Entry) rowIt.next();
                i++;
                View rowView = (View) timeEntry.getValue();
                if(rowView.getParent()==null){
                    try {
                        View rowViewBackground = rowView.findViewById(R.id.notification_row_bg_view);
                        if (i == N1) {
                            rowViewBackground.setVisibility(View.VISIBLE);
                            rowViewBackground.setBackgroundResource(R.drawable.bg_notice_headline_bottom);
                            backgroundView = rowViewBackground;
                        } else {
                            rowViewBackground.setVisibility(View.GONE);
                            rowViewBackground.setBackgroundDrawable(null);
                        }
                        notificationRows.addView(rowView, 0);
                        pkgAdd = true;
                    } catch(Exception e){
                        Log.w(TAG, "pkg=" + pkg + " exception:" + e.toString());
                        Log.w(TAG, "pkg=" + pkg + " exception:" + e.toString());
                    }
                }
            }

            // A title is added only when at least one of the package's rows went in, so a package
            // whose rows all failed gets no title.
            if (pkgAdd) {
                NotificationRowTitle notificationRowTitle = new NotificationRowTitle(context);
                notificationRowTitle.setPkg(pkg);
                notificationRowTitle.setStatusBarNotification((StatusBarNotification) latestNotifications.get(pkg));
                notificationRowTitle.setStatusBarManagerService(statusBarService);
                notificationRowTitle.setOnClickCallbacks(rowClickCallbacks);
                notificationRowTitle.setRowBgView(backgroundView);
                notificationRowTitle.init();
                notificationRows.addView(notificationRowTitle, 0);
            }
        }
        // The "android" rows are handled the same way but are inserted after every other package,
        // so they end up at the very top. Unlike the other titles, their title gets no click
        // callbacks and no row background.
        if (androidRowList!=null) {
            boolean androidAdd = false;

            int rowLayoutChild = notificationRows.getChildCount();
            Log.d("sss", "isadded=false rowLayoutChild="+rowLayoutChild);
            for (int j=0; j<androidRowList.size(); j++) {
                HashMap timeMap = (HashMap) androidRowList.get(j);
                int N1 = timeMap.size();
                int i = 0;
                for(Iterator rowIt = timeMap.entrySet().iterator();rowIt.hasNext();){
                    Map.Entry timeEntry = (Map.Entry) rowIt.next();
                    View rowView = (View)timeEntry.getValue();
                    i++;
                    Log.d("sss", "androidViews="+androidRowList+" toShow="+timeMap);
                    if (rowView.getParent()==null) {
                        try{
                            View rowViewBackground = rowView.findViewById(R.id.notification_row_bg_view);
                            if (i == N1) {
                                rowViewBackground.setVisibility(View.VISIBLE);
                                rowViewBackground.setBackgroundResource(R.drawable.bg_notice_headline_bottom);
                            } else {
                                rowViewBackground.setVisibility(View.GONE);
                                rowViewBackground.setBackgroundDrawable(null);
                            }
                            notificationRows.addView(rowView, 0);
                            androidAdd = true;
                        } catch (Exception e){
                            Log.w(TAG, "Exception: because pkg=android exception:" + e.toString());
                            Log.e("sss", "Exception: because pkg=android exception:" + e.toString());
                        }
                    }
                }
            }

            Log.d("sss", "isadded="+androidAdd+"  mPile.getChildCount()="+notificationRows.getChildCount());
            if (androidAdd || notificationRows.getChildCount()>rowLayoutChild) {
                NotificationRowTitle notificationRowTitle = new NotificationRowTitle(context);
                notificationRowTitle.setPkg("android");
                notificationRowTitle.setStatusBarNotification((StatusBarNotification) latestNotifications.get("android"));
                notificationRowTitle.setStatusBarManagerService(statusBarService);
                notificationRowTitle.init();
                notificationRows.addView(notificationRowTitle, 0);
            }
        }

        Log.d("sss", " loadNotificationShade() mPile.getChildCount()=" + notificationRows.getChildCount());

        // Runs the deferred update on this thread straight away, rather than posting updateTask.
        new DeferredUpdate(this).run();

        // Clears every temporary map and list. latestNotifications is also emptied, so it holds
        // data only while a rebuild is running.
        if (androidRowList!=null) {
            for (int j=0; j<androidRowList.size(); j++) {
                HashMap timeMap = (HashMap) androidRowList.get(j);
                timeMap.clear();
            }
            androidRowList.clear();
        }

        longs.clear();
        pkgTimeMap.clear();
        pkgs.clear();
        for(Iterator pkgIt = notificationRowMap.entrySet().iterator(); pkgIt.hasNext();){
            Map.Entry pkgEntry = (Map.Entry) pkgIt.next();
            HashMap timeMap = (HashMap) pkgEntry.getValue();
            timeMap.clear();
        }
        notificationRowMap.clear();
        latestNotifications.clear();
    }

    /**
     * Inflates the row without attaching it, since root only supplies layout params. It then
     * applies the notification's RemoteViews into the row's content container. Returns false when
     * there is no content view or when apply throws, and the caller then reports the error.
     */
    private boolean inflateNotificationViews(NotificationEntry entry, ViewGroup root) {
        Log.d(TAG, "inflateViews()......");
        StatusBarNotification notification = entry.notification;
        RemoteViews remoteViews = notification.notification.contentView;
        if (remoteViews == null) {
            return false;
        }

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(
                R.layout.status_bar_notification_row, root, false);

        bindNotificationRow(rowView, notification);

        Log.d(TAG, "sbn" + notification + "  sbn.notification="+ notification.notification);

        ViewGroup content = (ViewGroup)rowView.findViewById(R.id.content);
        // Blocking focus on children makes the container itself receive the click that fires the
        // content intent.
        content.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        final PendingIntent contentIntent = notification.notification.contentIntent;
        if (contentIntent != null) {
            final View.OnClickListener listener = new NotificationClickListener(
                    this, contentIntent, notification.pkg, notification.tag, notification.id);
            content.setOnClickListener(listener);
        } else {
            content.setOnClickListener(null);
        }

        View bigContentView = null;
        Exception exception = null;
        try {
            bigContentView = remoteViews.apply(context, content);
            // If the applied layout has no view with android.R.id.icon, this lookup throws and the
            // exception is caught. The applied view is then used as it is, without the unwrap step
            // below.
            bigContentView.findViewById(android.R.id.icon).setVisibility(View.GONE);
            // From API 14 on, a root with exactly two children is unwrapped to its second child,
            // which gets 5 px of padding at the top and bottom. removeAllViews detaches that
            // child, because a view that still has a parent cannot be added to content.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                if(bigContentView instanceof ViewGroup){
                    ViewGroup vg = (ViewGroup)bigContentView;
                    if(vg.getChildCount()==2){
                        bigContentView = vg.getChildAt(1);
                        bigContentView.setPadding(0,5,0,5);
                        vg.removeAllViews();
                    }
                }
            }
        }
        catch (Exception e) {
            exception = e;
        }
        // The view is null only when apply itself threw. In that case the error is logged with
        // that exception.
        if (bigContentView == null) {
            final String ident = notification.pkg + "/0x"
                    + Integer.toHexString(notification.id);
            Log.e(TAG, "couldn't inflate view for notification " + ident, exception);
            return false;
        }

        // Turns all text white before the content is shown on the panel background.
        applyWhiteText(bigContentView);
        content.addView(bigContentView);

        // The entry keeps the row for list layout and the container that reapply writes into.
        // backgroundView being non-null is what later allows updateNotification to reapply in
        // place.
        rowView.setDrawingCacheEnabled(true);
        entry.rowView = rowView;
        entry.detailView = content;
        entry.backgroundView = bigContentView;

        return true;
    }

    /**
     * Recurses through ViewGroups and turns each TextView white. A root that is not a ViewGroup,
     * including a bare TextView, is left unchanged.
     */
    private void applyWhiteText(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) root;
            int N = parent.getChildCount();
            for (int i=0; i<N; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof TextView) {
                    TextView text = (TextView)child;
                    text.setTextColor(context.getResources().getColor(android.R.color.white));
                } else {
                    applyWhiteText(child);
                }
            }
        }
    }

    /**
     * Removes the entry and rebuilds the whole list. Returns the removed notification, or null
     * after logging when the key is unknown.
     */
    private StatusBarNotification removeNotificationViews(IBinder key) {
        NotificationEntry entry = notificationData.removeByToken(key);
        if (entry == null) {
            Log.w(TAG, "removeNotification for unknown key: " + key);
            return null;
        }
        updateNotificationRows();
        return entry.notification;
    }

    /**
     * The clear button is enabled only when at least one entry can be dismissed. The empty message
     * fades in only while the panel is expanded and the message is not already visible, so
     * repeated calls do not restart the animation.
     */
    private void setAreThereNotifications(){
        Log.d("ddd", "setAreThereNotifications()...");
        boolean any = notificationData.size() > 0;
        boolean clearable = any && notificationData.hasDismissableEntry();
        Log.d("ddd", "any=" + clearable);

        firstToolbar.setClearImage(clearable);

        if (any){
            noNotificationsTitle.setVisibility(View.GONE);
        }else{
            if (expanded && noNotificationsTitle.getVisibility() != View.VISIBLE){
                Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                noNotificationsTitle.startAnimation(a);
            }

            noNotificationsTitle.setText(R.string.elp_notification_status_bar_no_notifications_title);
            noNotificationsTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * XOR isolates the bits that changed, so only transitions act. For example, going from 0x10000
     * to 0x30000 gives a diff of 0x20000: there is no collapse, and because icons were just
     * disabled, a showing ticker is halted. A collapse happens only when DISABLE_EXPAND turns on.
     */
    @Override
    public final void setDisableFlags(int state) {
        int diff = this.disabled ^ state;
        this.disabled = state;
        if((diff & DISABLE_EXPAND)!=0 && (state & DISABLE_EXPAND)!=0) {
            animateCollapse();
        }
        if((diff & DISABLE_NOTIFICATION_ICONS)!=0) {
            if ((state & DISABLE_NOTIFICATION_ICONS)!=0) {
                if (tickerShowing) {
                    this.ticker.halt();
                }
            } else if (!expandedVisible) {
            }
        }else if ((diff & DISABLE_NOTIFICATION_TICKER)!=0 && tickerShowing
                && (state & DISABLE_NOTIFICATION_TICKER) != 0){
            this.ticker.halt();
        }
    }

    /**
     * Does nothing if the window is already visible. Otherwise it clears NOT_FOCUSABLE so the
     * dialog can take focus, and sets ALT_FOCUSABLE_IM so that, while focusable, the window does
     * not interact with the input method.
     */
    private void makeExpandedVisible() {
        Log.d(TAG, "Make expanded visible: expanded visible=" + expandedVisible);
        if (!expandedVisible) {
            expandedVisible = true;
            setNotificationsVisible(true);
            updateExpandedViewPos(EXPANDED_LEAVE_ALONE, true);

            expandedParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            expandedParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
            Log.d(TAG, "makeExpandedVisible: expanded params = " + expandedParams);
            expandedDialog.getWindow().setAttributes(expandedParams);

            expandedView.requestFocus(View.FOCUS_FORWARD);
            expandedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored while expanding is disabled or the panel is already open. prepareTracking starts a
     * reveal from the bar height, then performFling replaces it with a fling from y 0 at
     * selfExpandVelocity. always=true selects the expand branch whatever the speed.
     */
    @Override
    public final void animateExpand() {
        Log.d(TAG, "animateExpand()...  Animate expand: expanded=" + expanded);
        if ((disabled & DISABLE_EXPAND) != 0) {
            return ;
        }

        if (expanded) {
            return ;
        }

        prepareTracking(0, true);
        performFling(0, selfExpandVelocity, true);
    }

    @Override
    public final void animateCollapse() {
        Log.d(TAG, "animateCollapse()...  ");
        animateCollapseInternal();
    }

    /**
     * Starts from the current animated position if an animation is running, otherwise from the
     * bottom row of the screen (1919 on a 1920 px display). expanded is forced to true and
     * always=true is passed, which makes performFling take its collapse branch with a negative
     * velocity.
     */
    public final void animateCollapseInternal() {
        Log.d(TAG, "animateCollapse(boolean excludeRecents)...  ");
        Log.d(TAG, "animateCollapse()...  mExpanded=" + expanded
                + " mExpandedVisible=" + expandedVisible + " mExpanded="
                + expanded + " mAnimating=" + animating + " mAnimY=" + animY
                + " mAnimVel=" + animVel);

        if (!expandedVisible) {
            return ;
        }

        int y;

        if (animating) {
            y = (int)animY;
        } else {
            y = displayMetrics.heightPixels - 1;
        }

        // Let the fling think that we're open so it goes in the right direction.
        expanded = true;
        prepareTracking(y, false);
        performFling(y, -selfCollapseVelocity * 1.00f, true);
    }
    
    /**
     * Advances one frame, then ends in one of three ways. At or past the bottom row, the panel is
     * fully opened and expanded is set. Below the bar height, the panel is closed, its window made
     * unfocusable and hidden, and lastCallback run once. Anywhere else, the panel is moved and the
     * next frame is scheduled.
     */
    final void doAnimation() {
        Log.d(TAG, "doAnimation()... mAnimating=" + animating);
        if (animating) {
            Log.d(TAG, "doAnimation before mAnimY=" + animY);
            float preY = animY;

            incrementAnim();
            
            Log.d(TAG, "doAnimation after  mAnimY=" + animY);
            if (animY >= displayMetrics.heightPixels-1) {
                
                Log.d(TAG, "Animation completed to expanded state. if");
                // Done animating
                animating = false;
                updateExpandedViewPos(EXPANDED_FULL_OPEN, true);
                Log.d(TAG, "performExpand()...  mExpanded=" + expanded);
                // This is reached after a fling that opens the panel. expanded is set here only if
                // expanding is still allowed.
                if ((disabled & DISABLE_EXPAND) == 0 && !expanded) {
                    expanded = true;
                    makeExpandedVisible();
                    updateExpandedViewPos(EXPANDED_FULL_OPEN, true);
                }
                closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.status_bar_close_over));
            } else if (animY < statusBarView.getHeight()) {
                Log.d(TAG, "Animation completed to collapsed state. else if");
                animating = false;
                updateExpandedViewPos(0, true);
                Log.d(TAG, "performCollapse: mExpanded="
                        + expanded + " mExpandedVisible=" + expandedVisible);
                if (expandedVisible) {
                    expandedVisible = false;
                    setNotificationsVisible(false);

                    expandedParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    expandedParams.flags &= ~WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                    expandedDialog.getWindow().setAttributes(expandedParams);
                    expandedView.setVisibility(View.GONE);
                    if (expanded) {
                        expanded = false;
                        if (lastCallback != null) {
                            lastCallback.run();
                            lastCallback = null;
                        }
                    }
                }
                closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.status_bar_close_over));
            } else {
                updateExpandedViewPos((int)animY, false);

                // While moving up within four bar heights of the top (below 200 px when the bar is
                // 50 px), the collapsed bar is shown again before the panel finishes closing.
                if (preY > animY && animY < (getStatusBarHeight() * 4)) {
                    updateStatusBarVisibility(getStatusBarHeight());
                }

                animNextTime += ANIM_FRAME_DURATION;
                handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE), animNextTime);
            }
        }
    }
    
    /**
     * Constant-acceleration motion over the real time since the last frame, so a late frame moves
     * farther. For example, y 100, v 1000 px/s, a 2000 px/s² and dt 0.016 s give y = 100 + 16 +
     * 0.256 = 116.256 and v = 1032.
     */
    private void incrementAnim() {
        Log.d(TAG, "incrementAnim()...   mAnimLastTime="+animLastTime);
        long t = SystemClock.uptimeMillis();
        float dt = (t-animLastTime) / 1000.0f;
        float y = animY;
        float v = animVel;
        float a = animAccel;
        animY = y + (v*dt) + (0.5f * a * dt * dt);
        animVel = v + (a*dt);
        animLastTime = t;
    }

    /**
     * Advances the reveal until the panel shows the bar plus the close handle, for example 50 + 40
     * = 90 px, then clamps to that height and stops. The chain also stops as soon as revealing is
     * cleared by a fling or a drag.
     */
    final void doRevealAnimation() {
        Log.d(TAG, "doRevealAnimation()...   ANIM_FRAME_DURATION=" + ANIM_FRAME_DURATION);
        final int heightBeforePlunk = closeHandle.getHeight() + statusBarView.getHeight();
        
        if (revealing && animating && animY < heightBeforePlunk) {
            incrementAnim();
            if (animY >= heightBeforePlunk) {
                animY = heightBeforePlunk;
                updateExpandedViewPos((int) animY, true);
            } else {
                updateExpandedViewPos((int) animY, true);
                animNextTime += ANIM_FRAME_DURATION;
                handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE_REVEAL), animNextTime);
            }
        }
    }
    
    /**
     * Starts a touch or programmatic gesture. Opening places the panel at the bar height, sets the
     * opening acceleration and minimum velocity, starts the reveal frames and shows the window.
     * Closing cancels any running fling and moves the panel under the finger. A fresh velocity
     * tracker is obtained each time, and performFling recycles it.
     */
    private void prepareTracking(int y, boolean opening) {
        Log.d(TAG, "prepareTracking()...  panel: beginning to track the user's touch, y=" + y + " opening="+ opening);
        updateExpandedSize();
        tracking = true;
        velocityTracker = VelocityTracker.obtain();
        if (opening) {
            animAccel = expandAccel;
            animVel = flingExpandMinVelocity;
            animY = statusBarView.getHeight();
            updateExpandedViewPos((int) animY,true);
            animating = true;
            revealing = true;
            handler.removeMessages(MSG_ANIMATE);
            handler.removeMessages(MSG_ANIMATE_REVEAL);
            animNextTime =( animLastTime = SystemClock.uptimeMillis()) + ANIM_FRAME_DURATION;
            animating = true;
            
            handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE_REVEAL), animNextTime);
            makeExpandedVisible();
        } else {
            if (animating) {
                animating = false;
                handler.removeMessages(MSG_ANIMATE);
            }
            // collapsing
            updateExpandedViewPos(trackingOffset + y,true);
        }
    }
    
    /**
     * Decides the direction by setting the sign of the acceleration, then starts the fling frames.
     * When expanded and not forced, the panel stays open if it is moving down faster than
     * flingCollapseMinVelocity, or if its bottom is below (1 − collapseMinDisplayFraction) of the
     * screen (1440 px for 1920 px and 0.25) and it is not moving up faster than
     * flingExpandMinVelocity. A starting velocity against the chosen direction is zeroed, so
     * motion never begins backwards.
     */
    private void performFling(int y, float vel, boolean always) {
        Log.d(TAG, "performFling()..... y="+y+" vel="+vel+" always="+always);
        revealing = false;
        animY = y;
        animVel = vel;

        if (expanded) {
            if (!always &&
                    ( vel > flingCollapseMinVelocity
                    || (y > displayMetrics.heightPixels * (1.0f-collapseMinDisplayFraction)
                        && vel > -flingExpandMinVelocity))) {
                // stay expanded
                animAccel = expandAccel;
                if (vel < 0) {
                    animVel = 0;
                }
            } else {
                // collapse
                animAccel = -collapseAccel;
                if (vel > 0) {
                    animVel = 0;
                }
            }
        } else {
            // When not expanded, the same test applies with the roles swapped: expand if forced,
            // if moving down faster than flingExpandMinVelocity, or if the bottom is below (1 −
            // expandMinDisplayFraction) and the panel is not moving up faster than
            // flingCollapseMinVelocity.
            if (always ||
                       (vel > flingExpandMinVelocity
                    || (y > displayMetrics.heightPixels * (1.0f-expandMinDisplayFraction)
                        && vel > -flingCollapseMinVelocity))) {
                // expand
                animAccel = expandAccel;
                if (vel < 0) {
                    animVel = 0;
                }
            } else {
                // collapse
                animAccel = -collapseAccel;
                if (vel > 0) {
                    animVel = 0;
                }
            }
        }

        // Any reveal frames are cancelled so only the fling chain runs. Tracking ends here, and
        // the tracker is recycled.
        animNextTime = (animLastTime = SystemClock.uptimeMillis()) + ANIM_FRAME_DURATION;
        animating = true;
        handler.removeMessages(MSG_ANIMATE);
        handler.removeMessages(MSG_ANIMATE_REVEAL);
        handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE), animNextTime);

        // stop tracking
        Log.d(TAG, "stopTracking()...  ");
        tracking = false;
        velocityTracker.recycle();
        velocityTracker = null;
    }

    public final boolean interceptTouchEvent(MotionEvent event) {
        return this.interceptTouchEvent(event, false);
    }

    /**
     * Always returns false, so events still reach the views. If the status_bar_touch preference is
     * off, it opens the system panel instead: by reflection through expand() up to API 16, and
     * through expandNotificationsPanel after that. A touch starts tracking within two bar heights
     * of the top when closed or of the bottom when open, or anywhere when onlyIfOpen is set, and
     * only outside edgeBorder at the sides.
     */
    public final boolean interceptTouchEvent(MotionEvent event, boolean onlyIfOpen) {
        Log.d(TAG,
                "Touch: rawY=" + event.getRawY() + " event=" + event + " mDisabled=" + disabled
                        + " mTracking=" + this.tracking + " mDisabled & StatusBarManager.DISABLE_EXPAND)="+(disabled & DISABLE_EXPAND)
                        + " mExpanded=" + expanded
        );

        if ((disabled & DISABLE_EXPAND) != 0) {
            return false;
        }

        final int action = event.getAction();
        final int statusBarSize = getStatusBarHeight();
        final int hitSize = statusBarSize*2;
        final int y = (int)event.getRawY();
        final int x = (int)event.getRawX();

        statusBarView.getWidth();
        boolean sbTouch = SystemUIApplication.readBooleanResPrefWithDefault(context
                .getApplicationContext(), R.string.status_bar_touch,
                true);
        if (!sbTouch) {
            sysPanelOpened = true;
            try {
                StatusBarManager sbm = (StatusBarManager)context.getSystemService("statusbar");
                if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.JELLY_BEAN) sbm.getClass().getMethod("expand").invoke(sbm);
                else sbm.expandNotificationsPanel();

            } catch (Exception e) {
                Log.e(TAG, "openSysExpandedView()...Exception....e" + e.getMessage());
            }
            return false;
        }

        Log.d(TAG, "interceptTouchEvent()... mExpanded =" + expanded + " mIsExpanding=" + isExpanding);

        if (action == MotionEvent.ACTION_DOWN) {
            if (!expanded) {
                // When closed, the panel starts at the bar height under the finger. With a 50 px
                // bar and a touch at y 30, the offset is 20, and a drag to y 400 places the panel
                // at 420.
                trackingOffset = statusBarSize - y;
            } else {
                expandedView.getLocationOnScreen(absPos);
                Log.d(TAG, "++++++= mAbsPos[1]="+absPos[1] + " mExpandedView.getHeight()=" + expandedView.getHeight() + " y="+y);
                // When open, the offset keeps the panel's on-screen bottom edge at the same
                // distance from the finger.
                trackingOffset = absPos[1] + expandedView.getHeight() - y;
            }
            Log.d(TAG, "++++++= 2 mExpanded="+expanded+" y="+y+" hitSize="+hitSize+" mDisplayMetrics.heightPixels-hitSize="+(displayMetrics.heightPixels-hitSize));
            if ((!expanded && y < hitSize)
                    || (expanded && y > displayMetrics.heightPixels-hitSize)) {
                // ignore touches near the side edges of the screen
                final int xBorder = edgeBorder;
                Log.d(TAG, "++++++= 3 x="+x+" mDisplayMetrics.widthPixels - edgeBorder="+(displayMetrics.widthPixels- xBorder));
                if (x >= xBorder && x < (displayMetrics.widthPixels - xBorder)) {
                    prepareTracking(y, !expanded); // opening iff not expanded
                    addMovementToTracker(event);
                }

            } else if (onlyIfOpen) {
                // ignore touches near the side edges of the screen
                int xBorder = edgeBorder;
                Log.d(TAG, "++++++= 4 x="+x+" mDisplayMetrics.widthPixels - edgeBorder="+(displayMetrics.widthPixels-xBorder));
                if (x >= xBorder && x < (displayMetrics.widthPixels - xBorder)) {
                    prepareTracking(y, !expanded); // opening iff not expanded
                    addMovementToTracker(event);
                }
            }
        } else if (tracking) {
            // The close button shows its pressed image for the length of a drag. doAnimation
            // restores the other image when the fling ends.
            closeButton.setImageDrawable(context.getResources().getDrawable(R.drawable.status_bar_close_on));

            Log.d(TAG, "++++++= 5 else if (mTracking)  mTracking="+this.tracking);
            addMovementToTracker(event);
            if (action == MotionEvent.ACTION_MOVE) {
                revealing = false;
                updateExpandedViewPos(trackingOffset + y,true);
                Log.d(TAG, "interceptTouchEvent-->ACTION_MOVE");
            } else if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_CANCEL) {
                // Velocity is in px/s. The horizontal part is capped at flingGestureMaxXVelocity
                // and combined with the vertical part, taking the sign of the vertical one. For
                // example, yVel −300 and xVel 400 capped to 200 give hypot = 360.6, and the result
                // is −360.6.
                velocityTracker.computeCurrentVelocity(1000);

                float yVel = velocityTracker.getYVelocity();
                boolean negative = yVel < 0;

                float xVel = velocityTracker.getXVelocity();
                if (xVel < 0) {
                    xVel = -xVel;
                }
                if (xVel > flingGestureMaxXVelocity) {
                    xVel = flingGestureMaxXVelocity; // limit how much we care about the x axis
                }
                float vel = (float)Math.hypot(yVel, xVel);
                if (negative) {
                    vel = -vel;
                }

                performFling(trackingOffset + y, vel, false);
            }
        }
        return false;
    }

    /**
     * The tracker receives raw screen coordinates, because local coordinates shift as the panel
     * window moves under the finger. The event is then shifted back, so callers still see it
     * unchanged.
     */
    private void addMovementToTracker(MotionEvent event) {
        final float deltaX = event.getRawX() - event.getX();
        final float deltaY = event.getRawY() - event.getY();
        event.offsetLocation(deltaX, deltaY);
        velocityTracker.addMovement(event);
        event.offsetLocation(-deltaX, -deltaY);
    }

    /**
     * Drops the notification and reports the failure to the status bar service. Any exception from
     * the report is ignored. When called before insertion, the removal only logs an unknown key.
     */
    private void handleNotificationError(IBinder key, StatusBarNotification notification) {
        removeNotification(key);
        try {
            statusBarService.onNotificationError(notification.pkg,
                    notification.tag, notification.id,
                    notification.uid, notification.initialPid);
        } catch (Exception ex) { }
    }
    
    /**
     * Removes the tracking window. A failure, such as the view not being attached, is printed
     * rather than thrown.
     */
    public final void removeTrackingView(){
        try {
            windowManager.removeView(expandedView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs trackingParams, so it may run only after onBarViewAttached has added the window.
     */
    public final void setScreenBrightness(float value){
        trackingParams.screenBrightness = value;
        windowManager.updateViewLayout(expandedView, trackingParams);
    }

    /**
     * Adds the TrackingView as a full-screen system window at the current trackingPosition. The
     * params are kept, so later position and brightness changes update this same window.
     */
    public final void onBarViewAttached(){
        Log.d(TAG, "onBarViewAttached()..............");
        updateDisplaySize(); // populates displayMetrics

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT
        );

        lp.gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
        lp.setTitle("TrackingView");
        lp.y = trackingPosition;
        trackingParams = lp;

        windowManager.addView(expandedView, lp);
    }

    /**
     * Places the expanded dialog one screen height down and off screen. It stays unfocusable until
     * makeExpandedVisible, and is then sized by updateExpandedSize.
     */
    final void onTrackingViewAttached(){
        Log.d(TAG, "onTrackingViewAttached()..................");

        WindowManager.LayoutParams lp = expandedDialog.getWindow().getAttributes();
        lp.x = 0;
        trackingPosition = lp.y = displayMetrics.heightPixels;
        lp.flags = WindowManager.LayoutParams.FLAG_DITHER
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.gravity = Gravity.TOP | Gravity.FILL_HORIZONTAL;
        lp.setTitle("StatusBarExpanded");
        expandedParams = lp;

        updateExpandedSize();
    }
    
    /**
     * Parks the tracking window and the dialog one full screen height above the top. The tracking
     * window is updated only if it has params.
     */
    private void updateExpandedInvisiblePosition() {
        Log.d(TAG, "updateExpandedInvisiblePosition...");
        if (expandedView != null) {
            trackingPosition = -displayMetrics.heightPixels;
            if (trackingParams != null) {
                trackingParams.y = trackingPosition;
                try {
                    windowManager.updateViewLayout(expandedView, trackingParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (expandedParams != null) {
            expandedParams.y = -displayMetrics.heightPixels;
            expandedDialog.getWindow().setAttributes(expandedParams);
        }
    }
    
    /**
     * Shows the collapsed bar when the given value lies between 0 and the bar height, inclusive.
     */
    private void updateStatusBarVisibility(int statusBarVisibleHeight) {
        if (statusBarVisibleHeight <= this.getStatusBarHeight() && statusBarVisibleHeight >= 0) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            this.getStatusBarHeight();
        }
    }
    
    /**
     * Refreshes the toggles when the panel shows.
     */
    final void updateStatus() {
        firstToolbar.updateImageViewStatus();
        secondToolbar.updateImageViewStatus();
    }

    /**
     * Repositions the panel at its current offset, without changing isExpanding or the visibility
     * of the bar or the notifications.
     */
    final void updateExpandedPosition() {
        updateExpandedViewPos(EXPANDED_LEAVE_ALONE, true);
    }
    
    /**
     * A position of 0 clears the shared isExpanding flag, and any value other than LEAVE_ALONE
     * sets it. When holdClosePosition is set, the bar's visibility is updated as well. A hidden
     * panel is parked off screen. A visible one has its tracking window placed, and the dialog is
     * placed behind it and kept within range.
     */
    private void updateExpandedViewPos(int expandedPosition, boolean holdClosePosition) {
        Log.d(TAG, "updateExpandedViewPos()...");
        Log.d(TAG, "updateExpandedViewPos before expandedPosition=" + expandedPosition + " mTrackingParams.y="+ ((trackingParams == null) ? "?" : (Object) trackingParams.y) + " mTrackingPosition=" + trackingPosition);
        int statusBarHeight = statusBarView.getHeight();
        int disph = displayMetrics.heightPixels;

        if(expandedPosition==0) {
            isExpanding=false;
            if(holdClosePosition)  updateStatusBarVisibility(expandedPosition);
        } else if (expandedPosition != EXPANDED_LEAVE_ALONE){
            isExpanding=true;
            if(holdClosePosition) updateStatusBarVisibility(expandedPosition);
        }

        if (!expandedVisible) {
            updateExpandedInvisiblePosition();
        } else {
            int pos;
            Log.d(TAG, "+++++++++++++updateExpandedViewPos()..,expandedPosition="+expandedPosition);
            if (expandedPosition == EXPANDED_FULL_OPEN) {
                pos = 0;
            } else if (expandedPosition == EXPANDED_LEAVE_ALONE) {
                pos = trackingPosition;
            } else {
                Log.d(TAG, "+++++++++++++expandedPosition="+expandedPosition+" disph="+disph+" h="+statusBarHeight);
                // A position is the y of the panel bottom. It is capped at the display height and
                // turned into the window's top offset. With a 1920 px display and position 600,
                // pos = 600 − 1920 = −1320.
                if (expandedPosition <= disph) {
                    pos = expandedPosition;
                }else{
                    pos = disph;
                }
                Log.d(TAG, "+++++++++++++pos="+pos+" disph="+disph);
                pos = pos - disph;
            }
            Log.d(TAG, "mTrackingPosition="+trackingPosition+" mTrackingParams="+trackingParams);
            Log.d(TAG, "mTrackingParams.y="+trackingParams.y);
            trackingParams.y = pos;
            trackingPosition = pos;
            trackingParams.height = disph;
            try {
                windowManager.updateViewLayout(expandedView, trackingParams);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (expandedParams != null) {

                boolean expandedInvisible = false;
                if (closeHandle.getWindowVisibility() == View.VISIBLE) {
                    closeHandle.getLocationInWindow(windowLocation);
                    int closePos = windowLocation[1];

                    contentsView.getLocationInWindow(windowLocation);
                    int contentsBottom = windowLocation[1]+contentsView.getHeight();
                    // Places the dialog so the bottom of the notification contents lines up with
                    // the close handle. It is then kept no lower than the bar height and no higher
                    // than the tracking window.
                    expandedParams.y = expandedView.getHeight() + pos - (trackingParams.height - closePos) - contentsBottom;
                    Log.d(TAG, "pos="+pos+" trackingHeight="+expandedView.getHeight()+" (trackingParams.height - closePos)="+(trackingParams.height - closePos)+" contentsBottom="+contentsBottom);
                } else {
                    expandedParams.y = -displayMetrics.heightPixels;
                }
                if (expandedParams.y > statusBarHeight) {
                    expandedParams.y = statusBarHeight;
                }

                if (expandedParams.y < trackingPosition) {
                    expandedParams.y = trackingPosition;
                }

                // If the tracking window's bottom does not reach below the bar, the dialog is
                // parked one screen above the top instead.
                if (trackingPosition + expandedView.getHeight() > statusBarHeight) { // only trigger if drawer is over status bar
                    expandedInvisible = true;
                }

                if (!expandedInvisible) {
                    expandedParams.y = -disph;
                }
                expandedDialog.getWindow().setAttributes(expandedParams);

                if (expandedPosition != EXPANDED_LEAVE_ALONE) {
                    Log.d(TAG, "updateExpandedViewPos visibilityChanged("+ expandedInvisible + ")");
                    setNotificationsVisible(expandedInvisible);
                }
            }
        }
    }

    /**
     * Needs display, which registerStatusBar sets. It refreshes the metrics, then resizes the
     * dialog to match.
     */
    final void updateDisplaySize() {
        Log.d(TAG, "updateDisplaySize()...");
        display.getMetrics(displayMetrics);
        Log.d(TAG, "updateDisplaySize: " + displayMetrics);
        updateExpandedSize();
    }

    /**
     * Sizes the dialog to the full width, with the height left after the bar and the close handle,
     * for example 1920 − 50 − 40 = 1830. Depending on expandedVisible, it is then either parked or
     * applied. Does nothing until the dialog and its params exist.
     */
    private void updateExpandedSize() {
        Log.d(TAG, "updateExpandedSize()...");
        if (expandedDialog != null && expandedParams != null && displayMetrics != null) {
            expandedParams.width = displayMetrics.widthPixels;
            int disph = displayMetrics.heightPixels;
            Log.d(TAG, "getExpandedHeight()...");
            expandedParams.height = disph - statusBarView.getHeight() - closeHandle.getHeight();
            if (!expandedVisible) {
                updateExpandedInvisiblePosition();
            } else {
                expandedDialog.getWindow().setAttributes(expandedParams);
            }
        }
    }

    private void setNotificationsVisible(boolean visible) {
        if (notificationsVisible != visible) {
            notificationsVisible = visible;
        }
    }

    /**
     * Works under a lock on notificationData. The first loop can end the method early after asking
     * the service to clear only this pkg, id and tag. Otherwise, the package's title views are
     * collected and dismissed on a background thread.
     */
    @Override
    protected final void onNotificationVetoed(String pkg, int id, String tag) {
        Log.d(TAG, "deleNotificationRowTitle()...tag=" + tag + " pkg=" + pkg);
        synchronized (notificationData) {
            int N = notificationData.size();
            for (int i=0; i<N; i++) {
                StatusBarNotification n = notificationData.getEntry(N-i-1).notification;
                if(n.pkg.equals(pkg) && n.notification.contentView.getLayoutId()!=id
                        && (tag!=null && !tag.equals(n.tag) || tag==null && n.tag==null)) {
                    Log.d(TAG, "deleNotificationRowTitle()...onNotificationClear()-->return");
                    statusBarService.onNotificationClear(pkg, id, tag);
                    return;
                }
            }

            ArrayList<View> pkgList = new ArrayList<View>();
            int count = notificationRows.getChildCount();
            for (int i = 0; i < count; i++) {
                View notificationRow = notificationRows.getChildAt(i);
                if (notificationRow instanceof  NotificationRowTitle) {
                    NotificationRowTitle n = (NotificationRowTitle)notificationRow;
                    if (pkg.equals(n.getPackageName())) pkgList.add(n);
                }
            }
            // For "android" with no title on screen, the service is asked to remove every
            // notification from that package.
            if (pkgList.size()==0 && "android".equals(pkg)) {
                statusBarService.removeNotificationsFromPackage(pkg);
            }
            dismissRows(pkgList, DismissType.DISMISS_ROW, pkg ,id, tag);
        }
    }

    /**
     * Under a lock on notificationData, collects every title except those of isSystemPackage
     * packages, plus every row the layout allows to be dismissed, and dismisses them all in the
     * background.
     */
    public final void clearAllNotifications() {
        synchronized (notificationData){
            int count = notificationRows.getChildCount();
            Log.d(TAG, "mClearButtonDefineListener onClick(): mPile.getChildCount()="+count);

            ArrayList<View> viewsToRemove = new ArrayList<View>(count);

            for(int i=0;i<count;i++){
                View view = notificationRows.getChildAt(i);
                if(view instanceof NotificationRowTitle){
                    NotificationRowTitle title = (NotificationRowTitle)view;
                    String pkg = title.getPackageName();
                    if(!isSystemPackage(pkg)){
                        viewsToRemove.add(view);
                    }
                }else {
                    if (notificationRows.canChildBeDismissed(view)){
                        viewsToRemove.add(view);
                    }
                }
            }
            dismissRows(viewsToRemove, DismissType.DISMISS_ALL, null ,0, null);
        }
    }

    /**
     * Titles from these packages are never collected by clearAllNotifications.
     */
    public static boolean isSystemPackage(String pkg) {
        return "android".equals(pkg)
                || "com.android.systemui".equals(pkg)
                || "com.android.usbui".equals(pkg);
    }

    /**
     * Starts a DismissRunnable on a new thread only when there is something to remove. An empty
     * list does nothing.
     */
    private void dismissRows(ArrayList viewsToRemove, DismissType type, String pkg, int id, String tag) {
        int numViewsToRemove = viewsToRemove.size();

        Log.d(TAG, "notification.count=" + numViewsToRemove);

        if (numViewsToRemove != 0) {
            new Thread(new DismissRunnable(this,type,numViewsToRemove, viewsToRemove, pkg, id, tag)).start();
        }
    }
    
    /**
     * Refreshes text, signal resources and the remote bar, then reloads dimensions so that changed
     * resources apply to later gestures. When the bar has no signal cluster, the bar is shown and
     * message 1022 is posted after 100 ms.
     */
    @Override
    public final void onStatusBarHidden() {
        Context context = this.context;
        noNotificationsTitle.setText(context.getText(R.string.elp_notification_status_bar_no_notifications_title));

        SignalClusterView signalCluster = (SignalClusterView)statusBarView.findViewById(R.id.signal_cluster);
        if (signalCluster != null) {
            signalCluster.updateResources();
        } else {
            updateStatusBarVisibility(0);
            handler.sendEmptyMessageDelayed(1022, 100);
        }
        if(remoteBar!=null) remoteBar.updateStatusBar();
        NotiSignalClusterView notiSignalClusterView =  (NotiSignalClusterView)notiStatusBar.findViewById(R.id.noti_signal_cluster);
        Log.d("kkk", "notiSignalClusterView="+notiSignalClusterView);
        if(notiSignalClusterView != null) notiSignalClusterView.updateResources();
        loadDimensions();
    }
    
    /**
     * Dimensions are read in pixels for the current density. getFraction with base 1 returns the
     * fractions as plain shares of the display height.
     */
    private void loadDimensions() {
        final Resources res = context.getResources();

        edgeBorder = res.getDimensionPixelSize(R.dimen.status_bar_edge_ignore);

        // Pulldown
        selfExpandVelocity = res.getDimension(R.dimen.self_expand_velocity);
        selfCollapseVelocity = res.getDimension(R.dimen.self_collapse_velocity);
        flingExpandMinVelocity = res.getDimension(R.dimen.fling_expand_min_velocity);
        flingCollapseMinVelocity = res.getDimension(R.dimen.fling_collapse_min_velocity);
        collapseMinDisplayFraction = res.getFraction(R.dimen.collapse_min_display_fraction, 1, 1);
        expandMinDisplayFraction = res.getFraction(R.dimen.expand_min_display_fraction, 1, 1);

        expandAccel = res.getDimension(R.dimen.expand_accel);
        collapseAccel = res.getDimension(R.dimen.collapse_accel);

        flingGestureMaxXVelocity = res.getDimension(R.dimen.fling_gesture_max_x_velocity);
    }

    /**
     * Vibrates for 250 ms. The app needs the VIBRATE permission for this call.
     */
    final void vibrate() {
        final Vibrator vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(250);
    }

    /**
     * Shows the given widget view in the widget area.
     */
    @Override
    public final void addAppWidget(AppWidgetHostView view) {
        // Replaces whatever widget was shown. The view takes the full width and the
        // workspace_height dimension as its height; workspaceWidth is only logged.
        if (widgetLayout != null) {
            widgetLayout.setVisibility(View.VISIBLE);
            widgetLayout.removeAllViews();
            int workspaceWidth = context.getResources().getDimensionPixelSize(R.dimen.workspace_width);
            int workspaceHeight = context.getResources().getDimensionPixelSize(R.dimen.workspace_height);
            Log.e(TAG, "completeAddAppWidget width " + workspaceWidth + " height " + workspaceHeight);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, workspaceHeight);
            lp.gravity = Gravity.CENTER;
            widgetLayout.addView(view, lp);
        }
    }

    /** Removes the widget views and hides the widget area. */
    @Override
    public final void removeAppWidget() {
        if (widgetLayout != null) {
            widgetLayout.removeAllViews();
            widgetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same test as the clear button in setAreThereNotifications: there are entries, and
     * at least one can be dismissed.
     */
    public final boolean hasClearableNotifications() {
        boolean hasNoti = notificationData.size() > 0;
        Log.e(TAG, " hasNotif  "+hasNoti+
                "mNotificationData.hasClearableItems()  "+notificationData.hasDismissableEntry());
        return hasNoti && notificationData.hasDismissableEntry();
    }

    /**
     * Destroys any earlier AdView, then builds a new one for the given activity and starts loading
     * it. The banner layout is left hidden here, and the listener receives the load events.
     */
    public final void addBannerAdView(Activity activity){
        if(adView != null) adView.destroy();
        if(bannerLayout != null) {
            Log.e(TAG, " addBannerAdView  addBannerAdView addBannerAdView  view count "+bannerLayout.getChildCount());
            bannerLayout.removeAllViews();
            bannerLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            adView = new AdView(activity, com.google.ads.g.b, "YOUR_AD_UNIT_ID");
            adView.setAdListener(adListener);
            adView.loadAd(new AdRequest());
            bannerLayout.addView(adView, lp);
        }
    }

    /**
     * Destroys the current AdView and hides and empties the banner layout. The adView field still
     * refers to the destroyed view afterwards.
     */
    @Override
    public final void removeBannerAdView() {
        if(adView != null) adView.destroy();
        if(bannerLayout != null) {
            bannerLayout.removeAllViews();
            bannerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes the panel background each time the bar is shown, if the panel view exists.
     */
    @Override
    public final void onStatusBarShown() {
        if(expandedView != null){
            expandedView.updateSelfBackground();
        }
    }
}
