package com.draritro.sidebarfree.activities;

import n2.i_2;

// Listens for the full-screen ad events on HomeActivity
public class HomeActivityAdCallback extends i_2 {
	public final HomeActivity.AdLoadCallback homeDialog;

	public HomeActivityAdCallback(HomeActivity.AdLoadCallback homeDialog) {
		super();
		this.homeDialog = homeDialog;
	}

	// dismissed: drop the shown ad and load the next one
	@Override
	public void a() {
		// homeDialog.homeActivity must be set before the ad is dismissed.
		HomeActivity homeActivity = homeDialog.homeActivity;
		homeActivity.rewardedAd = null;
		homeActivity.loadRewardAd();
	}

	/**
	 * A failure to show is ignored, so ad stays set on the activity.
	 */
	@Override
	public void b(n2.a_2 adError) {
	}

	@Override
	public void c() {
	}
}
