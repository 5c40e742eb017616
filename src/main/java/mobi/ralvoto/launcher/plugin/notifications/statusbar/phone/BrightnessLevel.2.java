package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

/**
 * Four brightness settings; names are kept as spelled.
 */
enum BrightnessLevel
{
    BRIGHTNESSZERO,
    BRIGHTNESSNORAL,
    BRIGHTNESSFULL,
    BRIGHTNESSAUTO
}
