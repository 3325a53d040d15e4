/*
 * Lists stored projects and lets the user create one from a name and grid size, delete the
 * selected one, or open it in Graphics3DFragment or MagneticFragment. Each load reads all projects
 * from ProjectDatabase, picks the first as selectedProject and saves its id under
 * "varsayilanProje". A row tap does the same for that row, fills the inputs and sets
 * selectedProjectId. Edit can therefore act before any tap, while delete needs one. Save and
 * delete reload the list afterwards. Handlers catch every exception and drop it, except that save
 * shows the size toast on bad numbers.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.powerPulse.application.Graphics3DFragment;
import com.powerPulse.application.MagneticFragment;
import com.powerPulse.application.MainActivity;

import java.util.ArrayList;

public class ProjectEditFragment extends Fragment {

    View rootView;
    EditText nameInput;
    EditText widthInput;
    EditText heightInput;
    Button saveButton;
    Button deleteButton;
    Button editButton;
    RecyclerView projectList;
    Project selectedProject;
    /**
     * "" means no row has been tapped; only a row tap sets it and a delete clears it. "1" marks
     * the default project, which delete refuses.
     */
    String selectedProjectId = "";
    /**
     * Replaced by each loadProjects call and passed to the adapter by reference, so a holder's
     * adapter position indexes this list.
     */
    ArrayList<Project> projects = new ArrayList<>();

    private String firstParam;
    private String secondParam;
    /**
     * Chooses the fragment that the edit button opens.
     */
    private String mode;
    private String device;

    private void bindViews() {
        nameInput = rootView.findViewById(WidgetIds.nameInput);
        widthInput = rootView.findViewById(WidgetIds.widthInput);
        heightInput = rootView.findViewById(WidgetIds.heightInput);
        deleteButton = rootView.findViewById(WidgetIds.deleteButton);
        deleteButton.setOnClickListener(v -> onDeleteClicked(v));
        editButton = rootView.findViewById(WidgetIds.editButton);
        editButton.setOnClickListener(v -> onEditClicked(v));
        saveButton = rootView.findViewById(WidgetIds.saveButton);
        saveButton.setOnClickListener(v -> onSaveClicked(v));
        projectList = rootView.findViewById(WidgetIds.projectList);
    }

    /**
     * These handlers ignore the clicked view and pass rootView, which the btn_ methods don't read.
     */
    private void onDeleteClicked(View view) {
        btn_Delete_Click(rootView);
    }

    private void onEditClicked(View view) {
        btn_Edit_Click(rootView);
    }

    private void onSaveClicked(View view) {
        btn_Save_Click(rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
            mode = getArguments().getString("mode");
            device = getArguments().getString("device");
        }
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        rootView =
                inflater.inflate(
                        LayoutIds.projectEditLayout, container, false);
        bindViews();

        // An empty database makes projects.get(0) throw inside loadProjects; the catch drops it
        // and the list gets no adapter.
        try {
            loadProjects();
        } catch (Exception ex) {
        }
        return rootView;
    }

    View.OnClickListener itemClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag is the ProjectViewHolder, which sets itself as the tag. A
                        // NO_POSITION result of -1 makes projects.get throw, and the catch drops
                        // it.
                        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
                        int position = viewHolder.getAdapterPosition();
                        Project project = projects.get(position);
                        selectedProject = project;
                        MainActivity.saveSetting("varsayilanProje", selectedProject.id, getActivity());
                        nameInput.setText(project.name);
                        widthInput.setText(String.valueOf(project.width));
                        heightInput.setText(String.valueOf(project.height));
                        selectedProjectId = project.id;
                    } catch (Exception ex) {
                    }
                }
            };

    /**
     * With projects [A, B], selectedProject becomes A and A's id is saved as the default.
     * selectedProjectId isn't touched here. An empty list throws from get(0) before the adapter is
     * built, and the caller's catch handles it.
     */
    void loadProjects() {
        ProjectDatabase projectDatabase =
                new ProjectDatabase(getActivity().getApplicationContext());
        projects = projectDatabase.getAllProjects();
        selectedProject = projects.get(0);
        MainActivity.saveSetting("varsayilanProje", selectedProject.id, getActivity());

        ProjectAdapter projectAdapter =
                new ProjectAdapter(getActivity().getApplicationContext(), projects);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity().getApplicationContext());

        projectList.setLayoutManager(layoutManager);
        projectList.setHasFixedSize(true);
        projectList.setAdapter(projectAdapter);
        projectAdapter.setOnItemClickListener(itemClickListener);
    }

    public void btn_Delete_Click(View v) {
        try {
            // Three cases: "" shows the no-selection toast, "1" shows the default-project toast,
            // and any other id is deleted.
            if (!selectedProjectId.equals("") && !selectedProjectId.equals("1")) {
                ProjectDatabase projectDatabase =
                        new ProjectDatabase(getActivity().getApplicationContext());
                projectDatabase.deleteProject(selectedProjectId);
                projectDatabase.close();
                Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(StringIds.projectDeletedToast),
                                Toast.LENGTH_SHORT)
                        .show();
                // Cleared before reloading so the deleted id can't be passed to deleteProject
                // again.
                selectedProjectId = "";
                nameInput.setText("");
                widthInput.setText("");
                heightInput.setText("");
                loadProjects();
            } else if (selectedProjectId.equals("1")) {
                Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(StringIds.cannotDeleteDefaultToast),
                                Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(StringIds.noProjectSelectedToast),
                                Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception ex) {
        }
    }

    public void btn_Edit_Click(View v) {
        try {
            ProjectDatabase projectDatabase =
                    new ProjectDatabase(getActivity().getApplicationContext());
            // selectedProject is null only until a successful load or a row tap sets it; the toast
            // covers that case.
            if (selectedProject != null) {
                Bundle args = new Bundle();
                args.putString("projeId", selectedProject.id);
                if (device != null) args.putString("device", device);

                // Mode "3dgraphics" opens Graphics3DFragment tagged "3dgraphics"; any other mode,
                // null included, opens MagneticFragment tagged "terminal".
                Fragment nextFragment =
                        "3dgraphics".equals(mode) ? new Graphics3DFragment() : new MagneticFragment();
                String tag =
                        "3dgraphics".equals(mode) ? "3dgraphics" : "terminal";
                nextFragment.setArguments(args);
                getParentFragmentManager()
                        .beginTransaction()
                        .replace(
                                WidgetIds.fragmentContainer,
                                nextFragment,
                                tag)
                        .addToBackStack(null)
                        .commit();
            } else {
                Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(StringIds.noProjectToast),
                                Toast.LENGTH_SHORT)
                        .show();
            }
            projectDatabase.close();
        } catch (Exception ex) {
        }
    }

    public void btn_Save_Click(View v) {
        try {
            ProjectDatabase projectDatabase =
                    new ProjectDatabase(getActivity().getApplicationContext());
            String projectName = nameInput.getText().toString().trim();
            // Empty or non-numeric input throws NumberFormatException. The catch below shows the
            // size toast and the inputs stay as typed.
            int width = Integer.valueOf(String.valueOf(widthInput.getText()));
            int height = Integer.valueOf(String.valueOf(heightInput.getText()));

            // Both sides must lie in 1 to 250 inclusive: 250 x 1 is inserted, 0 or 251 gets the
            // toast. In both cases the inputs are cleared and the list reloaded below.
            if (width > 250 || height > 250 || width < 1 || height < 1) {
                Toast.makeText(
                                getActivity().getApplicationContext(),
                                getString(StringIds.invalidSizeToast),
                                Toast.LENGTH_SHORT)
                        .show();
            } else {
                // A name that is empty after trim is still inserted.
                projectDatabase.insertProject(
                        projectName,
                        width,
                        height,
                        0,
                        0);
            }

            projectDatabase.close();
            nameInput.setText("");
            widthInput.setText("");
            heightInput.setText("");
            loadProjects();
        } catch (NumberFormatException ex) {
            Toast.makeText(
                            getActivity().getApplicationContext(),
                            getString(StringIds.invalidSizeToast),
                            Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception ex) {
        }
    }
}
