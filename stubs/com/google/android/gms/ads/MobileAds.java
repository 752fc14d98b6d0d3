// Stand-in for the ad SDK's MobileAds (not the ad network): there is nothing to set up, so
// initialize reports completion at once, with no mediation adapters.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
	public interface OnInitializationCompleteListener {
		/**
		 * The SDK passes an InitializationStatus, not a map.
		 */
		void onInitializationComplete(Map<String, String> adapterStatus);
	}

	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		listener.onInitializationComplete(Collections.emptyMap());
	}
}
