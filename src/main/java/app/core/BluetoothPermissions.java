/*
 * Gates Bluetooth work behind the BLUETOOTH_CONNECT runtime permission and orders Bluetooth
 * devices for display. ensureBluetoothConnectPermission runs before an action: it returns true
 * when the permission is held or not needed. Otherwise it asks through the given launcher, or
 * first shows a rationale dialog whose Continue button asks. runWithBluetoothPermission takes the
 * grant outcome as a boolean. A grant runs the callback, a rationale case shows the dialog with
 * the callback on Continue, and otherwise a dialog offers the app's system settings page.
 */
package app.core;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

public abstract class BluetoothPermissions {

    /**
     * Action to run once access is settled: runWithBluetoothPermission calls it on a grant, or
     * from the rationale dialog's Continue button.
     */
    interface PermissionCallback {
        void call();
    }

    // Named devices sort before unnamed ones; ties fall back to the address.
    static int compareDevicesByName(BluetoothDevice a, BluetoothDevice b) {
        boolean aNamed = a.getName() != null && !a.getName().isEmpty();
        boolean bNamed = b.getName() != null && !b.getName().isEmpty();

        // Example: "Alpha" against "Beta" gives a negative result, and two "Meter" devices are
        // ordered by address. A null or empty name sorts after any named device. String.compareTo
        // is case-sensitive, so "Zeta" sorts before "alpha".
        if (aNamed && bNamed) {
            int nameCompare = a.getName().compareTo(b.getName());
            if (nameCompare != 0) return nameCompare;
            return a.getAddress().compareTo(b.getAddress());
        }

        if (aNamed) return -1;
        if (bNamed) return 1;
        return a.getAddress().compareTo(b.getAddress());
    }

    static boolean ensureBluetoothConnectPermission(Fragment fragment,
            ActivityResultLauncher<String> launcher) {
        // BLUETOOTH_CONNECT is a runtime permission only from API S, so earlier releases report it
        // as available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }

        // Needs an attached fragment, since getActivity() is dereferenced directly.
        boolean denied = fragment.getActivity()
                .checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED;
        boolean shouldShowRationale =
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);

        if (denied) {
            if (shouldShowRationale) {
                showPermissionRationale(fragment, (dialog, which) ->
                        requestPermissionFromDialog(launcher, dialog, which));
            } else {
                launcher.launch(Manifest.permission.BLUETOOTH_CONNECT);
            }
            // False tells the caller not to proceed yet; the user's answer comes back through the
            // launcher's result callback.
            return false;
        }

        return true;
    }

    private static void requestPermissionFromDialog(ActivityResultLauncher<String> launcher,
            DialogInterface dialog, int which) {
        launcher.launch(Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static void runCallbackFromDialog(PermissionCallback callback,
            DialogInterface dialog, int which) {
        callback.call();
    }

    private static void openAppSettings(Fragment fragment,
            DialogInterface dialog, int which) {
        // Opens the system details screen for the package named in the URI, where the user can
        // grant the permission by hand.
        fragment.startActivity(new Intent(ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.powerPulse.application")));
    }

    static void runWithBluetoothPermission(Fragment fragment, boolean granted,
            PermissionCallback callback) {
        // Below S this returns without calling the callback, while
        // ensureBluetoothConnectPermission returns true on those releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }

        boolean shouldShowRationale =
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT);

        if (granted) {
            callback.call();
        } else if (shouldShowRationale) {
            showPermissionRationale(fragment, (dialog, which) ->
                    runCallbackFromDialog(callback, dialog, which));
        } else {
            showPermissionDeniedDialog(fragment);
        }
    }

    private static void showPermissionRationale(Fragment fragment,
            DialogInterface.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(StringIds.bluetoothPermissionTitle));
        builder.setMessage(fragment.getString(StringIds.bluetoothPermissionMessage));
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Continue", onConfirm);
        builder.show();
    }

    private static void showPermissionDeniedDialog(Fragment fragment) {
        // Looks up the platform's label for the nearby devices permission group by resource name,
        // so the message matches system wording. If the name doesn't resolve, getIdentifier
        // returns 0 and getString throws.
        String nearbyDevicesLabel = fragment.getResources()
                .getString(fragment.getResources().getIdentifier(
                        "android:string/permgrouplab_nearby_devices", null, null));

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(StringIds.bluetoothPermissionTitle));
        builder.setMessage(String.format(fragment.getString(StringIds.permissionDeniedMessage), nearbyDevicesLabel));
        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Settings", (dialog, which) ->
                openAppSettings(fragment, dialog, which));
        builder.show();
    }
}
