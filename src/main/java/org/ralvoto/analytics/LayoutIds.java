package org.ralvoto.analytics;

/**
 * These are fixed resource ids and must match the ids generated for the app's resources, or the
 * wrong layout is loaded.
 */
public final class LayoutIds {
	public static final int dialogLayout = 2130903049;
	public static final int activityLayout = 2130903113;
}
