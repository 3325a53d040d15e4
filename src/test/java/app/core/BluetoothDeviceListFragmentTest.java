/*
 * Drives the device list under Robolectric through the real MainActivity. The @Before step turns
 * on the Bluetooth feature and adapter; helpers bond named devices, grant the connect permission,
 * and start or re-place the list. The activity field is set by start(), and shown(),
 * askedForPermission() and answerPermissionRequest() all read it, so start() or startWith() must
 * run first in each test. Tests cover ordering, the empty-text reasons, the permission request,
 * rationale and denial flows, routing by mode, and the invalid-address toast.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceListFragmentTest {

    private MainActivity activity;

    /**
     * Runs before every test. Tests that need another state change the feature or adapter
     * afterwards and before start().
     */
    @Before
    public void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /**
     * A null name is allowed; one test bonds such a device to check where it sorts.
     */
    private static BluetoothDevice device(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static void bond(BluetoothDevice... devices) {
        // Each call replaces the whole bonded set rather than adding to it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(devices)));
    }

    private static void grant() {
        // Granting before start() means the list loads at once and no permission request is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
    }

    private BluetoothDeviceListFragment start() {
        // Each call builds a new activity, so a test may call start() several times to see the
        // list built under the state set just before.
        activity = Robolectric.setupActivity(MainActivity.class);
        // Idling runs work posted during startup, such as loading devices or requesting
        // permission, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast fails if the container holds anything other than the device list.
        return (BluetoothDeviceListFragment) shown();
    }

    /** Puts a device list given "mode" and "projeId" in the container, as another screen does. */
    private BluetoothDeviceListFragment startWith(String mode, String projectId) {
        start();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        args.putString("projeId", projectId);
        BluetoothDeviceListFragment list = new BluetoothDeviceListFragment();
        list.setArguments(args);
        // commitNow puts the new list in place synchronously, replacing the one start() created
        // without arguments.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(WidgetIds.fragmentContainer, list).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(WidgetIds.fragmentContainer);
    }

    private static String emptyText(BluetoothDeviceListFragment list) {
        // The empty view is expected to be a TextView; its text is blank when devices are listed.
        return ((TextView) list.getListView().getEmptyView()).getText().toString();
    }

    private static Fragment pickFirst(BluetoothDeviceListFragment list) {
        ListView listView = list.getListView();
        // Position 1 is the first device, because adapter position 0 is a disabled header.
        shadowOf(listView).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whatever the container holds after the click, which is still the list when the
        // pick fails.
        return list.getParentFragmentManager().findFragmentById(WidgetIds.fragmentContainer);
    }

    @Test
    public void listsMetersFirstAndPickingOneOpensTheModeSelector() {
        grant();
        // Devices are bonded in the reverse of the expected order, so the result cannot come from
        // insertion or address order.
        bond(device("00:00:00:00:00:05", "alpha"),
                device("00:00:00:00:00:04", null),
                device("00:00:00:00:00:03", "Zed"),
                device("00:00:00:00:00:02", "gradiometer X"),
                device("00:00:00:00:00:01", "MAGNETOMETER 2"));
        BluetoothDeviceListFragment list = start();

        ListView listView = list.getListView();
        // 6 is the header plus the five devices.
        assertEquals(6, listView.getAdapter().getCount());
        assertFalse(listView.getAdapter().isEnabled(0));
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            names[i] = ((BluetoothDevice) listView.getAdapter().getItem(i + 1)).getName();
        }
        // Expected order: the magnetometer name, then the gradiometer name, then plain String
        // order, where "Zed" precedes "alpha" because uppercase letters sort first, and the null
        // name last.
        assertEquals(Arrays.asList("MAGNETOMETER 2", "gradiometer X", "Zed", "alpha", null), Arrays.asList(names));
        // Row 1 renders the first device, so its address text is that of "MAGNETOMETER 2".
        TextView address = listView.getAdapter().getView(1, null, listView).findViewById(WidgetIds.deviceAddressText);
        assertEquals("00:00:00:00:00:01", address.getText().toString());
        assertEquals("", emptyText(list));

        Fragment opened = pickFirst(list);
        assertTrue(opened instanceof DeviceSettingsFragment);
        assertEquals("mode_selector", opened.getTag());
        assertEquals("00:00:00:00:00:01", opened.getArguments().getString("device"));
        // With no projeId argument, the pick passes "1", the project ProjectDatabase keeps through
        // deleteProject.
        assertEquals("1", opened.getArguments().getString("projeId"));
        assertEquals("00:00:00:00:00:01", MainActivity.loadSetting("deviceAddress", activity));
        // One back-stack entry, so Back returns to the list.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** Whether the app asked for a permission since the last call. */
    private boolean askedForPermission() {
        boolean asked = false;
        // Robolectric records permission requests as started intents with
        // ACTION_REQUEST_PERMISSIONS. The loop drains all of them, so a second call returns false
        // unless a new request was made.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            asked |= PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction());
        }
        return asked;
    }

    private void answerPermissionRequest(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Checks that exactly BLUETOOTH_CONNECT was requested, using the request record from the
        // activity's shadow.
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_CONNECT), Arrays.asList(request.requestedPermissions));
        // The grant is made before the result is dispatched, so any permission check made while
        // handling the result sees the same outcome.
        if (result == PackageManager.PERMISSION_GRANTED) grant();
        // Answers as the system does, which also ends the pending request.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
        // dispatchRequestPermissionsResult is not public, so it is reached by reflection with the
        // request code and an intent shaped like the system's reply.
        ReflectionHelpers.callInstanceMethod(activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, answer));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emptyTextTellsTheFirstReasonThatApplies() {
        grant();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertEquals("<bluetooth is disabled>", emptyText(start()));
        // While the adapter is off, the menu item opens the system Bluetooth settings; once the
        // feature is missing, the same item is disabled.
        shadowOf(activity).clickMenuItem(WidgetIds.bluetoothSettingsItem);
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertEquals("<no paired bluetooth devices found>", emptyText(start()));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH, false);
        assertEquals("<bluetooth not supported>", emptyText(start()));
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(WidgetIds.bluetoothSettingsItem).isEnabled());
    }

    @Test
    public void grantingTheRequestedPermissionListsTheDevices() {
        // No grant() here, so starting the list triggers a permission request. After the grant the
        // count is 2: the header plus one device.
        bond(device("00:00:00:00:00:01", "MAGNETOMETER"));
        BluetoothDeviceListFragment list = start();
        assertTrue(askedForPermission());
        answerPermissionRequest(PackageManager.PERMISSION_GRANTED);
        assertEquals(2, list.getListView().getAdapter().getCount());
    }

    @Test
    public void refusalWithoutRationaleOpensTheDeniedDialogAndItsSettings() {
        BluetoothDeviceListFragment list = start();
        askedForPermission();
        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        assertEquals("<permission missing, use REFRESH>", emptyText(list));
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(WidgetIds.refreshButton).isVisible());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Nearby devices"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.powerPulse.application", settings.getData().toString());
    }

    private static void continueRationale() {
        // Taps the positive button of the latest dialog, the rationale's continue button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rationaleContinueAsksAgainAndRefreshShowsWhilePermissionIsMissing() {
        // When a rationale is due, start() shows a dialog instead of requesting, and only
        // continuing it issues the request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT, true);
        BluetoothDeviceListFragment list = start();
        assertFalse(askedForPermission());
        continueRationale();
        assertTrue(askedForPermission());

        answerPermissionRequest(PackageManager.PERMISSION_DENIED);
        // After the denial, continuing the latest dialog requests nothing. Only the refresh item,
        // followed by continuing the rationale, asks again.
        continueRationale();
        assertEquals("<permission missing, use REFRESH>", emptyText(list));
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(WidgetIds.refreshButton).isVisible());
        assertFalse(askedForPermission());
        shadowOf(activity).clickMenuItem(WidgetIds.refreshButton);
        continueRationale();
        assertTrue(askedForPermission());
    }

    @Test
    public void pickingRoutesByMode() {
        grant();
        bond(device("00:00:00:00:00:01", "MAGNETOMETER"));
        // Each pair is a mode and the tag its screen gets. "magnetic" alone is tagged "terminal",
        // and "frqohmterra" opens the base DeviceDetailFragment itself.
        String[][] routes = {
            {"magnetic", "terminal"}, {"magneticlive", "magneticlive"},
            {"frqohmterra", "frqohmterra"}, {"3dgraphics", "3dgraphics"}};
        Class<?>[] screens = {MagneticFragment.class, MagneticLiveFragment.class,
            DeviceDetailFragment.class, Graphics3DFragment.class};
        for (int i = 0; i < routes.length; i++) {
            // Each startWith builds a fresh activity, so routes do not stack on one back stack.
            Fragment opened = pickFirst(startWith(routes[i][0], "7"));
            assertEquals(screens[i], opened.getClass());
            assertEquals(routes[i][1], opened.getTag());
            assertEquals("7", opened.getArguments().getString("projeId"));
        }
    }

    @Test
    public void invalidAddressShowsAToast() {
        grant();
        BluetoothDevice device = device("00:00:00:00:00:01", "MAGNETOMETER");
        // Overwrites the device's mAddress field by reflection so getAddress returns a string that
        // is not a Bluetooth address.
        ReflectionHelpers.setField(device, "mAddress", "not an address");
        bond(device);
        // The pick is refused, so the list stays in the container and only a toast appears.
        assertTrue(pickFirst(start()) instanceof BluetoothDeviceListFragment);
        assertEquals("Selected device address is invalid", ShadowToast.getTextOfLatestToast());
    }
}
