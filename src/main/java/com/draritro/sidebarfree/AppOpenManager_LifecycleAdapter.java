package com.draritro.sidebarfree;

import androidx.lifecycle.b_2;
import androidx.lifecycle.c_2;

import java.util.Map;

import z0.e_2;
import z0.i_2;

/**
 * Forwards lifecycle events to {@link AppOpenManager}.
 */
public class AppOpenManager_LifecycleAdapter implements b_2 {

	public final AppOpenManager mReceiver;

	public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void a(e_2 owner, c_2.b_2 event, boolean onAny, i_2 logger) {
		boolean hasLogger = logger != null;
		// Calls made for an any-event observer are ignored; only ON_START is forwarded.
		if (onAny) {
			return;
		}
		if (event == c_2.b_2.ON_START) {
			if (hasLogger) {
				// the logger records calls so onStart runs only once
				Integer calls = (Integer) ((Map) logger.f).get("onStart");
				int mask = calls != null ? calls : 0;
				// Bit 1 is set before the check, so a second ON_START passed with the same logger
				// does not reach onStart again.
				boolean wasCalled = (mask & 1) != 0;
				((Map) logger.f).put("onStart", mask | 1);
				if (wasCalled) {
					return;
				}
			}
			mReceiver.onStart();
		}
	}
}
