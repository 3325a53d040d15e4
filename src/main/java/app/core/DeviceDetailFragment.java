/*
 * Shows a fixed detail layout for one device, with a menu that opens the projects screen or the
 * device list. onCreate copies the device address, project id and mode from the arguments.
 * openFragment passes those three values to whichever screen the menu picks, replacing the shared
 * container and keeping this screen on the back stack.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class DeviceDetailFragment extends Fragment {

    /**
     * These values are only copied from the arguments and passed on in openFragment; nothing else
     * here reads them.
     */
    private String deviceAddress, projectId;
    private String mode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments the three fields stay null.
        if (getArguments() != null) {
            deviceAddress = getArguments().getString("device");
            projectId = getArguments().getString("projeId");
            mode = getArguments().getString("mode");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.deviceDetailLayout, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.deviceDetailMenu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == WidgetIds.projectsMenuItem) {
            openFragment(new ProjectEditFragment(), "Projects");
            return true;
        }
        if (id == WidgetIds.devicesMenuItem) {
            // A new list fragment reads "projeId" and "mode" again in its onCreate, so a tap there
            // opens the screen for the forwarded mode.
            openFragment(new BluetoothDeviceListFragment(), "Devices");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands this screen's device, project and mode on, so that the projects screen and the device
     * list open the same mode again.
     */
    private void openFragment(Fragment f, String tag) {
        Bundle args = new Bundle();
        args.putString("device", deviceAddress);
        args.putString("projeId", projectId);
        args.putString("mode", mode);
        f.setArguments(args);
        // The same container id the device list uses is replaced, and Back returns here.
        getParentFragmentManager()
            .beginTransaction()
            .replace(WidgetIds.fragmentContainer, f, tag)
            .addToBackStack(null)
            .commit();
    }



}
