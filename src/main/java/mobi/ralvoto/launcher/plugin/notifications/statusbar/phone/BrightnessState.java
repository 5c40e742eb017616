/*
 * Four named brightness states, carrying no values or behaviour of their own.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

enum BrightnessState
{
    BRIGHTNESSZERO,
    BRIGHTNESSNORAL,
    BRIGHTNESSFULL,
    BRIGHTNESSAUTO
}
