/*
 * Shows the action screen for one device. Four buttons open measurement fragments for the device
 * and project passed in the arguments, the options menu opens the Bluetooth device list, and a
 * settings button opens language and baud-rate dialogs. onCreate reads the ids from "device" and
 * "projeId", and each new fragment gets them back in its arguments along with a "mode" string. The
 * baud rate is stored as text under "baudRate" through MainActivity's setting helpers. Every
 * navigation replaces the shared fragment container and adds to the back stack.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.powerPulse.application.Graphics3DFragment;
import com.powerPulse.application.MagneticFragment;
import com.powerPulse.application.MagneticLiveFragment;
import com.powerPulse.application.MainActivity;

public class DeviceSettingsFragment extends Fragment {

    private String deviceId;
    private String projectId;

    /**
     * The baud dialog lists these in this order and maps the chosen index straight back into this
     * array. A saved rate missing from the list leaves no item checked.
     */
    private static final int[] baudRates = {
        300, 600, 1200, 2400, 4800, 9600, 14400, 19200, 28800,
        38400, 57600, 115200, 230400, 460800, 921600
    };

    private int currentBaudRate() {
        return loadBaudRate(requireContext());
    }

    /**
     * Public so other code reads the same setting. A missing or unparseable value gives 9600:
     * "abc" gives 9600 and "115200" gives 115200. A number outside baudRates, such as "1000", is
     * returned as is.
     */
    public static int loadBaudRate(Context context) {
        String saved = MainActivity.loadSetting("baudRate", context);
        if (saved != null) {
            try { return Integer.parseInt(saved); } catch (NumberFormatException e) { /* fallback */ }
        }
        return 9600;
    }

    private void saveBaudRate(int baudRate) {
        MainActivity.saveSetting("baudRate", String.valueOf(baudRate), requireContext());
    }

    private void onMagneticClick(View view) {
        openModeFragment("magnetic");
    }

    private void onMagneticLiveClick(View view) {
        openModeFragment("magneticlive");
    }

    private void onFrqOhmClick(View view) {
        openModeFragment("frqohmterra");
    }

    private void onGraphics3dClick(View view) {
        openModeFragment("3dgraphics");
    }

    private void onSettingsClick(View view) {
        showSettingsDialog(view);
    }

    /**
     * Only the project id is forwarded here; the device list gets no "device" argument.
     */
    private void openDevicesFragment() {
        Bundle args = new Bundle();
        args.putString("projeId", projectId);
        Fragment f = new BluetoothDeviceListFragment();
        f.setArguments(args);
        getParentFragmentManager()
            .beginTransaction()
            .replace(WidgetIds.fragmentContainer, f, "Devices")
            .addToBackStack(null)
            .commit();
    }

    /**
     * "frqohmterra", "magneticlive" and "3dgraphics" pick their own fragments, and any other
     * string, "magnetic" included, falls to MagneticFragment. The mode string is also the
     * transaction tag.
     */
    private void openModeFragment(String mode) {
        Bundle args = new Bundle();
        args.putString("device", deviceId);
        args.putString("projeId", projectId);
        args.putString("mode", mode);
        Fragment f;
        if ("frqohmterra".equals(mode)) {
            f = new DeviceDetailFragment();
        } else if ("magneticlive".equals(mode)) {
            f = new MagneticLiveFragment();
        } else if ("3dgraphics".equals(mode)) {
            f = new Graphics3DFragment();
        } else {
            f = new MagneticFragment();
        }
        f.setArguments(args);
        getParentFragmentManager()
            .beginTransaction()
            .replace(WidgetIds.fragmentContainer, f, mode)
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        // Without arguments both ids stay null and are forwarded as null to the next fragment.
        if (getArguments() != null) {
            deviceId = getArguments().getString("device");
            projectId = getArguments().getString("projeId");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.settingsMenu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == WidgetIds.openDeviceListItem) {
            openDevicesFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(
                LayoutIds.deviceSettingsLayout,
                container, false);

        v.findViewById(WidgetIds.magneticButton)
            .setOnClickListener(vv -> onMagneticClick(vv));
        v.findViewById(WidgetIds.magneticLiveButton)
            .setOnClickListener(vv -> onMagneticLiveClick(vv));
        v.findViewById(WidgetIds.frqOhmButton)
            .setOnClickListener(vv -> onFrqOhmClick(vv));
        v.findViewById(WidgetIds.graphics3dButton)
            .setOnClickListener(vv -> onGraphics3dClick(vv));
        v.findViewById(WidgetIds.settingsButton)
            .setOnClickListener(vv -> onSettingsClick(vv));

        return v;
    }

    private void showSettingsDialog(View anchor) {
        String flag = LanguageUtils.getFlagForCode(LanguageUtils.getSavedLanguage(requireContext()));
        int baudRate = currentBaudRate();
        String languageItem = flag + "  " + getString(StringIds.languageLabel);
        // The current rate is shown inline, for example "(9600)" when nothing has been saved.
        String baudItem = "⚡  " + getString(StringIds.baudRateLabel) + "  (" + baudRate + ")";

        // Order matters: onSettingsOptionSelected treats index 0 as the language entry and index 1
        // as the baud entry.
        String[] items = {
            languageItem,
            baudItem
        };

        new AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.settingsTitle))
            .setItems(items, (dialog, which) -> onSettingsOptionSelected(dialog, which))
            .show();
    }

    /**
     * Any other index is ignored.
     */
    private void onSettingsOptionSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            showLanguageDialog();
        } else if (which == 1) {
            showBaudRateDialog();
        }
    }

    private void showLanguageDialog() {
        String currentLang = LanguageUtils.getSavedLanguage(requireContext());
        // Stays -1, meaning nothing is checked, when the saved code isn't in languageCodes. The
        // loop reads languageFlags and languageCodes at the same indexes as languageNames, so
        // those arrays must be at least as long.
        int selectedIndex = -1;
        String[] items = new String[LanguageUtils.languageNames.length];
        for (int i = 0; i < LanguageUtils.languageNames.length; i++) {
            items[i] = LanguageUtils.languageFlags[i] + "  " + LanguageUtils.languageNames[i];
            if (LanguageUtils.languageCodes[i].equals(currentLang)) {
                selectedIndex = i;
            }
        }
        new AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.languageTitle))
            .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> onLanguageSelected(dialog, which))
            .show();
    }

    private void onLanguageSelected(DialogInterface dialog, int which) {
        String langCode = LanguageUtils.languageCodes[which];
        // Saved before recreate() so the rebuilt screen picks up the new code. recreate is skipped
        // when getActivity() returns null.
        LanguageUtils.saveLanguage(requireContext(), langCode);
        dialog.dismiss();
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    private void showBaudRateDialog() {
        int currentRate = currentBaudRate();
        // -1 leaves no rate checked when the saved rate isn't in baudRates, for example 1000.
        int selectedIndex = -1;
        String[] items = new String[baudRates.length];
        for (int i = 0; i < baudRates.length; i++) {
            items[i] = baudRates[i] + " baud";
            if (baudRates[i] == currentRate) {
                selectedIndex = i;
            }
        }
        new AlertDialog.Builder(requireContext())
            .setTitle(getString(StringIds.baudRateTitle))
            .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> onBaudRateSelected(dialog, which))
            .show();
    }

    /**
     * A tap saves immediately and closes the dialog; there is no confirm step.
     */
    private void onBaudRateSelected(DialogInterface dialog, int which) {
        saveBaudRate(baudRates[which]);
        dialog.dismiss();
    }
}
