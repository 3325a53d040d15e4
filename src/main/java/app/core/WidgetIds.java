/*
 * Holds integer view and menu-item ids as public static fields. They aren't final, so they aren't
 * compile-time constants: each read fetches the current value at run time, and they can't be
 * switch case labels. Code matching them, such as onOptionsItemSelected, compares them with if.
 */
package app.core;

public abstract class WidgetIds {
    public static int widgetA = 2131296411;
    public static int widgetA0 = 2131296847;
    public static int widgetB = 2131296412;
    public static int widgetB0 = 2131296848;
    public static int widgetC = 2131296413;
    public static int widgetC0 = 2131296849;
    public static int widgetD = 2131296414;
    public static int widgetD0 = 2131296850;
    /**
     * saveButton, deleteButton and editButton are looked up in projectEditLayout by
     * ProjectEditFragment.bindViews, which attaches their click handlers.
     */
    public static int saveButton = 2131296415;
    public static int widgetE0 = 2131296865;
    public static int deleteButton = 2131296416;
    public static int widgetF0 = 2131296866;
    public static int editButton = 2131296417;
    public static int widgetH = 2131296431;
    public static int widgetI = 2131296432;
    public static int widgetJ = 2131296437;
    public static int widgetK = 2131296444;
    /**
     * widthInput, nameInput and heightInput are the project form fields; a row tap fills them and
     * save parses width and height as integers.
     */
    public static int widthInput = 2131296507;
    public static int nameInput = 2131296509;
    public static int heightInput = 2131296510;
    public static int widgetO = 2131296511;
    /**
     * Every navigation transaction in DeviceSettingsFragment and ProjectEditFragment replaces this
     * container's content and adds to the back stack.
     */
    public static int fragmentContainer = 2131296529;
    public static int widgetQ = 2131296533;
    public static int widgetR = 2131296543;
    public static int widgetS = 2131296576;
    public static int widgetT = 2131296603;
    public static int widgetU = 2131296604;
    /**
     * Checked in DeviceSettingsFragment.onOptionsItemSelected, where a match opens the device list
     * fragment.
     */
    public static int openDeviceListItem = 2131296605;
    public static int widgetW = 2131296606;
    public static int widgetX = 2131296607;
    public static int widgetY = 2131296608;
    public static int widgetZ = 2131296609;
    public static int widgetLowerA = 2131296264;
    public static int widgetLowerA0 = 2131296610;
    public static int widgetLowerB = 2131296365;
    public static int widgetLowerB0 = 2131296611;
    public static int widgetLowerC = 2131296373;
    public static int widgetLowerC0 = 2131296612;
    public static int widgetLowerD = 2131296380;
    public static int widgetLowerD0 = 2131296613;
    public static int widgetLowerE = 2131296382;
    public static int widgetLowerE0 = 2131296614;
    public static int widgetLowerF = 2131296387;
    public static int widgetLowerF0 = 2131296649;
    public static int widgetLowerG = 2131296388;
    public static int widgetLowerG0 = 2131296660;
    /**
     * graphics3dButton, frqOhmButton, magneticButton, magneticLiveButton and settingsButton are
     * looked up in deviceSettingsLayout by DeviceSettingsFragment.onCreateView.
     */
    public static int graphics3dButton = 2131296389;
    public static int widgetLowerH0 = 2131296706;
    public static int widgetLowerI = 2131296391;
    public static int widgetLowerI0 = 2131296710;
    public static int widgetLowerJ = 2131296393;
    public static int widgetLowerJ0 = 2131296712;
    public static int widgetLowerK = 2131296394;
    public static int widgetLowerK0 = 2131296718;
    public static int widgetLowerL = 2131296395;
    /**
     * The RecyclerView that ProjectEditFragment fills with a ProjectAdapter on each load.
     */
    public static int projectList = 2131296721;
    public static int widgetLowerM = 2131296396;
    public static int widgetLowerM0 = 2131296784;
    public static int widgetLowerN = 2131296397;
    public static int widgetLowerN0 = 2131296800;
    public static int widgetLowerO = 2131296398;
    public static int widgetLowerO0 = 2131296801;
    public static int frqOhmButton = 2131296399;
    public static int widgetLowerP0 = 2131296802;
    public static int magneticButton = 2131296401;
    public static int widgetLowerQ0 = 2131296822;
    public static int magneticLiveButton = 2131296402;
    public static int widgetLowerR0 = 2131296823;
    public static int widgetLowerS = 2131296403;
    public static int widgetLowerS0 = 2131296824;
    public static int widgetLowerT = 2131296404;
    public static int widgetLowerT0 = 2131296825;
    public static int widgetLowerU = 2131296405;
    /**
     * nameView and sizeView are looked up in each project row by ProjectViewHolder.
     */
    public static int nameView = 2131296840;
    public static int widgetLowerV = 2131296406;
    public static int sizeView = 2131296841;
    public static int settingsButton = 2131296407;
    public static int widgetLowerW0 = 2131296842;
    public static int widgetLowerX = 2131296408;
    public static int widgetLowerX0 = 2131296844;
    public static int widgetLowerY = 2131296409;
    public static int widgetLowerY0 = 2131296845;
    public static int widgetLowerZ = 2131296410;
    public static int widgetLowerZ0 = 2131296846;
    public static int deviceNameText = 2131296512;
    public static int deviceAddressText = 2131296513;
    public static int refreshButton = 2131296514;
    public static int bluetoothSettingsItem = 2131296515;
    public static int projectsMenuItem = 2131296516;
    public static int devicesMenuItem = 2131296517;
}
