package org.ralvoto.analytics;

public final class ThemeIds {
	/**
	 * This is a fixed resource id and must match the theme id generated for the app's resources.
	 */
	public static final int dialogTheme = 2131230732;
}
