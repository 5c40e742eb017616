/*
 * Ringer mode kinds, sound and vibrate, holding no data or behaviour.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

enum RingerModeKind
{
    SOUNDMODE,
    VIBRATEMODE
}
