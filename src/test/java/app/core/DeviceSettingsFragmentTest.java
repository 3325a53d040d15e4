/*
 * Tests the mode selector (DeviceSettingsFragment) and the mode screens' menus under Robolectric.
 * The ActivityController is kept rather than an activity because controller.get() returns the
 * current instance, including after the language test recreates it. open() places any screen with
 * device "AA", project "7" and a mode. click() and shown() idle the main looper so that
 * transactions committed by clicks have finished before the container is read.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.powerPulse.application.Graphics3DFragment;
import com.powerPulse.application.MagneticFragment;
import com.powerPulse.application.MagneticLiveFragment;
import com.powerPulse.application.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsFragmentTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void startOnTheModeSelector() {
        // Every test starts on a mode selector opened with a null mode.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        open(new DeviceSettingsFragment(), null);
    }

    /** Opens a screen as the device list does, given device "AA", project "7" and mode. */
    private Fragment open(Fragment fragment, String mode) {
        Bundle args = new Bundle();
        args.putString("device", "AA");
        args.putString("projeId", "7");
        // A null mode is stored as a null extra, so getString later returns null, as the
        // device-list check at the end of this file expects.
        args.putString("mode", mode);
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(WidgetIds.fragmentContainer, fragment).commitNow();
        return fragment;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(WidgetIds.fragmentContainer);
    }

    private Fragment click(int buttonId) {
        // The button is looked up in the currently shown fragment's view, so buttonId must belong
        // to that screen.
        shown().getView().findViewById(buttonId).performClick();
        return shown();
    }

    private static ListView openSettingsList(int which) {
        // In the settings dialog, item 0 opens the language list and item 1 the baud-rate list.
        // The second dialog's list is returned.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog().getListView();
    }

    @Test
    public void modeButtonOpensItsScreenWithDeviceProjectAndMode() {
        // The opened screen gets the device, the project and its mode as arguments, is tagged with
        // the mode, and adds one back-stack entry.
        Fragment screen = click(WidgetIds.magneticLiveButton);
        assertEquals(MagneticLiveFragment.class, screen.getClass());
        assertEquals("magneticlive", screen.getTag());
        assertEquals("AA", screen.getArguments().getString("device"));
        assertEquals("7", screen.getArguments().getString("projeId"));
        assertEquals("magneticlive", screen.getArguments().getString("mode"));
        assertEquals(1, controller.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void eachModeButtonOpensItsOwnScreen() {
        int[] buttons = {WidgetIds.magneticButton, WidgetIds.frqOhmButton, WidgetIds.graphics3dButton};
        Class<?>[] screens = {MagneticFragment.class, DeviceDetailFragment.class, Graphics3DFragment.class};
        String[] modes = {"magnetic", "frqohmterra", "3dgraphics"};
        for (int i = 0; i < buttons.length; i++) {
            Fragment screen = click(buttons[i]);
            assertEquals(screens[i], screen.getClass());
            assertEquals(modes[i], screen.getTag());
            // Popping after each click returns to the selector, so the next button can be found.
            controller.get().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void menuItemOpensTheDeviceListWithTheProject() {
        // The selector's menu item opens the device list carrying projeId "7" forward.
        shadowOf(controller.get()).clickMenuItem(WidgetIds.openDeviceListItem);
        Fragment list = shown();
        assertEquals(BluetoothDeviceListFragment.class, list.getClass());
        assertEquals("7", list.getArguments().getString("projeId"));
    }

    @Test
    public void languageChoiceIsSavedAndTheActivityRunsInIt() {
        // The first instance is held here because controller.get() returns the recreated one after
        // the choice.
        MainActivity before = controller.get();
        click(WidgetIds.settingsButton);
        ListView languages = openSettingsList(0);
        // With no language saved, no item is checked.
        assertEquals(-1, languages.getCheckedItemPosition());
        // Item 1 saves "de". The activity is then recreated with "de" in both its resources and
        // the JVM default locale.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("de", LanguageUtils.getSavedLanguage(before));
        MainActivity after = controller.get();
        assertNotSame(before, after);
        assertEquals("de", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("de", Locale.getDefault().getLanguage());

        // The recreated activity starts with a fresh device list, so the selector is placed again
        // to reopen settings.
        open(new DeviceSettingsFragment(), null);
        click(WidgetIds.settingsButton);
        // The saved "de" now shows as checked item 1.
        assertEquals(1, openSettingsList(0).getCheckedItemPosition());
    }

    @Test
    public void baudChoiceIsSavedAndAnUnreadableRateIs9600() {
        click(WidgetIds.settingsButton);
        ListView rates = openSettingsList(1);
        // With nothing saved, the checked rate reads "9600 baud".
        assertEquals("9600 baud", rates.getItemAtPosition(rates.getCheckedItemPosition()));
        // Position 11 of the rate list is the 115200 entry, as the next assertion shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(115200, DeviceSettingsFragment.loadBaudRate(controller.get()));

        click(WidgetIds.settingsButton);
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // Row 1 of the settings list shows the saved rate in parentheses.
        assertEquals("⚡  Baud rate  (115200)", settings.getListView().getItemAtPosition(1));

        // Writing "baudRate" through MainActivity.saveSetting works because loadBaudRate reads the
        // same preferences. A value that is not a number falls back to 9600.
        MainActivity.saveSetting("baudRate", "abc", controller.get());
        assertEquals(9600, DeviceSettingsFragment.loadBaudRate(controller.get()));
    }

    @Test
    public void modeScreenMenuOpensProjectsAndDevicesWithItsArguments() {
        open(new MagneticFragment(), "magnetic");
        shadowOf(controller.get()).clickMenuItem(WidgetIds.projectsMenuItem);
        Fragment projects = shown();
        assertEquals(ProjectEditFragment.class, projects.getClass());
        assertEquals("AA", projects.getArguments().getString("device"));
        assertEquals("7", projects.getArguments().getString("projeId"));
        assertEquals("magnetic", projects.getArguments().getString("mode"));

        open(new DeviceDetailFragment(), null);
        shadowOf(controller.get()).clickMenuItem(WidgetIds.devicesMenuItem);
        Fragment devices = shown();
        assertEquals(BluetoothDeviceListFragment.class, devices.getClass());
        assertEquals("7", devices.getArguments().getString("projeId"));
        assertNull(devices.getArguments().getString("mode"));
    }
}
