/*
 * Lists the phone's paired Bluetooth devices and, on a tap, opens a screen for the chosen device.
 * onCreate builds the row adapter over the shared devices list and reads the project id and mode
 * from the arguments. onResume and the REFRESH menu item check the connect permission and then
 * call refreshDevices, which refills that list and sets the empty-list message. onActivityCreated
 * puts a non-selectable header row before the adapter, so list positions run one ahead of device
 * indexes. onListItemClick passes the address to MainActivity.saveSetting, picks the next fragment
 * by mode and replaces the container, keeping this list on the back stack.
 */
package app.core;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import com.powerPulse.application.Graphics3DFragment;
import com.powerPulse.application.MagneticFragment;
import com.powerPulse.application.MagneticLiveFragment;
import com.powerPulse.application.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public class BluetoothDeviceListFragment extends ListFragment {
    /**
     * Backing list of deviceAdapter. refreshDevices clears and refills this same object in place,
     * so the adapter never needs to be swapped.
     */
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Kept from onCreateOptionsMenu so refreshDevices can show or hide REFRESH. It is null until
     * the menu is built, and refreshDevices checks for that.
     */
    private Menu menu;
    /**
     * Stays null when the device lacks the Bluetooth feature. In that case the settings item is
     * disabled and the list says Bluetooth is not supported.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Only refreshDevices sets this, and only on Android S and later. On older versions it stays
     * false, so pairing is listed without a permission check.
     */
    private boolean permissionMissing;
    private ArrayAdapter deviceAdapter;
    ActivityResultLauncher<String> permissionLauncher;
    /**
     * Used when the arguments carry no "projeId", and forwarded to the next screen in
     * onListItemClick.
     */
    private String projectId = "1";
    /**
     * Selects the screen opened on a tap. It is null when no "mode" argument was given, which
     * falls through to DeviceSettingsFragment.
     */
    private String mode;

    /**
     * Receives the result of the permission request. A grant leads back to refreshDevices; a
     * refusal refreshes at once, so the list tells that permission is missing and shows REFRESH.
     */
    private void handlePermissionResult(Boolean granted) {
        if (!granted)
            refreshDevices();
        BluetoothPermissions.runWithBluetoothPermission(this, granted, this::refreshDevices);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

        if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH))
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Resource id 0 is passed because getView inflates and fills the row itself instead of
        // relying on ArrayAdapter's default text view.
        deviceAdapter = new ArrayAdapter(getActivity(), 0, devices) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                try {
                    BluetoothDevice item = devices.get(position);
                    // A recycled row passed in by the ListView is refilled; only a missing row is
                    // inflated.
                    if (view == null)
                        view =  getActivity().getLayoutInflater().inflate(LayoutIds.deviceItemLayout, parent, false);
                    TextView nameText = view.findViewById(WidgetIds.deviceNameText);
                    TextView addressText = view.findViewById(WidgetIds.deviceAddressText);
                    nameText.setText(item.getName());
                    addressText.setText(item.getAddress());
                } catch (Exception e) {
                }
                return view;
            }
        };
        // Launchers must be registered before the fragment is started, which is why this happens
        // in onCreate and not on demand.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),  granted -> handlePermissionResult(granted));

        Bundle bundles = getArguments();
        if (bundles != null){
            // "projeId" is the same key that onListItemClick and DeviceDetailFragment write, so
            // the id survives a round trip between screens.
            if(bundles.getString("projeId") != null ){
                projectId = bundles.getString("projeId");
            }
            mode = bundles.getString("mode");

        }



    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(MenuIds.deviceListMenu, menu);
        // permissionMissing may already be set by a refresh that ran before the menu existed, so
        // REFRESH starts visible in that case.
        if (permissionMissing)
            menu.findItem(WidgetIds.refreshButton).setVisible(true);

        if (bluetoothAdapter == null)
            menu.findItem(WidgetIds.bluetoothSettingsItem).setEnabled(false);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the system Bluetooth settings; on return onResume runs refreshDevices, so new
        // pairings show up.
        if (id == WidgetIds.bluetoothSettingsItem) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
            return true;
        }
        if (id == WidgetIds.refreshButton) {
            // A true result refreshes at once; on false nothing more is done here.
            if (BluetoothPermissions.ensureBluetoothConnectPermission(this, permissionLauncher))
                refreshDevices();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The BLUETOOTH_CONNECT runtime permission exists only from Android S (API 31), so older
        // versions refresh without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!BluetoothPermissions.ensureBluetoothConnectPermission(this, permissionLauncher))
                return;
        }
        refreshDevices();
    }


    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // the first row is the list header
        if (position <= 0)
            return;
        // Guards against a position beyond the current list, for example after a refresh shrank
        // it.
        if (position - 1 >= devices.size())
            return;
        // The header takes position 0, so position 1 maps to devices[0].
        BluetoothDevice device = devices.get(position - 1);
        String address = device.getAddress();

        // checkBluetoothAddress accepts only the upper-case "XX:XX:XX:XX:XX:XX" form.
        if (address != null && BluetoothAdapter.checkBluetoothAddress(address)) {

            Bundle args = new Bundle();
            args.putString("device", address);
            MainActivity.saveSetting("deviceAddress",address, getActivity().getApplicationContext());
            args.putString("projeId",projectId);
            Fragment fragment;
            String tag;
            // Each mode maps to a fragment and a back-stack tag; note that "magnetic" uses the tag
            // "terminal".
            if ("3dgraphics".equals(mode)) {
                fragment = new Graphics3DFragment();
                tag = "3dgraphics";
            } else if ("magnetic".equals(mode)) {
                fragment = new MagneticFragment();
                tag = "terminal";
            } else if ("magneticlive".equals(mode)) {
                fragment = new MagneticLiveFragment();
                tag = "magneticlive";
            }

            else if ("frqohmterra".equals(mode)) {
                fragment = new DeviceDetailFragment();
                tag = "frqohmterra";
            }
            else {
                fragment = new DeviceSettingsFragment();
                tag = "mode_selector";
            }






            // The arguments carry only "device" and "projeId"; the mode itself is not added.
            fragment.setArguments(args);

            // addToBackStack lets Back return to this list instead of leaving the activity.
            getParentFragmentManager().beginTransaction()
                    .replace(WidgetIds.fragmentContainer, fragment, tag)
                    .addToBackStack(null)
                    .commit();


        } else {
            Toast.makeText(getActivity().getApplicationContext(), "Selected device address is invalid", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the device list from the adapter's paired set and picks the empty-list message,
     * then tells the adapter to redraw.
     */
    void refreshDevices() {
        // Cleared first, so every path that adds nothing leaves an empty list and the empty text
        // shows.
        devices.clear();

        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Recomputed on each refresh, so a permission granted in system settings clears
                // the flag on the next resume.
                permissionMissing = getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED;
                if (menu != null && menu.findItem(WidgetIds.refreshButton) != null)
                    menu.findItem(WidgetIds.refreshButton).setVisible(permissionMissing);
            }
            if (!permissionMissing) {
                ArrayList<BluetoothDevice> gradiometerDevices = new ArrayList<>();
                ArrayList<BluetoothDevice> otherDevices = new ArrayList<>();

                Set<BluetoothDevice> bluetoothDeviceSet = bluetoothAdapter.getBondedDevices();
                for (BluetoothDevice device : bluetoothDeviceSet) {
                    // A device without a name is treated as "" and so lands in the second group.
                    String deviceName = device.getName() != null ? device.getName() : "";
                    deviceName = deviceName.toUpperCase(Locale.ROOT); // case-insensitive filtre

                    // For example, "Gradiometer X1" upper-cases to "GRADIOMETER X1" and goes
                    // first, while "Headset" goes to the other group.
                    if (deviceName.contains("GRADIOMETER") || deviceName.contains("MAGNETOMETER")) {
                        gradiometerDevices.add(device);
                    } else {
                        otherDevices.add(device);
                    }
                }

                // Each group is sorted on its own, so matching devices stay ahead of the rest
                // whatever their names.
                Collections.sort(gradiometerDevices, BluetoothPermissions::compareDevicesByName);
                Collections.sort(otherDevices, BluetoothPermissions::compareDevicesByName);

                devices.addAll(gradiometerDevices); // önce istenen cihazlar
                devices.addAll(otherDevices);       // sonra diğer cihazlar

            }
        }

        // The checks run in this order and the first match wins: a disabled adapter shows its
        // message even when permission is also missing.
        if (bluetoothAdapter == null)
            setEmptyText("<bluetooth not supported>");
        else if (!bluetoothAdapter.isEnabled())
            setEmptyText("<bluetooth is disabled>");
        else if (permissionMissing)
            setEmptyText("<permission missing, use REFRESH>");
        else if (devices.isEmpty())
            setEmptyText("<no paired bluetooth devices found>");
        else
            setEmptyText("");
        deviceAdapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On older Android versions, ListView accepts a header only while no adapter is set. For
        // that reason the adapter is cleared here and set again once the header is in place.
        setListAdapter(null);
        View headerLayout = getActivity().getLayoutInflater().inflate(LayoutIds.deviceListHeaderLayout, null, false);
        // isSelectable is false, which keeps the header from being highlighted; onListItemClick
        // still skips position 0.
        getListView().addHeaderView(headerLayout, null, false);
        // Shown until the first refreshDevices call, which onResume makes.
        setEmptyText("initializing...");
        ((TextView) getListView().getEmptyView()).setTextSize(18);
        ((TextView) getListView().getEmptyView()).setTextColor(getResources().getColor(ColorIds.emptyTextColor));
        getListView().setDividerHeight(0);
        // The padding is in pixels. Because clipToPadding is false, rows scroll through the padded
        // area instead of being cut off.
        getListView().setPadding(0, 8, 0, 8);
        getListView().setClipToPadding(false);
        setListAdapter(deviceAdapter);
    }


}
