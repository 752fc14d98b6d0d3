/*
 * Click handler for the bottom gesture handle.
 */
package listeners;

import android.view.View;

import com.draritro.sidebarfree.services.BottomGestureService;

/**
 * A tap on the handle opens the sidebar, as a fling does.
 */
public class GestureClickListener implements View.OnClickListener {
	public final BottomGestureService service;

	public GestureClickListener(BottomGestureService service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		// Null events and zero velocities are passed in, so onFling must not depend on them for
		// this path.
		service.onFling(null, null, 0, 0);
	}
}
