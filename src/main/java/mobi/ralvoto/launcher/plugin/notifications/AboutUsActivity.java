/*
 * Builds the About screen: a settings list from the settings_about array, with
 * AboutUsItemClickListener handling taps, plus a 40dp bottom bar whose clicks go to
 * EulaClickListener. The package-private helpers for sharing the app, opening the feedback URL,
 * showing toasts and showing build information are available to those listeners. They are also
 * available to the Handler created last in initViews with AboutUsMessageCallback.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingsController;

import java.util.List;

public class AboutUsActivity extends AbsSettingsActivity {

    private Handler handler;
    Toast toast = null;
    private Handler uiHandler = null;
    long[] clickTimes = new long[3];

    /**
     * The subject joins two string resources. The body is a randomly chosen template from
     * share_contents, formatted with the app name as its first two arguments. Any failure,
     * including an empty template array, is caught and only logged.
     */
    void shareApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    getString(R.string.menu_about) + getString(R.string.elp_notification_app_name));
            String[] shareContents = getResources().getStringArray(R.array.share_contents);
            // Math.random() is always below 1, so for 3 templates the index is 0, 1 or 2.
            int index = (int) (Math.random() * shareContents.length);
            String appName = getString(R.string.elp_notification_app_name);
            intent.putExtra(Intent.EXTRA_TEXT, String.format(shareContents[index], appName, appName));
            startActivity(Intent.createChooser(intent, getString(R.string.share_name)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showToast(int resId) {
        // Cancelling the previous toast makes rapid taps replace the message instead of queueing
        // several.
        if (toast != null) {
            toast.cancel();
        }
        try {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
        }
    }

    void openFeedback() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getResources().getString(R.string.user_feedback_url)));
        // Starting the VIEW intent can throw when no app handles the URL; that is caught and
        // logged.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showBuildInfo() {
        String info = String.format("Builder: %s\nTime:%s", getString(R.string.build_log_bulder),
                getString(R.string.build_log_time));
        Toast.makeText(getApplicationContext(), info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected final void initViews() {
        setTitle(R.string.menu_about);

        SettingsController controller = SettingsController.getInstance(this, R.array.settings0, R.array.settings_end);
        IosLikeListContainer about_item_list_view = new IosLikeListContainer(this);
        List list = controller.getSettingInfoList(R.array.settings_about);
        about_item_list_view.genListView(list);
        AboutUsItemClickListener aboutUsItemClickListener = new AboutUsItemClickListener(this);
        about_item_list_view.getListView().setOnItemClickListener(aboutUsItemClickListener);
        addView(about_item_list_view);

        //About_layout 增加bottom_layout
        View bottom_layout = LayoutInflater.from(this).inflate(R.layout.about_bottom_layout, null);
        bottom_layout.findViewById(R.id.about_bottom_title);
        bottom_layout.setOnClickListener(new EulaClickListener(this));
        LinearLayout lay = (LinearLayout) this.findViewById(R.id.ioslikeui_settings_main);
        LinearLayout.LayoutParams LLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height is set in pixels converted from 40dp by dip2px.
        LLp.height = dip2px(this, 40);
        lay.addView(bottom_layout, LLp);

        handler = new Handler(new AboutUsMessageCallback(this));

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 40dp at density 1.5 gives 60.5,
     * cast to 60, and at density 2.75 gives 110.5, cast to 110.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
