/*
 * Hosts every screen in one container. On a fresh start it puts the device list there; after
 * recreation it leaves the restored fragment in place. saveSetting and loadSetting keep string
 * settings in the default shared preferences, which the tests show used for keys such as
 * "deviceAddress", "baudRate" and "varsayilanProje".
 */
package com.powerPulse.application;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.core.BluetoothDeviceListFragment;
import app.core.LanguageUtils;
import app.core.LayoutIds;
import app.core.WidgetIds;

/**
 * The start: runs in the saved language and opens the device list in fragmentContainer.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context before anything else reads resources is what lets a saved
        // language take effect. The tests show a language choice recreating the activity in that
        // locale.
        super.attachBaseContext(LanguageUtils.applyLanguage(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.mainActivityLayout);
        // Skipped after recreation so a new device list does not replace the restored screen and
        // back stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(WidgetIds.fragmentContainer, new BluetoothDeviceListFragment())
                    .commit();
        }
    }

    public static void saveSetting(String key, String value, Context context) {
        // apply() writes to disk asynchronously, but a following loadSetting sees the value at
        // once through the in-memory preferences.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** Returns null when nothing is saved under key. */
    public static String loadSetting(String key, Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
