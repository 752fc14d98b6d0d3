package com.draritro.sidebarfree;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards lifecycle events to {@link AppOpenManager}.
 */
public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

	public final AppOpenManager mReceiver;

	public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		// Calls made for an any-event observer are ignored; only ON_START is forwarded.
		if (onAny) {
			return;
		}
		if (event == Lifecycle.Event.ON_START) {
			if (hasLogger) {
				// The logger records calls so onStart runs only once: a second ON_START passed with the
				// same logger does not reach onStart again.
				if (!logger.approveCall("onStart", 1)) {
					return;
				}
			}
			mReceiver.onStart();
		}
	}
}
