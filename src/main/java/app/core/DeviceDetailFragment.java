package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Reads the device address and project id put in the arguments by the device list, then inflates
 * its layout.
 */
public class DeviceDetailFragment extends Fragment {

    private String deviceAddress, projectId;


    @Override
    public void r0(Bundle savedInstanceState) {
        super.r0(savedInstanceState);
        C1(true);
        // Without arguments both fields stay null.
        if (t() != null) {
            deviceAddress = t().getString("device");
            projectId = t().getString("projeId");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.deviceDetailLayout, container, false);

        return view;
    }



}
