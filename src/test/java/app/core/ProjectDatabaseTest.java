/*
 * Runs ProjectDatabase against the Robolectric application. Project "1", named "Sample Project",
 * is present without any insert, and both tests depend on it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.powerPulse.application.ProjectData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ProjectDatabaseTest {

    private final ProjectDatabase store = new ProjectDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void storesProjectsAndTheirCells() {
        store.insertProject("Field", 4, 5, 0, 0);
        // getAllProjects lists the new project ahead of project "1".
        Project field = store.getAllProjects().get(0);
        assertEquals("Field", field.name);
        assertEquals("Sample Project", store.getProject("1").name);

        field.aktifAdim = 2;
        field.aktifSira = 3;
        field.name = "renamed";
        // updateProject stores the active-cell fields but not the name, so the rename is not kept.
        store.updateProject(field);
        Project read = store.getProject(field.id);
        assertEquals(2, read.aktifAdim);
        assertEquals(3, read.aktifSira);
        assertEquals("Field", read.name);

        store.addData(field.id, 1, 2, 40);
        store.addData(field.id, 1, 3, 50);
        store.addData("1", 1, 2, 60);
        // updateData changes the existing cell (1, 2) from 40 to 45, so the project's cells sum to
        // 45 + 50 = 95. The cell added under "1" is not counted.
        store.updateData(field.id, 1, 2, 45);
        ArrayList<ProjectData> cells = store.getDataList(field.id);
        assertEquals(2, cells.size());
        int sum = 0;
        for (ProjectData cell : cells) sum += cell.deger;
        assertEquals(95, sum);

        // deleteData clears every cell of the given project.
        store.deleteData("1");
        assertEquals(0, store.getDataList("1").size());
        // Deleting a project also removes its cells.
        store.deleteProject(field.id);
        assertNull(store.getProject(field.id));
        assertEquals(0, store.getDataList(field.id).size());
    }

    @Test
    public void deleteProjectNeverRemovesProject1() {
        store.addData("1", 1, 1, 7);
        // Project "1" and its cells both survive deleteProject.
        store.deleteProject("1");
        assertEquals("Sample Project", store.getProject("1").name);
        assertEquals(1, store.getDataList("1").size());
    }
}
