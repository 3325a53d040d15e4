/*
 * Checks only the cold start: setupActivity runs the activity through resume, after which the
 * container holds the device list and is on screen.
 */
package com.powerPulse.application;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.BluetoothDeviceListFragment;
import app.core.WidgetIds;

/** The start: `mvn test -Dtest=MainActivityTest` launches the app under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheDeviceList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(WidgetIds.fragmentContainer)
                instanceof BluetoothDeviceListFragment);
        // isShown needs the view and all its ancestors to be visible and attached, so a hidden
        // container fails this check.
        assertTrue(activity.findViewById(WidgetIds.fragmentContainer).isShown());
    }
}
