/*
 * Runnable that makes the home activity's rating row visible, the counterpart of
 * HomeAnimationListener hiding it.
 */
package app.sidebar;

import android.view.View;

import com.draritro.sidebarfree.activities.HomeActivity;

/**
 * Shows the rating row.
 */
public class ShowHomeRunnable implements Runnable {
	public final HomeActivity activity;

	public ShowHomeRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.viewRatingBarContainer.setVisibility(View.VISIBLE);
	}
}
