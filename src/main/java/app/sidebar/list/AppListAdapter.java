/*
 * Lists installed applications and lets the user toggle each one into or out of the stored
 * AppRecord set. Rows whose package already has a record are painted gray. Tapping a row deletes
 * its record or inserts a new row through NotesContentProvider, then re-reads items from
 * AppRecord.getAll so later lookups see the change. Only the tapped row's background is repainted
 * directly; other rows reflect items when they are next bound.
 */
package app.sidebar.list;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import data.AppRecord;
import app.sidebar.AppListFragment;
import util.IconPool;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.contentproviders.NotesContentProvider;

import java.util.Date;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.RowHolder> {

    public List<ApplicationInfo> apps;
    public List<AppRecord> items;
    public int layoutRes;

    public AppListAdapter(List<ApplicationInfo> apps, @LayoutRes int layoutRes, int buttonId, AppListFragment fragment, String actionName) {
        this.apps = apps;
        this.layoutRes = layoutRes;
        // prepare runs on the fragment before the records are loaded for the first time.
        fragment.prepare();
        this.items = AppRecord.getAll();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(layoutRes, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        final ApplicationInfo app = apps.get(position);

        holder.name.setText(app.loadLabel(AppSideBarFree.packageManager));
        holder.domain.setText(app.packageName);
        holder.icon.setImageDrawable(app.loadIcon(AppSideBarFree.packageManager));
        holder.itemView.setOnClickListener(new RowClickListener(holder, app));
        // The background marks whether the package is stored; both branches set it because holders
        // are recycled.
        int id = findIdByPackage(app.packageName);
        if (id > 0) {
            holder.itemView.setBackgroundColor(Color.GRAY);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * A linear, case-insensitive scan that returns the first matching record's id, or -1 when none
     * matches; callers treat only ids above 0 as stored.
     */
    public final int findIdByPackage(String packageName) {
        for (final AppRecord record : items) {
            if (record.packageName.equalsIgnoreCase(packageName)) {
                return record.id;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // A null apps list shows no rows.
        return apps == null ? 0 : apps.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView domain;
        public ImageView icon;

        public RowHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtAppName);
            domain = view.findViewById(R.id.txtAppDomain);
            icon = view.findViewById(R.id.imgAppIcon);
        }
    }

    public class RowClickListener implements View.OnClickListener {
        public RowHolder holder;
        public ApplicationInfo app;

        public RowClickListener(RowHolder holder, ApplicationInfo applicationInfo) {
            this.holder = holder;
            app = applicationInfo;
        }

        @Override
        public void onClick(View v) {
            // Looked up at tap time rather than captured at bind time, so repeated taps alternate
            // between remove and insert.
            int id = findIdByPackage(app.packageName);
            if (id > 0) {
                AppRecord.remove(id);
                // Reloaded so the next findIdByPackage no longer finds the removed record.
                items = AppRecord.getAll();
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("flag", "notified");
                contentValues.put("recordid", 0);
                // The package name goes into both the title and the domain columns.
                contentValues.put("notetitle", app.packageName);
                contentValues.put("appDomainName", app.packageName);
                IconPool iconPool = IconPool.instance;
                List<Integer> icons = iconPool.icons;
                // The icon is a random pick from the IconPool; Random.nextInt throws
                // IllegalArgumentException if that list is empty.
                contentValues.put(
                        "bigicon",
                        icons.get(iconPool.random.nextInt(icons.size())));
                contentValues.put("repeaton", 0);
                contentValues.put("reminder", 0);
                // Creation time in milliseconds since the epoch.
                contentValues.put("createdon", new Date().getTime());
                Uri uri = AppSideBarFree.appContext.getContentResolver().insert(NotesContentProvider.notesUri, contentValues);
                ContentUris.parseId(uri);
                items = AppRecord.getAll();
                holder.itemView.setBackgroundColor(Color.GRAY);
            }
        }
    }
}
