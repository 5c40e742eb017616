package mobi.ralvoto.launcher.plugin.notifications;

/**
 * Receives the group a moved row landed in, as flags for group A and group B.
 */
interface AdapterCallback {
  public void onCallBack(boolean isA, boolean isB, String text,
      String packageName);
}
