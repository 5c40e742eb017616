package mobi.ralvoto.launcher.plugin.notifications;

/**
 * Receives the section a moved row landed in, as flags for in and not in the notification center.
 */
interface AdapterCallback {
  public void onCallBack(boolean inCenter, boolean notInCenter, String text,
      String packageName);
}
