/*
 * RecyclerView adapter that binds AppEntry items to row holders borrowed from AppListAdapter. It
 * holds the caller's list by reference, so after changing that list the fragment must call a
 * notify method. Clicks start through the fragment, so the fragment's onActivityResult receives
 * the result under request code 20.
 */
package app.sidebar.list;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sidebar.AppListFragment;

import com.draritro.sidebarfree.R;

import java.util.List;

/**
 * The shortcuts tab's rows: label, package and icon of each activity that creates shortcuts. A
 * tap starts that activity for result 20.
 */
public class ShortcutListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {
    public final List<AppEntry> entries;
    public final AppListFragment fragment;

    public ShortcutListAdapter(List<AppEntry> entries, AppListFragment fragment) {
        this.entries = entries;
        this.fragment = fragment;
    }

    @Override
    public AppListAdapter.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        return new AppListAdapter.RowHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_application, parent, false));
    }

    @Override
    public void onBindViewHolder(AppListAdapter.RowHolder holder, int position) {
        AppEntry entry = entries.get(position);
        // This component is the one the click starts, by package and class name.
        ActivityInfo activity = entry.resolveInfo.activityInfo;
        holder.name.setText(entry.getLabel());
        holder.domain.setText(activity.packageName);
        holder.icon.setImageDrawable(entry.icon);
        // The listener is set again on every bind, so a recycled row always starts the activity of
        // the entry it now shows.
        holder.itemView.setOnClickListener(view -> fragment.startActivityForResult(
                new Intent("android.intent.action.CREATE_SHORTCUT").setClassName(activity.packageName, activity.name), 20));
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on every call, so the count follows any change the owner
        // makes.
        return entries.size();
    }
}
