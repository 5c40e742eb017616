/*
 * Lets the user pick an app widget to show in the status bar and switch it on or off. The toggle
 * is stored under the key named by the show_widget_on_off string and shows or hides the picker
 * row. Tapping that row sends the system widget picker an id allocated from this activity's
 * AppWidgetHost; the result comes back through onActivityResult to createWidgetView, which runs
 * the widget's configure activity when it has one and then loadWidgetView. loadWidgetView accepts
 * only widgets spanning 4x1 or 5x1 cells, saves the id under widget_id and adds the widget to or
 * removes it from the status bar.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.belrotor.ioslikeui.IosLikeToggleButton;
import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;

public class WidgetSettingActivity extends MultiLanguageBaseActivity implements View.OnClickListener,
        View.OnTouchListener, IosLikeToggleButton.OnCheckedChangeListener {

    private  final String tag="WidgetSettingActivity";

    private RelativeLayout widgetOffLayout;
    private RelativeLayout switchWidgetLayout;
    private Button leftButton;

    private IosLikeToggleButton widgetSwitch;
    /**
     * A string resource id, not the key itself: it goes to readBooleanResPrefWithDefault directly,
     * and getString turns it into the key for writeBooleanPref.
     */
    public final static int SHOW_WIDGET_ON_OFF = R.string.show_widget_on_off;
    /**
     * Preference key for the id of the last accepted widget; loadWidgetView writes it, and
     * onResume, onCheckedChanged and createWidgetView read it.
     */
    public final static String WIDGET_ID = "widget_id";
    private ImageView arrowView;
    private View lineView;

    private AppWidgetHost appWidgetHost = null;
    private AppWidgetManager appWidgetManager = null;
    /**
     * Set after a widget result is handled so that the following onResume does not load the widget
     * again; onResume clears it.
     */
    private boolean widgetAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_layout);
        widgetOffLayout = (RelativeLayout) findViewById(R.id.widget_off_layout);
        switchWidgetLayout = (RelativeLayout) findViewById(R.id.switch_wiget_layout);
        leftButton = (Button) findViewById(R.id.buttonLeft);
        widgetSwitch = (IosLikeToggleButton) findViewById(R.id.check_box_wiget_on_off);
        arrowView = (ImageView) findViewById(R.id.array5);
        lineView = findViewById(R.id.view_line);
        switchWidgetLayout.setOnClickListener(this);
        switchWidgetLayout.setOnTouchListener(this);
        leftButton.setOnClickListener(this);
        widgetSwitch.setOnCheckedChangeListener(this);

        // The host and manager made here are used by switchWidgetIntent, createWidgetView and
        // loadWidgetView, so onCreate must run before any of them.
        appWidgetHost = new AppWidgetHost(this,1024);
        appWidgetManager =AppWidgetManager.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean checked = SystemUIApplication
                .readBooleanResPrefWithDefault(WidgetSettingActivity.this, SHOW_WIDGET_ON_OFF, false);
        widgetSwitch.setChecked(checked);
        // When returning from the picker, onActivityResult runs before onResume, so widgetAdded is
        // true, the load is skipped once, and the else branch resets the flag.
        if (checked &&!widgetAdded) {
            try {
                loadWidgetView(SystemUIApplication.readIntPref(WidgetSettingActivity.this,WIDGET_ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            widgetAdded =false;
        }

        changeLayout(checked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonLeft:
                this.finish();
                break;

            case R.id.switch_wiget_layout:
                switchWidgetIntent();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.switch_wiget_layout:
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        arrowView.setBackgroundResource(R.drawable.arrow_left_light);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        arrowView.setBackgroundResource(R.drawable.arrow_left_normal);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the row's click listener still fires.
        return false;
    }

    @Override
    public void onCheckedChanged(IosLikeToggleButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.check_box_wiget_on_off:
                // The preference is written before loadWidgetView because loadWidgetView reads it to
                // choose between adding and removing the view.
                SystemUIApplication.writeBooleanPref(this, getString(SHOW_WIDGET_ON_OFF), isChecked);
                try {
                    // With the switch off this still runs, and loadWidgetView removes the widget
                    // from the status bar as long as the stored id is not -1.
                    loadWidgetView(SystemUIApplication.readIntPref(WidgetSettingActivity.this,WIDGET_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                changeLayout(isChecked);
                break;
            default:
                break;
        }

    }

    /**
     * The divider and picker row show only while the switch is on; GONE also takes them out of the
     * layout.
     */
    public void changeLayout(boolean isChecked) {
        if (isChecked) {
            lineView.setVisibility(View.VISIBLE);
            switchWidgetLayout.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            switchWidgetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, cancellations included, goes on to createWidgetView, which sorts out the
        // request and result codes.
        createWidgetView(data,requestCode,resultCode);
        // Set even for a cancelled result, so the next onResume skips loading either way.
        widgetAdded =true;
    }


    public void switchWidgetIntent(){

        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);

        final  int MY_REQUEST_APPWIDGET = 1;
        // A fresh id is allocated on each tap; createWidgetView returns it to the host when the
        // step is cancelled with data or the widget is not stored.
        int appWidgetId = appWidgetHost.allocateAppWidgetId();
        Log.i(tag, "The alinearLayoutocated appWidgetId is ----> " + appWidgetId);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        startActivityForResult(intent, MY_REQUEST_APPWIDGET);

    }

    /**
     * Two steps: pick (1), then configure (2) if the provider declares a configure activity.
     * A cancelled step gives back the id allocated for it.
     */
    public void createWidgetView(Intent data,int requestCode,int resultCode){

        final int MY_REQUEST_APPWIDGET = 1;
        final int MY_CREATE_APPWIDGET = 2;
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case MY_REQUEST_APPWIDGET:
                    Log.i(tag, "MY_REQUEST_APPWIDGET intent info is -----> " + data);
                    // The picker answers with the id switchWidgetIntent put in the request; an
                    // invalid id ends the flow here.
                    int resultId = data
                            .getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    Log.i(tag, "MY_REQUEST_APPWIDGET : appWidgetId is ----> " + resultId);
                    if (resultId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                        AppWidgetProviderInfo appWidgetProviderInfo = appWidgetManager.getAppWidgetInfo(resultId);
                        // A provider with a configure activity reaches step 2 through that
                        // activity's result; otherwise this method calls onActivityResult itself
                        // with code 2 and the pick data, which already carries the id, so the
                        // create step runs at once and widgetAdded is set.
                        if (appWidgetProviderInfo.configure  != null) {
                            Log.i(tag, "The AppWidgetProviderInfo configure info -----> " +
                                    appWidgetProviderInfo.configure);
                            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                            intent.setComponent(appWidgetProviderInfo.configure);
                            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, resultId);
                            startActivityForResult(intent, MY_CREATE_APPWIDGET);
                        } else {
                            onActivityResult(MY_CREATE_APPWIDGET,RESULT_OK,data);
                        }
                    }
                    break;

                case MY_CREATE_APPWIDGET:
                    Bundle bundle = data.getExtras();
                    // The -1 default matches the check in loadWidgetView, so a missing id does
                    // nothing.
                    int appWidgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    Log.i(tag, "completeAddAppWidget : appWidgetId is ----> " + appWidgetId);
                    // If loadWidgetView throws before storing the id, the stored id differs from
                    // this one, so the check below deletes it too.
                    try {
                        loadWidgetView(appWidgetId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A widget of the wrong size was not stored: its id goes back to the host.
                    if (SystemUIApplication.readIntPref(this, WIDGET_ID) != appWidgetId) {
                        appWidgetHost.deleteAppWidgetId(appWidgetId);
                    }

                    break;
            }
        } else if (data != null) {
            appWidgetHost.deleteAppWidgetId(data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
        }
    }


    public void loadWidgetView(int widgetId){
        Log.e(tag," getWidgetView   appWidgetId "+widgetId);
        // -1 stands for no widget and makes the method do nothing.
        if(widgetId != -1){
            // Exceptions thrown from here are not caught; every caller in this class wraps this
            // method in try/catch and prints them.
            AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
            int widget_minWidht = info.minWidth;
            int widget_minHeight = info.minHeight;
            Log.e(tag,"width  "+this.getResources().getDimensionPixelSize(R.dimen.workspace_cell_width)+" height "+ this.getResources().getDimensionPixelSize(R.dimen.workspace_cell_height));
            int[] cells=rectToCell(widget_minWidht,widget_minHeight);
            Log.e(tag,"widget_minWidht  "+widget_minWidht+" widget_minHeight "+widget_minHeight);
            // Only widgets one cell high and four or five cells wide pass; with an 80 px cell, a
            // 300 by 40 px widget gives (300 + 80) / 80 = 4 and (40 + 80) / 80 = 1 and is
            // accepted.
            if((cells[0] == 4 && cells[1] == 1)||(cells[0] == 5 && cells[1] == 1)){
                AppWidgetHostView hostView = appWidgetHost.createView(this,widgetId,info);
                appWidgetHost.startListening();
                SystemUIApplication app = (SystemUIApplication) getApplication();
                BaseStatusBar statusBar = app.getStatusBar();
                boolean checked = SystemUIApplication
                        .readBooleanResPrefWithDefault(WidgetSettingActivity.this, SHOW_WIDGET_ON_OFF, false);
                // The id is stored whether or not the switch is on, so turning the switch on later
                // can load it.
                SystemUIApplication.writeIntPref(this,WIDGET_ID,widgetId);
                if(checked){
                    statusBar.addAppWidget(hostView);
                }else{
                    statusBar.removeAppWidget();
                }
                Log.e(tag,"widget_minWidht  "+info.minWidth+" widget_minHeight "+info.minHeight);
            }else {
                // A rejected widget is neither stored nor shown; the user only gets the prompt
                // toast.
                Toast.makeText(this,getString(R.string.widget_prompt),Toast.LENGTH_SHORT).show();
            }
        }
    }


    public int[] rectToCell(int width, int height) {
        // The smaller cell dimension is used for both spans.
        Resources resources = getResources();
        int smallerSize = Math.min(resources.getDimensionPixelSize(R.dimen.workspace_cell_width),
                resources.getDimensionPixelSize(R.dimen.workspace_cell_height));

        // Whole cells that fit, plus one
        int spanX = (width + smallerSize) / smallerSize;
        int spanY = (height + smallerSize) / smallerSize;

        Log.e(tag,"spanX  "+spanX+" spanY "+spanY);
        // With a smaller cell size of 80 px, a width of 320 gives (320 + 80) / 80 = 5 and a height
        // of 79 gives (79 + 80) / 80 = 1; an exact multiple still gets the extra cell, so 320
        // counts as 5, not 4.
        return new int[] {
                spanX, spanY
        };
    }

}
