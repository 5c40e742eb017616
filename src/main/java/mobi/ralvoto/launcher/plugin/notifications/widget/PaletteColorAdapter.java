/*
 * Adapts an int array of ARGB colors to an adapter-backed list or grid, one cell per color, where
 * each cell is a grid_item view painted with that color as its background. The owning
 * StatusBarPaletteLayout is kept in a package-visible field.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import mobi.ralvoto.launcher.plugin.notifications.R;

final class PaletteColorAdapter extends BaseAdapter {
	final StatusBarPaletteLayout layout;
	private final LayoutInflater inflater;
    private final int[] colors;

    public PaletteColorAdapter(StatusBarPaletteLayout layout, Context context, int[] colors) {
        super();
        this.layout = layout;
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    @Override public final int getCount() { return colors.length; }

    @Override public final Object getItem(int position) { return colors[position]; }

    /**
     * The id is the color value itself, so duplicate colors in the array share an id.
     */
    @Override public final long getItemId(int position) { return colors[position]; }

    @Override public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when there is none to recycle, and it is inflated without a
            // parent.
            convertView = inflater.inflate(R.layout.grid_item, null);
        }
        // The background is set on every call because a recycled view still shows the color of its
        // previous position.
        convertView.setBackgroundColor(colors[position]);
        return convertView;
    }
}
