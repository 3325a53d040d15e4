/*
 * Holds integer menu ids as public, non-final static fields, read where fragments inflate options
 * menus.
 */
package app.core;

/**
 * DeviceSettingsFragment inflates settingsMenu and handles openDeviceListItem from it.
 */
public abstract class MenuIds {
    public static int menuA = 2131623936;
    public static int menuB = 2131623937;
    public static int menuC = 2131623938;
    public static int settingsMenu = 2131623939;
    public static int menuE = 2131623940;
    public static int deviceListMenu = 2131623941;
    public static int deviceDetailMenu = 2131623942;
}
