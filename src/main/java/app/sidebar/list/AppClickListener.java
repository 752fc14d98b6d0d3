/*
 * Handles a tap on a sidebar icon by launching the record's package through its launch intent, if
 * the package has one, and then passing the click on to the adapter's listener.
 */
package app.sidebar.list;

import android.content.Intent;
import android.view.View;

import data.AppRecord;

import com.draritro.sidebarfree.AppSideBarFree;

public class AppClickListener implements View.OnClickListener {

    public final AppRecord app;
    public final AppIconAdapter adapter;

    public AppClickListener(AppIconAdapter appIconAdapter, AppRecord a) {
        adapter = appIconAdapter;
        app = a;
    }

    @Override
    public void onClick(View v) {
        Intent launchIntent = AppSideBarFree.packageManager.getLaunchIntentForPackage(app.packageName);
        if (launchIntent != null) {
            adapter.context.startActivity(launchIntent);//null pointer check in case package name was not found
        }
        // Forwarded even when nothing was launched.
        adapter.listener.onClick(v);

    }
}
