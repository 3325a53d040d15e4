/*
 * Drives ProjectEditFragment through its public widget fields. openProjects reaches the screen
 * from a MagneticFragment's Projects menu item, so it receives the device, project and mode as in
 * the app; the screen field then holds it. row() forces a layout pass so RecyclerView holders
 * exist, and tap() depends on it. Tests cover adding, selecting, editing and deleting projects,
 * the 1 to 250 size rule, and the protected default project.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.powerPulse.application.Graphics3DFragment;
import com.powerPulse.application.MagneticFragment;
import com.powerPulse.application.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProjectEditFragmentTest {

    private MainActivity activity;
    private ProjectEditFragment screen;

    /** Opens the projects screen from a mode screen's "Projects" item, as a person does. */
    private void openProjects(String mode) {
        activity = Robolectric.setupActivity(MainActivity.class);
        Bundle args = new Bundle();
        args.putString("device", "AA");
        args.putString("projeId", "1");
        args.putString("mode", mode);
        Fragment modeScreen = new MagneticFragment();
        modeScreen.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(WidgetIds.fragmentContainer, modeScreen).commitNow();
        shadowOf(activity).clickMenuItem(WidgetIds.projectsMenuItem);
        screen = (ProjectEditFragment) shown();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(WidgetIds.fragmentContainer);
    }

    private void save(String name, String width, String height) {
        screen.nameInput.setText(name);
        screen.widthInput.setText(width);
        screen.heightInput.setText(height);
        screen.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position) {
        RecyclerView list = screen.projectList;
        // Without a measure and layout pass the RecyclerView has bound no holders, and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(WidgetIds.nameView)).getText() + " | "
                + ((TextView) holder.itemView.findViewById(WidgetIds.sizeView)).getText();
    }

    private void tap(int position) {
        // Called only for its layout side effect, so the holder for position exists before the
        // click.
        row(position);
        screen.projectList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String toastAfter(Button button) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void addSelectEditAndDeleteAProject() {
        openProjects("magnetic");
        // The default project is 10 x 10.
        assertEquals("Sample Project | Grid: 10 x 10", row(0));

        // A valid save clears the inputs and puts the new project in row 0, above Sample Project.
        save("Field", "20", "30");
        assertEquals("", screen.widthInput.getText().toString());
        assertEquals(2, screen.projectList.getAdapter().getItemCount());
        assertEquals("Field | Grid: 20 x 30", row(0));

        // Tapping a row fills the inputs and saves that project's id under "varsayilanProje".
        tap(1);
        assertEquals("Sample Project", screen.nameInput.getText().toString());
        assertEquals("1", MainActivity.loadSetting("varsayilanProje", activity));
        tap(0);
        assertEquals("Field", screen.nameInput.getText().toString());
        assertEquals("30", screen.heightInput.getText().toString());
        String id = MainActivity.loadSetting("varsayilanProje", activity);
        // "2" is the id the second project received, as the assertion shows.
        assertEquals("2", id);

        // In "magnetic" mode, edit opens MagneticFragment tagged "terminal" with the selected
        // project and the device it was given.
        screen.editButton.performClick();
        Fragment opened = shown();
        assertEquals(MagneticFragment.class, opened.getClass());
        assertEquals("terminal", opened.getTag());
        assertEquals(id, opened.getArguments().getString("projeId"));
        assertEquals("AA", opened.getArguments().getString("device"));

        activity.getSupportFragmentManager().popBackStackImmediate();
        // The screen is fetched again from the container after the pop, so later taps and clicks
        // use the fragment shown now.
        screen = (ProjectEditFragment) shown();
        tap(0);
        assertEquals("Project deleted", toastAfter(screen.deleteButton));
        assertEquals(1, screen.projectList.getAdapter().getItemCount());
        assertEquals("Sample Project | Grid: 10 x 10", row(0));
    }

    @Test
    public void saveTakesSidesFrom1To250Only() {
        openProjects("magnetic");
        save("big", "251", "10");
        assertEquals("Width and height must each be between 1 and 250", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.nameInput.getText().toString());
        save("flat", "0", "5");
        save("empty", "", "5");
        save("word", "ten", "5");
        assertEquals(1, screen.projectList.getAdapter().getItemCount());

        save("edge", "250", "1");
        assertEquals("edge | Grid: 250 x 1", row(0));
    }

    @Test
    public void deleteNeedsASelectionAndKeepsTheDefaultProject() {
        openProjects("magnetic");
        // Delete with no row tapped only shows a toast.
        assertEquals("No project selected", toastAfter(screen.deleteButton));

        tap(0);
        // Project "1" is refused even when selected, so the count stays 1.
        assertEquals("The default project cannot be deleted", toastAfter(screen.deleteButton));
        assertEquals(1, screen.projectList.getAdapter().getItemCount());
    }

    @Test
    public void editIn3dGraphicsModeOpensTheGraphicsScreen() {
        openProjects("3dgraphics");
        screen.editButton.performClick();
        Fragment opened = shown();
        assertEquals(Graphics3DFragment.class, opened.getClass());
        assertEquals("3dgraphics", opened.getTag());
        assertEquals("1", opened.getArguments().getString("projeId"));
    }
}
