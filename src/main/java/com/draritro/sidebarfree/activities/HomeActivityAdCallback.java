package com.draritro.sidebarfree.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Listens for the full-screen ad events on HomeActivity
public class HomeActivityAdCallback extends FullScreenContentCallback {
	public final HomeActivity.AdLoadCallback homeDialog;

	public HomeActivityAdCallback(HomeActivity.AdLoadCallback homeDialog) {
		super();
		this.homeDialog = homeDialog;
	}

	// dismissed: drop the shown ad and load the next one
	@Override
	public void onAdDismissedFullScreenContent() {
		// homeDialog.homeActivity must be set before the ad is dismissed.
		HomeActivity homeActivity = homeDialog.homeActivity;
		homeActivity.rewardedAd = null;
		homeActivity.loadRewardAd();
	}

	/**
	 * A failure to show is ignored, so ad stays set on the activity.
	 */
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) {
	}

	@Override
	public void onAdShowedFullScreenContent() {
	}
}
