/*
 * A GridView that always measures itself to the full height of all its rows rather than to a
 * scrolling viewport.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridLayout extends GridView {

	public MyGridLayout(Context context) {
		super(context);
	}

	public MyGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// AT_MOST with a very large limit lets the grid size itself to all rows. The limit is
		// shifted right by 2 because a measure spec keeps its mode in the top two bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
