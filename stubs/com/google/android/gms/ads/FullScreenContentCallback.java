// Stand-in for the ad SDK's FullScreenContentCallback (not the ad network).
package com.google.android.gms.ads;

/**
 * Abstract here, unlike the SDK's empty defaults.
 */
public abstract class FullScreenContentCallback {
	public abstract void onAdDismissedFullScreenContent();

	public abstract void onAdFailedToShowFullScreenContent(AdError adError);

	public abstract void onAdShowedFullScreenContent();
}
