/*
 * Creates and upgrades the SQLite database behind NotificationsProvider, which stores one
 * app_config row per app setting. The helper is at schema version 2. onCreate builds the full
 * table and seeds rows for two system packages, the launcher package and each white-list resource
 * entry. onUpgrade adds the five trailing columns, each with default 0, to an existing table.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.R;

public final class NotificationsDbHelper extends SQLiteOpenHelper {
	private Context context = null;
	public NotificationsDbHelper(Context context, String name) {
		// At version 2, a database at any lower version goes through onUpgrade, which runs the
		// same statements whatever oldVersion is.
		super(context, name, null, 2);
		this.context = context;
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		Log.i("NotificationsDbHelper", "onCreate|create notification database|Version=2");
		db.execSQL("CREATE TABLE app_config (_id INTEGER PRIMARY KEY,package_name TEXT,is_on INTEGER,has_custom_status_bar_color INTEGER,custom_status_bar_color INTEGER,alert_style INTEGER,show_in_locker TEXT,show_in_launcher INTEGER,filter_mode INTEGER DEFAULT 0,filter_alert_change INTEGER DEFAULT 0,standby_field1 INTEGER DEFAULT 0,standby_field2 INTEGER DEFAULT 0,standby_field3 INTEGER DEFAULT 0);");

		db.execSQL("INSERT INTO app_config (package_name, is_on, has_custom_status_bar_color, custom_status_bar_color,  alert_style, show_in_locker, show_in_launcher) VALUES ( 'com.android.mms', 1, 0, -16777216, 2, 1, 1);");

		db.execSQL("INSERT INTO app_config (package_name, is_on, has_custom_status_bar_color, custom_status_bar_color,  alert_style, show_in_locker, show_in_launcher) VALUES ( 'com.android.phone', 1, 0, -16777216, 2, 1, 1);");

		// The launcher row is off but has a custom color, read from the resource when the table is
		// created; a later change to the resource leaves this row as it is.
		db.execSQL("INSERT INTO app_config (package_name, is_on, has_custom_status_bar_color, custom_status_bar_color,  alert_style, show_in_locker, show_in_launcher) VALUES ( 'mobi.ralvoto.launcher', 0, 1, "
				+ context.getResources().getColor(R.color.launcher_activity_color) + " , 0, 0, 1);");

		Resources res = context.getResources();
		String whiteListArray[] = res.getStringArray(R.array.white_list);
		List whiteList = new ArrayList(Arrays.asList(whiteListArray));
		// Each white-list entry gets its own row with is_on 1. If an entry repeats a package
		// seeded above, two rows exist until refreshApps deletes one of them.
		for (Object item : whiteList) {
			String whiteListPackageName = (String) item;
			Log.i("NotificationsDbHelper", "  packageName   ..........   " + whiteListPackageName);
			db.execSQL("INSERT INTO app_config (package_name, is_on, has_custom_status_bar_color, custom_status_bar_color,  alert_style, show_in_locker, show_in_launcher) VALUES ( '"
					+ whiteListPackageName + "', 1, 0, -16777216, 1, 0, 1);");
		}

		whiteList.clear();
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("NotificationsDbHelper", "Upgrading database from version " + oldVersion + " to " + newVersion);

		// Existing rows read 0 in the new columns, so standby_field2 starts at 0 and those apps
		// stay eligible for appList.
		db.execSQL("ALTER TABLE app_config ADD COLUMN filter_mode INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE app_config ADD COLUMN filter_alert_change INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE app_config ADD COLUMN standby_field1 INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE app_config ADD COLUMN standby_field2 INTEGER DEFAULT 0");
		db.execSQL("ALTER TABLE app_config ADD COLUMN standby_field3 INTEGER DEFAULT 0");

	}
}
