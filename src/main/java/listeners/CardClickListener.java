/*
 * Click handler that posts the service's hideRunnable to its handler instead of running it inline,
 * so the hiding happens after this click returns.
 */
package listeners;

import android.view.View;

import com.draritro.sidebarfree.services.BackgroundService;

/**
 * A tap on the panel's card between the icons hides the panel and stops the service.
 */
public class CardClickListener implements View.OnClickListener {
	public final BackgroundService service;

	public CardClickListener(BackgroundService service) {
		this.service = service;
	}

	@Override
	public void onClick(View view) {
		service.handler.post(service.hideRunnable);
	}
}
