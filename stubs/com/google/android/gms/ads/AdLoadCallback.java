// Stand-in for the ad SDK's AdLoadCallback (not the ad network).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
	/**
	 * Abstract here, unlike the SDK's empty defaults.
	 */
	public abstract void onAdLoaded(T ad);

	public abstract void onAdFailedToLoad(LoadAdError error);
}
