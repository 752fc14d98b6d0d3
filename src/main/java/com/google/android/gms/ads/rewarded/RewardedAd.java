/*
 * Abstract rewarded-ad type: a subclass shows the ad on an activity, reports earned rewards to the
 * listener and accepts a callback for full-screen events.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Both abstract calls take non-null arguments, as annotated on show.
 */
public abstract class RewardedAd {
	public abstract void show(@RecentlyNonNull Activity activity, @RecentlyNonNull OnUserEarnedRewardListener listener);

	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

}
