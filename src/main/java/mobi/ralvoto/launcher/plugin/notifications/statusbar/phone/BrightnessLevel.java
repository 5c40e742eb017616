/*
 * Names the four brightness states the toolbar cycles through and shows on its button.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

enum BrightnessLevel {
	BRIGHTNESSZERO, BRIGHTNESSNORAL, BRIGHTNESSFULL, BRIGHTNESSAUTO
}
