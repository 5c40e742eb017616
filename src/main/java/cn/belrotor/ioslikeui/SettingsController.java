/*
 * Reads each string of a resource array, splits it on "|" and makes one CommonSettingInfo per
 * string, in array order.
 */
package cn.belrotor.ioslikeui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads settings rows from string arrays (CommonSettingInfo tells the row format). firstArray and
 * lastArray name the block of such arrays; rows are read from any array asked for.
 */
public class SettingsController {
    private final Context context;

    private SettingsController(Context context) {
        this.context = context;
    }

    /**
     * Each call returns a new controller bound to the given context.
     */
    public static SettingsController getInstance(Context context, int firstArray, int lastArray) {
        return new SettingsController(context);
    }

    /**
     * Fresh rows on each call, so a caller can read a list again to refresh it.
     */
    public List getSettingInfoList(int arrayId) {
        List list = new ArrayList();
        for (String row : context.getResources().getStringArray(arrayId)) {
            // The -1 limit keeps empty trailing fields, so "id|Title|switch|true|" gives five
            // fields with an empty callback, and empty middle fields stay in place.
            list.add(new CommonSettingInfo(row.split("\\|", -1)));
        }
        return list;
    }
}
