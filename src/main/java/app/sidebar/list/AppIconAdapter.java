/*
 * Feeds the sidebar's RecyclerView with one icon card per stored AppRecord. Each bind looks up the
 * record's package in the shared package manager to get its label and icon, then attaches an
 * AppClickListener that launches the app and then notifies the listener given here. Records whose
 * package is gone are deleted on bind. The name-visibility setting is read once in the
 * constructor, while the icon style is read each time a holder is created.
 */
package app.sidebar.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import data.AppRecord;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;

import java.util.List;

public class AppIconAdapter extends RecyclerView.Adapter<AppIconAdapter.IconHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<AppRecord> items;
    public final View.OnClickListener listener;
    /**
     * Any value other than "No", ignoring case, shows names under the icons.
     */
    public String showAppName = "No";

    public AppIconAdapter(Context context, List<AppRecord> items, View.OnClickListener l) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.showAppName = AppSideBarFree.sharedPreferences.getString("ShowAppName", "No");
        this.listener = l;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        String sidebarIconStyle = AppSideBarFree.sharedPreferences.getString("SidebarIconStyle", "Rounded");
        // The style comparison ignores case; any value other than Rounded or Square gets the
        // circle layout.
        if (sidebarIconStyle.equalsIgnoreCase("Rounded")) {
            view = inflater.inflate(R.layout.row_item_rounded, parent, false);
        } else if (sidebarIconStyle.equalsIgnoreCase("Square")) {
            view = inflater.inflate(R.layout.row_item_square, parent, false);
        } else {
            view = inflater.inflate(R.layout.row_item_circle, parent, false);
        }
        return new IconHolder(view);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        AppRecord app = items.get(position);

        try {
            ApplicationInfo applicationInfo = AppSideBarFree.packageManager.getApplicationInfo(app.packageName, 0);

            String appName = applicationInfo.loadLabel(AppSideBarFree.packageManager).toString();

            // Names over 10 characters keep their first 9: "Screen Record" (13) becomes "Screen
            // Re", while a 10-character name stays whole.
            if (appName.length() > 10) {
                appName = appName.substring(0, 9);
            }
            holder.appName.setText(appName);
            holder.icon.setImageDrawable(applicationInfo.loadIcon(AppSideBarFree.packageManager));
            if (showAppName.equalsIgnoreCase("No")) {
                holder.appName.setVisibility(View.GONE);
            } else {
                holder.appName.setVisibility(View.VISIBLE);
            }
            // A fresh listener is attached on each bind, so a recycled card launches the app now
            // shown in this row.
            holder.card.setOnClickListener(new AppClickListener(this, app));
        } catch (PackageManager.NameNotFoundException e) {
            // The stored record is deleted but items is not reloaded here, so the row stays in
            // this adapter's list until it is rebuilt. Its holder may be a recycled one, so it is
            // cleared of the previous app's name, icon and click.
            AppRecord.remove(app.id);
            holder.appName.setText(null);
            holder.icon.setImageDrawable(null);
            holder.card.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class IconHolder extends RecyclerView.ViewHolder {

        public TextView appName;
        public ImageView icon;
        public CardView card;

        /**
         * View lookups are done once per holder and reused on every rebind.
         */
        public IconHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.txtAppName);
            icon = itemView.findViewById(R.id.imgAppIcon);
            card = itemView.findViewById(R.id.viewIconCardView);
        }
    }
}
