/*
 * Backs a two-group drag list built from three parallel lists taken from the registry: row texts,
 * icons and package names. Header rows, whose texts are in disabledItems, split the list into
 * group A (rows 1 to groupASize) and group B (from groupASize + 2 to the end). An empty group
 * shows one "none" row. initData adds the none rows and the boundaries first. After that, moveItem
 * and dropItem edit the three lists together and call refreshGroups. refreshGroups recounts both
 * groups, reports the moved row's section through the AdapterCallback, fixes the none rows and
 * recomputes the boundaries that getView uses to pick each row's background.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.App;

/**
 * 系统通知中心项目的adapter
 */
public final class DragListAdapter extends ArrayAdapter {
  /**
   * Last header view that getView inflated. A convertView that is this view has no ViewHolder, so
   * it is never reused as an app row.
   */
  private View tagView;
  /**
   * View being filled in the current getView call; createHolder replaces it with a fresh
   * inflation.
   */
  private View recycledView;
  private List packageNames = new ArrayList();
  /**
   * While false, getView hides the row whose text and package match movingItemText and
   * movingPackageName.
   */
  public boolean idle = true;
  private boolean editMode = false;
  private ViewHolder holder;
  /**
   * Set on every getView call and read only for app rows. For position 0 and for the header
   * between the groups, neither group branch matches, so the group flags keep their previous
   * values.
   */
  boolean isPackageRow = false;
  boolean isFirstGroup = false;
  boolean isSecondGroup = false;
  /**
   * Package names at the group edges. setItemBackground needs both the name and the matching index
   * before it gives a row a rounded edge.
   */
  private String startTextA;
  private String startTextB;
  private String endTextA;
  private String endTextB;
  /**
   * Boundary indices are set by calculateStartAndEndText. With groupASize 3, group A is 1..3 and
   * group B runs from 5 to the last index.
   */
  int groupAStart;
  int groupAEnd;
  int groupBStart;
  int groupBEnd;
  String movingItemText = "";
  /**
   * Row counts include a "none" row when the group has no apps.
   */
  int groupASize = 0;
  int groupBSize = 0;
  /**
   * Sizes saved at the end of each refreshGroups. moveItem restores them when a move touches index
   * 0.
   */
  int savedGroupASize = 0;
  int savedGroupBSize = 0;
  String movingPackageName = "";
  private String noneLabel;
  /**
   * Header texts: rows with these texts are not clickable and use the tag layout.
   */
  public List disabledItems;
  /**
   * itemTexts, itemIcons and packageNames must stay index-aligned. Every insert and remove touches
   * all three lists at the same index.
   */
  private List itemTexts;
  private List itemIcons;
  public Context context;
  private AdapterCallback callback;

  /**
   * 数据初始化
   */
  public DragListAdapter(Context context, AppRegistry registry,
      int sizeA, int sizeB) {
    // The ArrayAdapter is given the same text list that this class edits, so getItem and getCount
    // always see the current rows.
    super(context, 0, registry.itemTexts);
    this.context = context;
    this.itemTexts = registry.itemTexts;
    this.disabledItems = registry.groupTags;
    this.itemIcons = registry.itemIcons;
    this.packageNames = registry.packageNames;
    this.groupASize = sizeA;
    this.groupBSize = sizeB;
    noneLabel = context.getString(R.string.elp_notification_none);
    System.out.println(" startA " + startTextA + " startB " + startTextB
        + " endA " + endTextA + " endB " + endTextB);
  }

  /**
   * 初始化在通知中心开启的程序和在通知中心关闭的程序的个数，某组为空时插入“无”一项
   * 
   * @param aSize
   *          在通知中心开启的程序的个数
   * @param bSize
   *          在通知中心关闭的程序的个数
   */
  public void initData(int aSize, int bSize) {
    Log.e("DragListAdapter", "initDate inSize " + aSize + " noSize " + bSize
        + " packageList " + packageNames.size() + " list size "
        + itemTexts.size());
    // An empty group A gets a none row at index 1, right after the first header, so the group
    // keeps one row.
    if (aSize == 0) {
      insertItem(1, noneLabel, null, null);
      aSize = 1;
    }
    this.groupASize = aSize;

    // An empty group B gets a none row appended at the end, with a null icon and a null package
    // name.
    if (bSize == 0) {
      insertTextRow(itemTexts.size(), itemIcons.size(), packageNames.size(),
          noneLabel);
      bSize = 1;
    }
    this.groupBSize = bSize;
    // Boundaries are computed after both insertions because they depend on the final list length.
    // Example: the rows are [H1, H2, b1, b2] with sizes 0 and 2. The none row makes them [H1,
    // none, H2, b1, b2], which gives A = 1..1 and B = 3..4.
    calculateStartAndEndText(this.groupASize);
  }

  public boolean isEnabled(int position) {
    // Header rows are reported disabled, so they cannot be selected or clicked.
    return disabledItems.contains(getItem(position)) ? false : super
        .isEnabled(position);
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    holder = null;
    recycledView = convertView;
    Log.e("jiao", "  position   " + position);
    // Header rows inflate a fresh tag layout on every call and never use convertView.
    if (disabledItems.contains(getItem(position))) {
      tagView = LayoutInflater.from(getContext()).inflate(
          R.layout.drag_list_item_tag, null);
      recycledView = tagView;
      ((TextView) recycledView.findViewById(R.id.drag_list_item_text))
          .setText((String) itemTexts.get(position));
      isPackageRow = false;
    } else {
      // A view without a ViewHolder tag cannot be refilled, so a new row is inflated in that case.
      if (tagView == recycledView) {
        createHolder();
      } else {
        if (recycledView == null) {
          createHolder();
        } else {
          holder = (ViewHolder) recycledView.getTag();
          if (holder == null) {
            createHolder();
          }
        }
      }
      isPackageRow = true;
    }

    String text = (String) itemTexts.get(position);
    String packageName = (String) packageNames.get(position);
    // 判断当前位置属于第一组还是第二组
    if (position > 0 && groupASize >= position) {
      isFirstGroup = true;
      isSecondGroup = false;
    } else if (position >= groupASize + 2
        && position <= itemTexts.size() - 1) {
      isFirstGroup = false;
      isSecondGroup = true;
    }

    Log.e("DragListAdapter", " isFrist " + isFirstGroup + " isSecond "
        + isSecondGroup + " text " + text + " sizeA " + groupASize
        + " position " + position + " isgroup " + isPackageRow
        + " packageName " + packageName);

    // The dragged row is left as an invisible gap for as long as idle is false.
    if (idle == false && movingItemText.equals(text)
        && movingPackageName.equals(packageName)) {
      recycledView.setVisibility(View.INVISIBLE);
    } else {
      recycledView.setVisibility(View.VISIBLE);
    }
    if (isPackageRow) {
      holder.titleView.setText(text);

      holder.packageView.setText(packageName);
      // The none row keeps its slot but shows no icon.
      if (!text.equals(noneLabel)) {
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageDrawable((Drawable) itemIcons
            .get(position));
      } else {
        holder.iconView.setVisibility(View.INVISIBLE);
      }

      // In edit mode the move handle replaces the arrow. The none row never shows a handle, so it
      // cannot be picked up.
      if (editMode) {
        holder.arrowIcon.setVisibility(View.GONE);
        holder.moveIcon.setVisibility(View.VISIBLE);

        if (text.equals(noneLabel)) {
          holder.moveIcon.setVisibility(View.INVISIBLE);
        } else {
          holder.moveIcon.setVisibility(View.VISIBLE);
        }
      } else {
        if (text.equals(noneLabel)) {
          holder.arrowIcon.setVisibility(View.GONE);
          holder.moveIcon.setVisibility(View.INVISIBLE);
        } else {
          holder.arrowIcon.setVisibility(View.VISIBLE);
          holder.moveIcon.setVisibility(View.GONE);
        }
      }

      // 两组的边框都在此处理；groupASize,groupBSize 表示某组有多少项，组内没有程序时显示“无”那一项
      if (isFirstGroup) {
        // A one-row group uses the fully rounded background. Larger groups pick a top, center or
        // bottom piece for each row.
        if (groupASize >= 2) {
          recycledView = setItemBackground(recycledView, packageName,
              startTextA, endTextA, groupAStart, groupAEnd, position);
        } else {
          recycledView
              .setBackgroundResource(R.drawable.fmlib_round_rectangle_selector);
        }
      }

      if (isSecondGroup) {
        if (groupBSize >= 2) {
          recycledView = setItemBackground(recycledView, packageName,
              startTextB, endTextB, groupBStart, groupBEnd, position);
        } else {
          recycledView
              .setBackgroundResource(R.drawable.fmlib_round_rectangle_selector);
        }
      }

    } else {
      // Header rows return the tag view inflated above.
      recycledView = tagView;
    }
    return recycledView;
  }

  /**
   * Picks the top piece for the group's first row, the bottom piece for its last row and the
   * center piece otherwise. Because the index must also match, an equal package name elsewhere
   * never gets an edge shape.
   */
  private static View setItemBackground(View recycledView, String packageName,
      String startText, String endText, int groupStart, int groupEnd,
      int position) {
    if (packageName.equals(startText) && (groupStart == position)) {
      recycledView
          .setBackgroundResource(R.drawable.fmlib_round_rectangle_top_selector);
    } else if (packageName.equals(endText) && (groupEnd == position)) {
      recycledView
          .setBackgroundResource(R.drawable.fmlib_round_rectangle_bottom_selector);
    } else {
      recycledView
          .setBackgroundResource(R.drawable.fmlib_round_rectangle_center_selector);
    }
    return recycledView;
  }

  /**
   * 移动项目
   * 
   * @param sourcePosition
   *          源位置
   * @param targetPosition
   *          目标位置
   */
  public void moveItem(int sourcePosition, int targetPosition) {
    // A move from or to position 0 is dropped, and the saved group sizes are put back.
    if ((targetPosition == 0) || (sourcePosition == 0)) {
      groupASize = savedGroupASize;
      groupBSize = savedGroupBSize;
      return;
    }

    // Incoming positions are one more than list indices; for example, source 3 becomes index 2.
    sourcePosition -= 1;
    targetPosition -= 1;

    movingItemText = (String) itemTexts.get(sourcePosition);
    // When the source lands on the group B header it is moved off it. With no "none" row in group
    // A it moves one row back, and the target moves back too; otherwise the source moves one row
    // forward.
    if (movingItemText.equals(context
        .getString(R.string.elp_notification_not_in_notification_center))) {
      if (!noneLabel.equals(itemTexts.get(1))) {
        sourcePosition -= 1;
        targetPosition -= 1;
      } else {
        sourcePosition += 1;
      }
      movingItemText = (String) itemTexts.get(sourcePosition);
    }
    // The move is skipped when the target index is the first header, the last row or one past the
    // end. Otherwise the row moves with its icon and package name, and refreshGroups recounts the
    // groups.
    if ((targetPosition != 0) && (targetPosition != (itemTexts.size() - 1))
        && (targetPosition != (itemTexts.size()))) {
      Drawable icon = ((Drawable) itemIcons.get(sourcePosition));
      movingPackageName = (String) packageNames.get(sourcePosition);
      removeItem(sourcePosition);
      insertItem(targetPosition, movingItemText, movingPackageName, icon);
      // Clearing the callback detaches the moved drawable from the view it was last drawn in.
      icon.setCallback(null);
      refreshGroups();
    }
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
  }

  public void setCallback(AdapterCallback callback) {
    this.callback = callback;
  }

  /**
   * The list must have at least sizeA + 3 rows, or a get throws. Example: with sizeA 2 and 6 rows,
   * A spans 1 to 2 and B spans 4 to 5.
   */
  private void calculateStartAndEndText(int sizeA) {
    startTextA = (String) packageNames.get(1);
    endTextA = (String) packageNames.get(sizeA);
    startTextB = (String) packageNames.get(sizeA + 2);
    endTextB = (String) packageNames.get(itemTexts.size() - 1);
    groupAStart = 1;
    groupAEnd = sizeA;
    groupBStart = sizeA + 2;
    groupBEnd = itemTexts.size() - 1;
    Log.e("DragListAdapter", "culaterStartAndEndText sizeA " + sizeA
        + " startA " + startTextA + " endA " + endTextA + " startB "
        + startTextB + " endB " + endTextB + " list.size() "
        + itemTexts.size());
  }

  /**
   * 刷新组
   */
  private void refreshGroups() {
    // Scans the rows in order. Each non-header row counts toward the section of the last header
    // seen, and rows before any header count toward neither group. A none row counts like any
    // other row.
    groupASize = 0;
    groupBSize = 0;
    int size = itemTexts.size();
    boolean isNotInGroup;
    boolean isInGroup;
    isNotInGroup = isInGroup = false;
    for (int i = 0; i < size; ++i) {
      String text = (String) itemTexts.get(i);
      String packageName = (String) packageNames.get(i);
      if (text.equals(context
          .getString(R.string.elp_notification_in_notification_center))) {
        isNotInGroup = false;
        isInGroup = true;
      } else if (text
          .equals(context
              .getString(R.string.elp_notification_not_in_notification_center))) {
        isNotInGroup = true;
        isInGroup = false;
      } else {
        // The moved row is reported with its section flags while the scan is still running. The
        // callback must be set before any move or drop.
        if (movingItemText.equals(text)
            && packageName.equals(movingPackageName)) {
          callback.onCallBack(isInGroup, isNotInGroup, text,
              movingPackageName);
        }
        if (isInGroup) {
          groupASize += 1;
        }

        if (isNotInGroup) {
          groupBSize += 1;
        }
      }
    }

    // An empty A gets a none row. When A has other rows, a none row at index 1 or 2 is removed.
    // Example: [H, x, none, H2, …] counts A as 2, drops the none row and leaves A at 1.
    if (groupASize == 0) {
      insertItem(1, noneLabel, null, null);
      groupASize += 1;
    } else if (((String) getItem(1)).equals(noneLabel) && groupASize > 1) {
      removeItem(1);
      groupASize -= 1;
    } else if (((String) getItem(2)).equals(noneLabel) && groupASize > 1) {
      removeItem(2);
      groupASize -= 1;
    }

    // B gets a none row only when no none row is left anywhere in the list. A trailing none row is
    // removed once B has other rows.
    if (groupBSize == 0 && !itemTexts.contains(noneLabel)) {
      insertTextRow(itemTexts.size(), itemIcons.size(), packageNames.size(),
          noneLabel);
      groupBSize += 1;
    } else if (((String) getItem(itemTexts.size() - 1)).equals(noneLabel)
        && groupBSize > 1) {
      removeItem(itemTexts.size() - 1);
      groupBSize -= 1;
    }
    // Boundaries are recomputed after the none-row changes, because those changes shift indices.
    calculateStartAndEndText(groupASize);
    savedGroupASize = groupASize;
    savedGroupBSize = groupBSize;

    // The views are redrawn only after the three lists and the boundaries all agree.
    notifyDataSetChanged();
    System.gc();
  }

  public void dropItem(String text, String packageName, App app) {
    // packageName must be in the list; a -1 index makes the icon lookup throw.
    int removePosition = packageNames.indexOf(packageName);
    // addPosition is found before the removal, so it still counts the removed row. It is the
    // first B index, which also holds when B has only its "none" row (whose package is null).
    int addPosition = groupBStart;
    Drawable icon = (Drawable) itemIcons.get(removePosition);
    Log.e("DragListAdapter", "removePosition\u3000\u3000" + removePosition
        + " addPosition " + addPosition + " startB " + startTextB);
    removeItem(removePosition);
    if (app.isOn())
      insertItem(groupASize + 1, text, packageName, icon);
    else
      insertItem(addPosition - 1, text, packageName, icon);
    icon.setCallback(null);
    refreshGroups();
  }

  private void createHolder() {
    // Inflates a new app row, caches its child views in a ViewHolder and stores that holder as the
    // view's tag for later reuse.
    holder = new ViewHolder(this);
    recycledView = LayoutInflater.from(getContext()).inflate(
        R.layout.drag_list_item, null);
    holder.packageView = (TextView) recycledView.findViewById(R.id.packge_name);
    holder.titleView = (TextView) recycledView
        .findViewById(R.id.drag_list_item_text);
    holder.moveIcon = (ImageView) recycledView
        .findViewById(R.id.drag_list_item_image_move);
    holder.arrowIcon = (ImageView) recycledView
        .findViewById(R.id.drag_list_item_image_array);
    holder.iconView = (ImageView) recycledView
        .findViewById(R.id.drag_list_item_icon);
    recycledView.setTag(holder);
  }

  public void release() {
    // These are the registry's list objects, so they are emptied for every holder of those
    // references. Any getView call after this throws.
    itemIcons.clear();
    itemIcons = null;
    itemTexts.clear();
    itemTexts = null;
    packageNames.clear();
    packageNames = null;
    disabledItems.clear();
    disabledItems = null;
  }

  /**
   * Removes the row at the same index from all three lists so they stay aligned.
   */
  private void removeItem(int position) {
    itemIcons.remove(position);
    itemTexts.remove(position);
    packageNames.remove(position);
  }

  private void insertItem(int position, String text, String packageName,
      Drawable icon) {
    // An out-of-range index throws on the first add, before any list changes; the exception is
    // only printed.
    try {
      itemTexts.add(position, text);
      itemIcons.add(position, icon);
      packageNames.add(position, packageName);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Callers pass each list's own size, so the row is appended at the end with a null icon and a
   * null package name.
   */
  private void insertTextRow(int textPosition, int iconPosition,
      int packageNamePosition, String text) {
    try {
      itemTexts.add(textPosition, text);
      itemIcons.add(iconPosition, null);
      packageNames.add(packageNamePosition, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
