/*
 * Turns one split settings row into a SettingInfo that can draw itself and act on clicks. The
 * constructor reads the fields by position and loads the callback class by reflection. getView
 * inflates either a named layout or a standard line, and wires a switch either to the callback or
 * to a boolean in the default preferences keyed by the row id. perform runs when the row is
 * clicked: it flips that switch or starts the named activity.
 */
package cn.belrotor.ioslikeui;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A row read from a settings array item "id|title|kind|argument|callback class", where kind is
 * "switch" (argument: its default), "activity" (argument: a class name, relative to the package
 * when it starts with a dot), "layout" (argument: the name of
 * a layout to show), or empty for a row whose clicks only the list's listener handles.
 */
public class CommonSettingInfo extends SettingInfo {

    /**
     * What a switch row with a callback calls instead of keeping its state in the default
     * preferences under its id.
     */
    public interface SettingCallback {
        /**
         * Supplies the switch's shown state each time the row is drawn.
         */
        boolean isChecked(Context context, SettingInfo info);

        void onCheckedChanged(Context context, SettingInfo info, boolean checked);
    }

    private final String kind;
    private final String argument;
    private final SettingCallback onClickCb;

    CommonSettingInfo(String[] fields) {
        super(fields[0], fields[1]);
        // Missing trailing fields become empty strings, so "a|Title" gives a row with no kind and
        // no argument; fields[0] and fields[1] must exist or the array index fails.
        kind = fields.length > 2 ? fields[2] : "";
        argument = fields.length > 3 ? fields[3] : "";
        try {
            // The class needs a public no-argument constructor and must implement SettingCallback;
            // an empty fifth field means no callback.
            onClickCb = fields.length > 4 && fields[4].length() > 0
                    ? (SettingCallback) Class.forName(fields[4]).newInstance() : null;
        } catch (Exception e) {
            // Any failure to load, create or cast the class surfaces as one exception that names
            // the row id.
            throw new IllegalArgumentException("setting " + fields[0] + ": " + e, e);
        }
    }

    public SettingCallback getOnClickCb() {
        return onClickCb;
    }

    final View getView(final Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if ("layout".equals(kind)) {
            // getIdentifier returns 0 for an unknown layout name, and inflating 0 throws, so the
            // argument must name a real layout.
            return inflater.inflate(context.getResources().getIdentifier(argument, "layout",
                    context.getPackageName()), parent, false);
        }
        View line = inflater.inflate(R$layout.setting_line, parent, false);
        ((TextView) line.findViewById(R$id.body_text)).setText(getTitle());
        ((TextView) line.findViewById(R$id.text_footer)).setText(getFoot());
        if ("switch".equals(kind)) {
            IosLikeToggleButton toggle = (IosLikeToggleButton) line.findViewById(R$id.toggle_footer);
            toggle.setVisibility(View.VISIBLE);
            // Example: with no callback and argument "true", a row whose id was never saved shows
            // on; once it is toggled, the saved value wins.
            toggle.setChecked(onClickCb != null ? onClickCb.isChecked(context, this)
                    : PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean(getId(), Boolean.parseBoolean(argument)));
            // The listener is set after the initial setChecked, so drawing the row neither writes
            // the preference nor calls the callback.
            toggle.setOnCheckedChangeListener(new IosLikeToggleButton.OnCheckedChangeListener() {
                public void onCheckedChanged(IosLikeToggleButton button, boolean checked) {
                    if (onClickCb != null) {
                        onClickCb.onCheckedChanged(context, CommonSettingInfo.this, checked);
                    } else {
                        // commit writes synchronously on the calling thread.
                        PreferenceManager.getDefaultSharedPreferences(context).edit()
                                .putBoolean(getId(), checked).commit();
                    }
                }
            });
        }
        return line;
    }

    /**
     * Does what the row's kind says when the row is clicked.
     */
    final void perform(Context context, View line) {
        // Flipping through setChecked fires the listener set in getView, so a click on the row is
        // saved the same way as a tap on the switch.
        if ("switch".equals(kind)) {
            IosLikeToggleButton toggle = (IosLikeToggleButton) line.findViewById(R$id.toggle_footer);
            toggle.setChecked(!toggle.isChecked());
        } else if ("activity".equals(kind)) {
            // Example: argument ".Other" in package a.b becomes "a.b.Other"; setClassName pairs it
            // with the context's own package. Rows of any other kind do nothing here.
            String name = argument.startsWith(".") ? context.getPackageName() + argument : argument;
            context.startActivity(new Intent().setClassName(context, name));
        }
    }
}
