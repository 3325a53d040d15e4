/*
 * Binds a list of Project records into RecyclerView rows showing the name and a grid-size line.
 * Each holder tags its row view with itself and attaches the adapter's current clickListener, so a
 * click handler can recover the holder from the view's tag and ask its adapter position.
 * setOnItemClickListener affects only holders built after it runs, because each holder copies the
 * field when constructed.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ProjectAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference; getItemCount and bindProject read whatever this list holds at call time.
     */
    public ArrayList<Project> projects;
    public View.OnClickListener clickListener;

    public ProjectAdapter(Context context, ArrayList<Project> projects) {
        this.context = context;
        this.projects = projects;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindProject((ProjectViewHolder) viewHolder, i);
    }

    public void bindProject(ProjectViewHolder projectViewHolder, int i) {
        Project project = projects.get(i);
        projectViewHolder.nameView.setText(project.name);
        // Width 20 and height 30 give "Grid: 20 x 30".
        projectViewHolder.sizeView.setText("Grid: " + project.width + " x " + project.height);
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.projectItemLayout, viewGroup, false);
        return new ProjectViewHolder(view);
    }

    public void setOnItemClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Non-static so the constructor can read the enclosing adapter's clickListener.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView sizeView;

        public ProjectViewHolder(View view) {
            super(view);
            nameView = view.findViewById(WidgetIds.nameView);
            sizeView = view.findViewById(WidgetIds.sizeView);
            view.setTag(this);
            view.setOnClickListener(clickListener);
        }
    }
}
