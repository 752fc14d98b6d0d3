// Stand-in for the ad SDK's AppOpenAd (not the ad network).
package com.google.android.gms.ads.appopen;

import android.app.Activity;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
	public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

	public abstract void show(Activity activity);

	public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
	}
}
