/*
 * Exposes the app_config table through a content provider at CONTENT_URI, and also hands out a
 * writable descriptor for the notification page background temp file. The UriMatcher maps the
 * table URI to code 0 and the table URI with a numeric id to code 10. query, update and delete
 * turn code 10 into an _id condition ANDed with the caller's clause, and use code % 10 to index
 * TABLE_NAMES. insert accepts only the table URI. Each write notifies observers of the URI, and
 * query registers its cursor for those notifications.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

import mobi.ralvoto.launcher.plugin.notifications.NotifiPageBgSettingsActivity;

public class NotificationsProvider extends ContentProvider {

    private static final UriMatcher uriMatcher;

    /**
     * Indexed by match code % 10; with a single table both codes give index 0 (10 % 10 = 0).
     */
    private static final String TABLE_NAMES[] = {"app_config"};

    private SQLiteOpenHelper dbHelper;

    public static final Uri CONTENT_URI = Uri.parse("content://mobi.ralvoto.launcher.plugin.notifications"
            + "/" + TABLE_NAMES[0]);

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("mobi.ralvoto.launcher.plugin.notifications", TABLE_NAMES[0], 0);
        // The # matches one numeric path segment, so "app_config/5" gives code 10 and
        // getPathSegments().get(1) is "5".
        uriMatcher.addURI("mobi.ralvoto.launcher.plugin.notifications", TABLE_NAMES[0] + "/#", 10);
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }

        // Example: where "package_name=?" on ".../app_config/5" becomes "( package_name=? ) AND
        // _id = 5"; whereArgs still bind only the caller's placeholders.
        if (match >= 10) {
            StringBuilder whereClause = new StringBuilder();
            if (where != null && where.length() > 0) {
                whereClause.append("( ")
                        .append(where)
                        .append(" ) AND ");
            }
            String rowId = uri.getPathSegments().get(1);
            whereClause.append("_id")
                    .append(" = ")
                    .append(rowId);
            where = whereClause.toString();
        }

        int num_affected = db.delete(TABLE_NAMES[match % 10], where, whereArgs);

        // Observers are notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);

        return num_affected;
    }

    @Override
    public String getType(Uri uri) {
        // Gives the dir type for the table URI and the item type for a single-row URI; any other
        // URI throws.
        switch (uriMatcher.match(uri)) {
            case 0:
                return "vnd.android.cursor.dir/" + TABLE_NAMES[0];
            case 10:
                return "vnd.android.cursor.item/" + TABLE_NAMES[0];
        }
        throw new IllegalArgumentException("Unknown URL");
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID;
        switch (uriMatcher.match(uri)) {
            case 0:
                // The nullColumnHack package_name lets an empty ContentValues still insert a row,
                // with that column null.
                rowID = db.insert(TABLE_NAMES[0], "package_name", contentValues);
                // If record is added successfully
                if (rowID > 0) {
                    returnUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
                } else {
                    returnUri = null;
                }

                // A failed insert (db.insert returns -1) throws instead of returning null.
                if (returnUri == null) {
                    throw new IllegalArgumentException("Unknown URL: " + uri);
                }

                getContext().getContentResolver().notifyChange(returnUri, null);
                return returnUri;
        }
        throw new IllegalArgumentException("Unknown URL: " + uri);
    }

    /**
     * Opens the page background's private temp file for writing, whatever the URI. The crop app
     * reaches it through NotifiPageBgSettingsActivity.CUSTOM_NOTIFIBG_TEMP_URI, the one path the
     * manifest lets the app grant.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is not used: the file is always opened write-only, created if missing
        // and truncated.
        return ParcelFileDescriptor.open(getContext().getFileStreamPath(NotifiPageBgSettingsActivity.CUSTOM_NOTIFIBG_TEMP_NAME),
                ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new NotificationsDbHelper(getContext(), "ralvoto_notifications.db");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String projection[], String selection, String[] selectionArgs,
                        String sortOrder) {
        int match = uriMatcher.match(uri);

        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        String[] projectionFull = null;

        // A null or empty projection stays null, so all columns come back; otherwise _id is added
        // as an extra column. Example: the 12 names of PROJECTION become 13, with _id both first
        // and last.
        if (projection != null && projection.length > 0) {
            int originalLength = projection.length;
            projectionFull = new String[originalLength + 1];
            System.arraycopy(projection, 0, projectionFull, 0, originalLength);
            // add _id AS _id to projection
            projectionFull[originalLength] = "_id AS _id";
        }

        StringBuilder whereClause = new StringBuilder(256);

        // Example: ".../app_config/5" with selection "package_name=?" gives "(_id = 5) AND
        // (package_name=?)"; with neither, the clause is empty and every row matches.
        if (match >= 10) {
            whereClause.append("(")
                    .append("_id")
                    .append(" = ")
                    .append(uri.getPathSegments().get(1))
                    .append(")");
        }

        // append extra WHERE statements if any from parameter selection
        // don't forget to put left and right parenthesis to protect the logic
        if (selection != null && selection.length() > 0) {
            if (whereClause.length() > 0) {
                whereClause.append(" AND ");
            }
            whereClause.append('(')
                    .append(selection)
                    .append(')');
        }

        Cursor cursor = db.query(TABLE_NAMES[match % 10], projectionFull, whereClause.toString(),
                selectionArgs, null, null, sortOrder, null);

        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URL");
        }

        // Same _id handling as delete, ANDed after the caller's where clause.
        if (match >= 10) {
            StringBuilder whereClause = new StringBuilder();
            if (where != null && where.length() > 0) {
                whereClause.append("( ")
                        .append(where)
                        .append(" ) AND ");
            }
            String rowId = uri.getPathSegments().get(1);
            whereClause.append("_id")
                    .append(" = ")
                    .append(rowId);
            where = whereClause.toString();
        }

        int num_affected = db.update(TABLE_NAMES[match % 10], values, where, whereArgs);

        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);

        return num_affected;
    }

    /**
     * AppConfigManager reads columns by index in this order, so index 0 is _id and index 11 is
     * standby_field2; reordering entries shifts every field it fills.
     */
    public static final String PROJECTION[] = new String[]{"_id", "package_name", "is_on",
            "has_custom_status_bar_color", "custom_status_bar_color", "alert_style", "show_in_locker", "show_in_launcher",
            "filter_mode", "filter_alert_change", "standby_field1", "standby_field2"};
}
