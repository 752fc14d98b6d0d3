/*
 * Dialog button handler that starts a fresh copy of the app's entry activity and closes the
 * current one.
 */
package app.sidebar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Relaunches the app from its launcher activity, so an unlock takes effect everywhere.
 */
public class RestartAppListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	public RestartAppListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// NEW_TASK together with CLEAR_TASK clears the existing task, so the launcher activity
		// starts alone in a new task.
		launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(launch);
		activity.finish();
	}
}
