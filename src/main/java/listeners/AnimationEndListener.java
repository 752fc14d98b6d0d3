/*
 * Animation callback for the background service's floating panel; the start and repeat callbacks
 * do nothing.
 */
package listeners;

import android.view.View;
import android.view.animation.Animation;

import com.draritro.sidebarfree.services.BackgroundService;

/**
 * When the exit animation ends the panel stays hidden until the service removes it.
 */
public class AnimationEndListener implements Animation.AnimationListener {
	public final BackgroundService service;

	public AnimationEndListener(BackgroundService service) {
		this.service = service;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Set when the animation ends, not when it starts, so the exit animation plays out before
		// the panel disappears.
		service.floatingView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
