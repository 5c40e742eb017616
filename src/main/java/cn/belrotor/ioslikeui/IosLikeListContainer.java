/*
 * Wraps a ListView of settings rows in a vertical group inflated from a layout, with a header and
 * a description that appear only once they are set. genListView binds a list of CommonSettingInfo
 * rows through an adapter that asks each row for its own view. When the layout uses RowListView,
 * the list grows to its full height and each clicked row acts before the regular click listener
 * runs.
 */
package cn.belrotor.ioslikeui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A group of settings rows with an optional title above and description below.
 */
public class IosLikeListContainer extends LinearLayout {

    /**
     * A list that shows all its rows inside the scrolling page, and lets each clicked row do its
     * own kind before the list's item click listener runs.
     */
    public static class RowListView extends ListView {
        public RowListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // AT_MOST with a huge size makes the ListView measure every row and report their total
            // height instead of scrolling, so the page's own scroll handles it. Shifting by 2
            // keeps the size inside the bits that MeasureSpec reserves for it.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }

        @Override
        public boolean performItemClick(View view, int position, long id) {
            ((CommonSettingInfo) getItemAtPosition(position)).perform(getContext(), view);
            // Returns whether a listener handled the click; perform has already run either way.
            return super.performItemClick(view, position, id);
        }
    }

    private final ListView listView;

    public IosLikeListContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R$layout.list_container_listview, this);
        listView = (ListView) findViewById(R$id.list_view);
    }

    /**
     * All groups are drawn alike; the flag is accepted for the callers that pass it.
     */
    public IosLikeListContainer(Context context, boolean flag) {
        this(context);
    }

    /**
     * Every item must be a CommonSettingInfo, or getView and performItemClick throw
     * ClassCastException.
     */
    public void genListView(final List settings) {
        listView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return settings.size();
            }

            public Object getItem(int position) {
                return settings.get(position);
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is not reused: each call inflates a fresh row and rereads its switch
                // state.
                return ((CommonSettingInfo) settings.get(position)).getView(getContext(), parent);
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public void setTitle(int resId) {
        TextView title = (TextView) findViewById(R$id.list_container_header_text);
        title.setText(resId);
        title.setVisibility(VISIBLE);
    }

    public void setDescription(String description) {
        TextView text = (TextView) findViewById(R$id.tv_describe);
        text.setText(description);
        text.setVisibility(VISIBLE);
    }
}
