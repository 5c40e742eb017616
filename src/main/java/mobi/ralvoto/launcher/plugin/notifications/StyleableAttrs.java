/*
 * Holds fixed arrays of attribute ids, one array per styleable group. In a TypedArray obtained
 * with one of these arrays, each value sits at the position its id has here.
 */
package mobi.ralvoto.launcher.plugin.notifications;

/*
 * 样式属性 id 数组
 */
public final class StyleableAttrs {
	public static final int[] basicAttrs = { 16843015 };

	public static final int[] panelAttrs = { 2130771978, 2130771979, 2130771980, 2130771981 };

	public static final int[] itemAttrs = { 2130771968, 2130771969, 2130771970 };

	public static final int[] iconAttrs = { 2130771972 };

	public static final int[] roundAttrs = { 2130771973, 2130771974 };

	public static final int[] flagAttrs = { 2130771971 };

	public static final int[] arrowAttrs = { 2130771975, 2130771976, 2130771977 };

}
