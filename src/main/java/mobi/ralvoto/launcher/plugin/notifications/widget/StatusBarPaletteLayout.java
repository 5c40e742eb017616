/*
 * Shows a grid of colour swatches from the palette_colors resource array and applies the tapped
 * colour to a status bar preview and to the App settings. The App comes from the hosting
 * StatusColorSettingsActivity, so the layout expects to be inflated there. onFinishInflate fills
 * the grid and registers this layout as its item click listener.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.StatusColorSettingsActivity;
import mobi.ralvoto.launcher.plugin.notifications.config.App;

public class StatusBarPaletteLayout extends LinearLayout implements AdapterView.OnItemClickListener {

	private App app;

	private View previewView;

	private final int[] paletteColors;

	private GridView paletteGrid;

	public StatusBarPaletteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.v("StatusBarPaletteLayout", "StatusBarPaletteLayout context  ============= " + context);
		if (context instanceof StatusColorSettingsActivity) {
			this.app = ((StatusColorSettingsActivity) context).getApp();
		}
		paletteColors = getResources().getIntArray(R.array.palette_colors);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		paletteGrid = (GridView) findViewById(R.id.grid_view);
		// The same array backs both the adapter and onItemClick, so a grid position indexes
		// straight into paletteColors.
		paletteGrid.setAdapter(new PaletteColorAdapter(this, getContext(), paletteColors));
		paletteGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		if (previewView == null) {
			// The preview lives outside this layout: the search starts four parents above the
			// grid, and the result is cached after the first tap, so the view hierarchy must keep
			// that depth.
			previewView = ((View) parent.getParent().getParent().getParent().getParent()).findViewById(R.id.status_bar_preview_layout);
		}
		int color = paletteColors[position];
		previewView.setBackgroundColor(color);

		// save the chosen color
		app.setCustomStatusBarColor(color);
		app.saveToProvider();
	}
}
