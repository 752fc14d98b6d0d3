/*
 * Touch handler on the sidebar panel's window.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.draritro.sidebarfree.services.BackgroundService;

/**
 * A touch outside the sidebar panel hides it and stops the service.
 */
public class PanelTouchListener implements View.OnTouchListener {
	public final BackgroundService service;

	public PanelTouchListener(BackgroundService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// ACTION_OUTSIDE arrives only when the window watches outside touches; every other action
		// returns false and goes on to the view.
		if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
			return false;
		}
		service.handler.post(service.hideRunnable);
		return true;
	}
}
