/*
 * Rating bar callback on the home screen, built with the slide-out animation it plays.
 */
package app.sidebar;

import android.view.animation.Animation;
import android.widget.RatingBar;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.activities.HomeActivity;

import utils.AppUtils;

/**
 * A rating is asked for once: it is saved as done, four stars or more open the store to rate the
 * app, and the rating row slides out.
 */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	public final HomeActivity activity;
	public final Animation slideOut;

	public RatingChangeListener(HomeActivity activity, Animation slideOut) {
		this.activity = activity;
		this.slideOut = slideOut;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Saved first, whatever the score, and fromUser is not consulted, so any rating change
		// counts as done.
		AppSideBarFree.sharedPreferences.edit().putBoolean("ratingDone", true).commit();
		// Example: 4.0 or 4.5 opens the store page; 3.5 only slides the row out.
		if (rating >= 4) {
			AppUtils.rateApp(activity);
		}
		activity.viewRatingBarContainer.startAnimation(slideOut);
	}
}
