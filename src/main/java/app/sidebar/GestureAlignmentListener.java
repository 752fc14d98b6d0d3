/*
 * Dialog item handler for the gesture settings screen; it stores the picked index and keeps the
 * activity it was built with.
 */
package app.sidebar;

import android.content.DialogInterface;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.activities.GestureSettingActivity;

/**
 * Saves the position picked in the alignment dialog as Galignement.
 */
public class GestureAlignmentListener implements DialogInterface.OnClickListener {
	public final GestureSettingActivity activity;

	public GestureAlignmentListener(GestureSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the index of the clicked item, and commit() writes it synchronously before
		// returning.
		AppSideBarFree.sharedPreferences.edit().putInt("Galignement", which).commit();
	}
}
