// A mode screen that the code describes only as opening with "device" and "projeId": it adds nothing to DeviceDetailFragment.
package com.powerPulse.application;

import app.core.DeviceDetailFragment;

/**
 * The tests show both the device list and the projects screen's edit button opening it, tagged
 * "3dgraphics", for mode "3dgraphics".
 */
public class Graphics3DFragment extends DeviceDetailFragment {
}
