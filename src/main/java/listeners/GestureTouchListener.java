/*
 * Touch handler for the gesture handle.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import com.draritro.sidebarfree.services.BottomGestureService;

/**
 * Hands the handle's touches to the service's gesture detector, so a fling opens the sidebar.
 */
public class GestureTouchListener implements View.OnTouchListener {
	public final BottomGestureService service;

	public GestureTouchListener(BottomGestureService service) {
		this.service = service;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returns the detector's answer, so a touch counts as consumed only when the detector
		// handles it; otherwise the view's own click handling still sees it.
		return service.gestureDetector.onTouchEvent(event);
	}
}
