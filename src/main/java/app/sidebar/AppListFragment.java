/*
 * Lists launchable apps and shortcut-creating activities for one sidebar button, identified by
 * buttonId from the fragment arguments. Two tabs share one layout: AppsLoadTask fills
 * AppListAdapter and ShortcutsLoadTask fills ShortcutListAdapter, each loading off the main thread
 * and touching views only in onPreExecute and onPostExecute. A returned shortcut result is stored
 * in the shared preferences under keys built from buttonId, and the unpin button removes those
 * same keys. onCreateView has to run before either task, since both tasks use the views it looks
 * up.
 */
package app.sidebar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;

import app.sidebar.list.AppEntry;
import app.sidebar.list.AppListAdapter;
import app.sidebar.list.ShortcutListAdapter;
import data.AppRecord;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppListFragment extends DialogFragment implements View.OnClickListener{



    public View rootView;
    public Activity activity;
    public RecyclerView appsList;
    public AppListAdapter adapter;

    /**
     * Shared with shortcutsAdapter: ShortcutsLoadTask clears and refills this same list, so the
     * adapter sees new entries once it is notified.
     */
    public List<AppEntry> appEntries = new ArrayList<>();
    public List<ApplicationInfo> installedApps = new ArrayList<>();
    /**
     * Stays -1 unless the arguments give a button; it prefixes every preference key this fragment
     * writes or removes.
     */
    public int buttonId = -1;
    public String actionName = "appDomainName";
    public SwipeRefreshLayout appsRefresh;
    /**
     * Replaced on each app load with all saved records; getAppsInfo uses it to decide which apps
     * are pinned.
     */
    public List<AppRecord> shortcutItems =new ArrayList<>();
    public SwipeRefreshLayout shortcutsRefresh;
    public  DialogInterface.OnDismissListener dismissListener;
    public LinearLayout appsButton,shortcutsButton,appsView,shortcutsView;
    public ShortcutListAdapter shortcutsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        called = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        activity = getActivity();
        rootView = layoutInflater.inflate(R.layout.applist_layout, viewGroup, false);
        // Window features must be requested before the dialog's content is set, so this runs while
        // the view is still being built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle args = this.arguments;
        // Missing arguments or keys leave buttonId at -1 and actionName at its default.
        if (args != null) {
            buttonId = args.getInt("click_buttonid", -1);
            actionName = this.arguments.getString("current_action", "appDomainName");
        }

        rootView.findViewById(R.id.viewUnpin).setOnClickListener(this);


        appsButton = rootView.findViewById(R.id.viewApplications);
        appsButton.setOnClickListener(this);

        shortcutsButton = rootView.findViewById(R.id.viewShortCuts);
        shortcutsButton.setOnClickListener(this);

        appsView = rootView.findViewById(R.id.viewApps);

        shortcutsView = rootView.findViewById(R.id.viewShortcutsHolder);
        // The apps tab starts visible, and the shortcuts button gets the unselected background.
        shortcutsView.setVisibility(View.GONE);

        shortcutsButton.setBackgroundResource(R.drawable.button_rect_list_normal);


        appsList =  rootView.findViewById(R.id.list);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        appsList.setLayoutManager(llm);

        RecyclerView shortcutsList = rootView.findViewById(R.id.listShortcuts);
        LinearLayoutManager llm2 = new LinearLayoutManager(activity);
        shortcutsList.setLayoutManager(llm2);
        // The adapter wraps appEntries directly, so ShortcutsLoadTask only has to notify it after
        // refilling that list.
        shortcutsList.setAdapter(shortcutsAdapter = new ShortcutListAdapter(appEntries, this));

        // Starts empty; AppsLoadTask fills adapter.apps and reports the inserted range.
        adapter = new AppListAdapter(new ArrayList(), R.layout.row_application,buttonId,this,actionName);
        appsList.setAdapter(adapter);


        appsRefresh = rootView.findViewById(R.id.swipe_container);
        appsRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        appsRefresh.setOnRefreshListener(new AppsRefreshListener(this));


        shortcutsRefresh = rootView.findViewById(R.id.swipe_container_shortcuts);
        shortcutsRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimaryDark));
        shortcutsRefresh.setOnRefreshListener(new ShortcutsRefreshListener(this));


        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screen_Height = size.y;
        // Place the refresh spinner from -10 down to a ninth of the screen height
        appsRefresh.scale = false;
        appsRefresh.originalOffsetTop = -10;
        appsRefresh.spinnerOffsetEnd = screen_Height / 9;
        appsRefresh.usingCustomStart = true;
        appsRefresh.reset();
        // Cleared directly so the setRefreshing(true) below starts from the not-refreshing state;
        // AppsLoadTask.onPostExecute turns the spinner off.
        appsRefresh.refreshing = false;
        appsRefresh.setRefreshing(true);

        rootView.findViewById(R.id.viewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissInternal(false,false);
            }
        });

        // The views exist now, so the load's onPreExecute can touch them.
        new AppsLoadTask().execute();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20 with RESULT_OK is handled; any other result leaves the preferences
        // unchanged and the dialog open.
        if(requestCode==20) {

            if (resultCode == AppCompatActivity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The whole extras Bundle is flattened to Parcel bytes and then Base64 text so it
                // fits in a string preference; the Parcel is recycled once its bytes have been
                // taken out.
                Parcel parcel = Parcel.obtain();
                bundle.writeToParcel(parcel, 0);
                byte[] bytes = parcel.marshall();
                parcel.recycle();
                String finalResult = Base64.encodeToString(bytes, 0, bytes.length,Base64.DEFAULT);
                SharedPreferences.Editor editor = AppSideBarFree.sharedPreferences.edit();
                // For buttonId 3 this writes 3_appselected and 3_isshortcut, then the same two
                // keys with an is_pinned_ prefix.
                editor.putString(buttonId +"_appselected", finalResult);
                editor.putBoolean(buttonId +"_isshortcut", true);


                editor.putString("is_pinned_"+buttonId +"_appselected", finalResult);
                editor.putBoolean("is_pinned_"+buttonId +"_isshortcut", true);

                // commit writes synchronously, so the values are stored before the dialog closes.
                editor.commit();
                dismissInternal(false,false);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // super runs first, so the dialog's own dismissal happens before the outside listener is
        // told.
        super.onDismiss(dialogInterface);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.viewUnpin:
                SharedPreferences.Editor editor = AppSideBarFree.sharedPreferences.edit();
                // Removes the same four keys that onActivityResult writes, then closes the dialog.
                editor.remove(buttonId +"_appselected").remove(buttonId +"_isshortcut");
                editor.remove("is_pinned_"+buttonId +"_appselected").remove("is_pinned_"+buttonId +"_isshortcut").commit();
                dismissInternal(false,false);
                break;

            case R.id.viewApplications:
                appsView.setVisibility(View.VISIBLE);
                shortcutsView.setVisibility(View.GONE);
                appsButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                shortcutsButton.setBackgroundResource(R.drawable.button_rect_list_normal);

                // Each switch to the apps tab reloads the list from the package manager.
                new AppsLoadTask().execute();
                break;

            case R.id.viewShortCuts:
                appsView.setVisibility(View.GONE);
                shortcutsView.setVisibility(View.VISIBLE);
                shortcutsButton.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                appsButton.setBackgroundResource(R.drawable.button_rect_list_normal);
                // Each switch to the shortcuts tab queries the shortcut activities again.
                new ShortcutsLoadTask().execute();
                break;

        }
    }

    // App loader
    public class AppsLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // The adapter keeps its own list, which onPostExecute fills from this new one.
            installedApps.clear();
            installedApps = getAppsInfo();
            return null;
        }

        @Override
        public void onPreExecute() {
            appsView.setVisibility(View.VISIBLE);
            shortcutsView.setVisibility(View.GONE);

            // Runs on the main thread before loading: removes index 0 once per row to empty
            // adapter.apps, then sends a single range removal so the view drops every row at once.
            appsList.setAdapter(adapter);
            int size = adapter.apps.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    adapter.apps.remove(0);
                }
                adapter.observable.notifyItemRangeRemoved(0, size);
            }
            super.onPreExecute();
        }


        @Override
        public void onPostExecute(Void aVoid) {
            // Inserts from position 0; because onPreExecute emptied the adapter, the inserted
            // range is the whole new list.
            adapter.apps.addAll(installedApps);
            adapter.observable.notifyItemRangeInserted(0, installedApps.size());
            appsRefresh.setRefreshing(false);
            super.onPostExecute(aVoid);
        }
    }


    // Shortcut loader

     public class ShortcutsLoadTask extends AsyncTask<Void, Void, Void> {
         public ShortcutsLoadTask() {
         }

         @Override
         public void onPreExecute() {

             appsView.setVisibility(View.GONE);
             shortcutsView.setVisibility(View.VISIBLE);
             super.onPreExecute();
         }

         @Override
         public Void doInBackground(Void... voids) {
             // appEntries is also the shortcuts adapter's list, so it is emptied here before
             // refilling.
             appEntries.clear();
             PackageManager pm = activity.getPackageManager();
             Intent intent = new Intent("android.intent.action.CREATE_SHORTCUT");
             // Each activity answering the shortcut-creation action becomes an AppEntry, and the
             // list is then sorted by AppEntry's own ordering.
             Iterator it = pm.queryIntentActivities(intent, 0).iterator();
             while (it.hasNext()) {
                 AppEntry entry=new AppEntry(activity,(ResolveInfo) it.next());

                 appEntries.add(entry);
             }
             Collections.sort(appEntries);
             for (AppEntry entry : appEntries) {
                 // Entries without an icon load one from their ResolveInfo on this background
                 // thread, and any failure falls back to the app's launcher icon.
                 if (entry.icon == null) {
                     try {
                         entry.icon = entry.resolveInfo.loadIcon(entry.context.getPackageManager());
                     } catch (Exception e2) {
                         entry.icon = entry.context.getResources().getDrawable(R.mipmap.ic_launcher);
                     }
                 }
             }
             return null;
         }

         @Override
         public void onPostExecute(Void aVoid) {
             // Reports the whole refilled list as inserted from position 0 and stops the spinner.
             shortcutsAdapter.observable.notifyItemRangeInserted(0, appEntries.size());
             shortcutsRefresh.setRefreshing(false);

             super.onPostExecute(aVoid);
        }

    }

    /**
     * Drops the saved records of apps that are no longer installed, before the adapter takes its
     * snapshot of them.
     */
    public void prepare() {
        // Each saved record is checked against the package manager; NameNotFoundException means
        // the package is gone, so that record is removed by its id.
        for (AppRecord record : AppRecord.getAll()) {
            try {
                AppSideBarFree.packageManager.getApplicationInfo(record.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                AppRecord.remove(record.id);
            }
        }
    }

     // Launchable apps, pinned ones first, the rest sorted by label
     private List<ApplicationInfo> getAppsInfo(){
        // Apps without a launch intent are left out below, so only launchable apps reach the list.
        final List<ApplicationInfo> installedAppInfo = AppSideBarFree.packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        final List<ApplicationInfo> appNameList = new ArrayList<>();

        final List<ApplicationInfo> pinnedAppNameList = new ArrayList<>();
        shortcutItems = AppRecord.getAll();
        for (ApplicationInfo app : installedAppInfo) {
            try{
                Intent tempIntent = AppSideBarFree.packageManager.getLaunchIntentForPackage(app.packageName);
                if(tempIntent!=null) {
                    String packagename = app.packageName.toString();
                    int pinId = -1;
                    // The first record whose package name matches, ignoring case, decides the pin
                    // id, and later matches are not checked.
                    for (final AppRecord item : shortcutItems) {
                        if (item.packageName.equalsIgnoreCase(packagename)) {
                            pinId = item.id;
                            break;

                        }
                    }

                    // Only a positive id counts as pinned, so an app with no record, or with a
                    // record whose id is 0 or below, goes to the list sorted by label.
                    if(pinId>0)
                        pinnedAppNameList.add(app);
                    else
                        appNameList.add(app);

                }

            }catch (Exception e){
                // An app whose lookup throws is printed and skipped, and the remaining apps still
                // load.
                e.printStackTrace();
            }
        }
        // Pinned apps keep the package manager's order; only the unpinned list is sorted by label.
        Collections.sort(appNameList, new AppLabelComparator());

        // Unpinned apps are appended after the pinned ones, so pinned apps always head the result.
        pinnedAppNameList.addAll(appNameList);

    return pinnedAppNameList;

    }

}
