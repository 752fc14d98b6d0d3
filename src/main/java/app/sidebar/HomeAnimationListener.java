/*
 * Animation callback for the home screen; only the end of the animation does any work.
 */
package app.sidebar;

import android.view.View;
import android.view.animation.Animation;

import com.draritro.sidebarfree.activities.HomeActivity;

/**
 * Hides the rating row once it has slid out.
 */
public class HomeAnimationListener implements Animation.AnimationListener {
	public final HomeActivity activity;

	public HomeAnimationListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE, so the row also gives up its layout space; ShowHomeRunnable
		// sets the same field VISIBLE again.
		activity.viewRatingBarContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
