/*
 * Shows a list of guide apps and starts downloads of those not installed. onCreate sets up the
 * list and starts a GuideLoader with a Handler bound to this activity. The loader's messages reach
 * handleMessage, which fills the shared rows list with section titles (strings) and AppInfo
 * entries and then refreshes the adapter. Clicking a missing app starts apkDownLoaderService with
 * that app's download details; the online guide button opens the served guide URL, and skip closes
 * the screen.
 */
package mobi.ralvoto.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.guide.loader.GuideLoader;
import mobi.ralvoto.guide.model.AppInfo;
import mobi.ralvoto.guide.model.GuideInfo;
import mobi.ralvoto.guide.service.apkDownLoaderService;
import mobi.ralvoto.guide.util.GuideConstants;

/**
 * The first-launch guide: the current app, the apps it needs and the optional ones, as the server
 * describes them. A row whose app is not installed downloads it.
 */
public class Guide_Activity extends Activity implements Handler.Callback, AdapterView.OnItemClickListener,
        View.OnClickListener {
    /**
     * Mixes String section headers with AppInfo entries; the adapter and the click handler tell
     * them apart with instanceof.
     */
    final List rows = new ArrayList();
    /**
     * Null until the loader's success message arrives, which is why the online guide button checks
     * it.
     */
    GuideInfo guideInfo;
    TextView tips;
    final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return rows.size();
        }

        public Object getItem(int position) {
            return rows.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        // convertView is ignored, so each row is inflated anew and its installed state is
        // rechecked on every redraw.
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof String) {
                View view = getLayoutInflater().inflate(GuideLayouts.info_title_item, parent, false);
                ((TextView) view.findViewById(GuideIds.item_title)).setText((String) row);
                return view;
            }
            AppInfo app = (AppInfo) row;
            View view = getLayoutInflater().inflate(GuideLayouts.info_item, parent, false);
            ((ImageView) view.findViewById(GuideIds.icon)).setImageDrawable(app.getIcon());
            ((TextView) view.findViewById(GuideIds.title)).setText(app.getTitle());
            ((TextView) view.findViewById(GuideIds.info)).setText(app.getDescription());
            ((TextView) view.findViewById(GuideIds.status)).setText(
                    isInstalled(app) ? GuideStrings.installed : GuideStrings.download);
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GuideLayouts.main);
        tips = (TextView) findViewById(GuideIds.tips);
        ListView list = (ListView) findViewById(GuideIds.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(GuideIds.skip).setOnClickListener(this);
        findViewById(GuideIds.online_guide).setOnClickListener(this);
        // The Handler is created on the main thread, so the loader's messages run handleMessage
        // there; the preferences named "guide" are handed to the loader.
        new GuideLoader(this, new Handler(this), getSharedPreferences("guide", MODE_PRIVATE)).execute();
    }

    boolean isInstalled(AppInfo app) {
        try {
            // Throws NameNotFoundException for a package that is not installed; flags 0 asks for
            // no extra detail.
            getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * What 0: the guide is loaded; 1: it could not be; 2: its icons are fetched.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            // Example: with two dependencies and one option, the list becomes title, current app,
            // title, two apps, title, one app: seven rows.
            guideInfo = (GuideInfo) msg.obj;
            tips.setVisibility(View.GONE);
            rows.add(getString(GuideStrings.current_app));
            rows.add(guideInfo.getCurrentApp());
            // Options are added only together with dependencies, and the options list must then be
            // non-null; a guide without a dependency list shows just the current app.
            if (guideInfo.getDependencies() != null) {
                rows.add(getString(GuideStrings.dependencies));
                rows.addAll(guideInfo.getDependencies());
                rows.add(getString(GuideStrings.options));
                rows.addAll(guideInfo.getOptions());
            }
        } else if (msg.what == 1) {
            tips.setText(GuideStrings.failed);
        }
        // Runs for every message, including the failure and icon ones, so rows redraw and pick up
        // whatever icons the AppInfo objects now hold.
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object row = rows.get(position);
        // Header rows and installed apps do nothing when clicked.
        if (row instanceof AppInfo && !isInstalled((AppInfo) row)) {
            AppInfo app = (AppInfo) row;
            Intent intent = new Intent(this, apkDownLoaderService.class);
            intent.putExtra(GuideConstants.EXTRA_APK_URL, app.getApkUrl());
            intent.putExtra(GuideConstants.EXTRA_TITLE, app.getTitle());
            intent.putExtra(GuideConstants.EXTRA_VERSION_NAME, app.getLatestVersionName());
            // The icon URL goes in the source path extra.
            intent.putExtra(GuideConstants.EXTRA_SOURCE_PATH, app.getIconUrl());
            startService(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Before the guide has loaded, the online guide button does nothing.
        if (v.getId() == GuideIds.online_guide && guideInfo != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(guideInfo.getFullGuideUrl())));
        } else if (v.getId() == GuideIds.skip) {
            finish();
        }
    }
}
