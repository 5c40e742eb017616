/*
 * Activity for exercising WallpaperApi by hand. Four buttons start background tasks for hot,
 * latest, groups and an image list for the group number typed in the input box, and only one of
 * these runs at a time. Once imageList is set, the options menu lists its entries, and choosing
 * one starts a download of baseUrl plus the item path, cancelling any earlier download. The tasks
 * are built with this activity, and imageList and categories are package-visible fields that
 * resetTask clears.
 */
package mobi.ralvoto.wallpaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.wallpaper.net.CategoryList;
import mobi.ralvoto.wallpaper.net.ImageItem;
import mobi.ralvoto.wallpaper.net.ImageListResult;
import mobi.ralvoto.wallpaper.net.WallpaperApi;

public class APITest extends Activity implements View.OnClickListener {

	EditText resultView;
	/**
	 * Holds at most one query task; each button click replaces it through resetTask.
	 */
	private AsyncTask currentTask;
	private EditText inputView;

	ImageListResult imageList;
	CategoryList categories;
	/**
	 * Kept apart from currentTask, so a download and a list query can run at the same time.
	 */
	AsyncTask downloadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apitest);

		// The API is initialised before any button can start a task.
		WallpaperApi.init(getBaseContext());

		findViewById(R.id.bt_hot).setOnClickListener(this);
		findViewById(R.id.bt_latest).setOnClickListener(this);
		findViewById(R.id.bt_groups).setOnClickListener(this);
		findViewById(R.id.bt_imglist).setOnClickListener(this);

		resultView = (EditText) findViewById(R.id.et_show);
		inputView = (EditText) findViewById(R.id.et_input);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_apitest, menu);
		if (imageList != null) {
			int count = imageList.count;
			// The menu item id is the index into imageList.items, and onOptionsItemSelected relies
			// on that; the loop bound comes from count, not from items.length.
			for (int i = 0; i < count; i++) {
				ImageItem item = imageList.items[i];
				menu.add(1, i, 0, item.title + "|" + item.id);
			}
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (imageList != null) {
			int id = item.getItemId();
			// Only ids from 0 to count-1 map to an image; any other selection falls through to the
			// superclass.
			if (id >= 0 && id < imageList.count) {
				ImageItem mitem = imageList.items[id];
				String url = imageList.baseUrl + mitem.path;
				if (downloadTask != null) {
					// cancel(true) may interrupt the running download before the new one starts.
					downloadTask.cancel(true);
					downloadTask = null;
				}
				Toast.makeText(getBaseContext(), "download " + url, Toast.LENGTH_SHORT).show();
				downloadTask = new DownloadTask(this);
				downloadTask.execute(new String[]{url});
			}
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bt_hot) {
			resetTask();
			currentTask = new HotTask(this);
			currentTask.execute();
		} else if (id == R.id.bt_latest) {
			resetTask();
			currentTask = new LatestTask(this);
			currentTask.execute();
		} else if (id == R.id.bt_groups) {
			resetTask();
			currentTask = new GroupsTask(this);
			currentTask.execute();
		} else if (id == R.id.bt_imglist) {
			resetTask();
			currentTask = new ImageListTask(this);
			int gr = 0;
			try {
				// Non-numeric input leaves the group as 0; the group is passed first, followed by
				// the fixed values 10 and 0.
				gr = Integer.parseInt(inputView.getText().toString());
			} catch (NumberFormatException e) {
			}
			currentTask.execute(gr, 10, 0);
		}
	}

	private void resetTask() {
		// The text and cached results are reset only when a previous task existed, so the first
		// click leaves resultView untouched.
		if (currentTask != null) {
			currentTask.cancel(true);
			currentTask = null;
			resultView.setText("waitting...");
			imageList = null;
			categories = null;
		}
	}

}
