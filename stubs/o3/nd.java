// Stand-in for the ad SDK's app-open load callback wrapper (not the ad network).
package o3;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class nd {
	public final AppOpenAd.AppOpenAdLoadCallback a;
	public final String b;

	public nd(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
		a = callback;
		b = adUnitId;
	}
}
