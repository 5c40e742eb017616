package mobi.ralvoto.launcher.plugin.notifications;

/**
 * Declares no fields or methods.
 */
public final class ResourceHolder {
}
