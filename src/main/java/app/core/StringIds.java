/*
 * Holds integer string ids as public, non-final static fields, passed to getString by the
 * fragments and permission dialogs.
 */
package app.core;

public abstract class StringIds {
    /**
     * This id and the other toast ids in this group are shown by ProjectEditFragment's delete,
     * edit and save handlers.
     */
    public static int projectDeletedToast = 2131820709;
    public static int stringB = 2131820710;
    public static int cannotDeleteDefaultToast = 2131820711;
    public static int noProjectToast = 2131820712;
    public static int noProjectSelectedToast = 2131820713;
    public static int invalidSizeToast = 2131820714;
    public static int stringG = 2131820715;
    /**
     * This id and languageLabel label the two entries of the settings list in
     * DeviceSettingsFragment.
     */
    public static int baudRateLabel = 2131820788;
    public static int languageLabel = 2131820789;
    public static int stringJ = 2131820794;
    public static int stringK = 2131820795;
    public static int stringL = 2131820796;
    public static int stringM = 2131820797;
    public static int stringN = 2131820798;
    public static int stringO = 2131820799;
    public static int stringP = 2131820800;
    public static int stringQ = 2131820801;
    public static int stringR = 2131820802;
    public static int stringS = 2131820805;
    public static int stringT = 2131820806;
    public static int stringU = 2131820807;
    public static int stringV = 2131820808;
    public static int stringW = 2131820809;
    public static int stringX = 2131820810;
    public static int stringY = 2131820811;
    public static int stringZ = 2131820812;
    public static int stringLowerA = 2131820572;
    public static int stringLowerA0 = 2131820813;
    /**
     * Used as a format string, with the platform's nearby devices label passed as its argument.
     */
    public static int permissionDeniedMessage = 2131820574;
    public static int stringLowerB0 = 2131820814;
    /**
     * This id and bluetoothPermissionTitle fill the rationale dialog; the denied dialog reuses the
     * title.
     */
    public static int bluetoothPermissionMessage = 2131820575;
    public static int bluetoothPermissionTitle = 2131820576;
    /**
     * baudRateTitle and languageTitle title the two single-choice dialogs opened from the settings
     * list.
     */
    public static int baudRateTitle = 2131820604;
    public static int languageTitle = 2131820605;
    public static int stringLowerG = 2131820621;
    public static int stringLowerH = 2131820622;
    public static int stringLowerI = 2131820624;
    public static int stringLowerJ = 2131820625;
    public static int stringLowerK = 2131820632;
    public static int stringLowerL = 2131820673;
    /**
     * Titles the settings list opened by DeviceSettingsFragment's settings button.
     */
    public static int settingsTitle = 2131820683;
    public static int stringLowerN = 2131820684;
    public static int stringLowerO = 2131820685;
    public static int stringLowerP = 2131820697;
    public static int stringLowerQ = 2131820698;
    public static int stringLowerR = 2131820699;
    public static int stringLowerS = 2131820700;
    public static int stringLowerT = 2131820701;
    public static int stringLowerU = 2131820702;
    public static int stringLowerV = 2131820704;
    public static int stringLowerW = 2131820705;
    public static int stringLowerX = 2131820706;
    public static int stringLowerY = 2131820707;
    public static int stringLowerZ = 2131820708;
}
