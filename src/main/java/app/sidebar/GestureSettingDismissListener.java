/*
 * Dialog button handler that holds the settings activity so it can hand control back to it.
 */
package app.sidebar;

import android.content.DialogInterface;

import com.draritro.sidebarfree.activities.GestureSettingActivity;

/**
 * Ok in the alignment dialog closes it and restarts the gesture service with the new position.
 */
public class GestureSettingDismissListener implements DialogInterface.OnClickListener {
	public final GestureSettingActivity activity;

	public GestureSettingDismissListener(GestureSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The alignment was stored when the item was clicked, so the restart always follows a
		// saved choice.
		activity.restartGestureService();
	}
}
