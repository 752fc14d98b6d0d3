// Stand-in for a rewarded ad served by the ad network: the plain "Ad" placeholder; closing it
// earns the reward, then reports dismissed.
package adcore;

import android.app.Activity;

import n2.i_2;
import n2.n_2;

import o3.PlaceholderAd;

public class PlaceholderRewardedAd extends c3.a_2 {
	public i_2 callback;

	@Override
	public void a(i_2 callback) {
		this.callback = callback;
	}

	@Override
	public void b(Activity activity, n_2 listener) {
		PlaceholderAd.show(activity, callback, () -> listener.onRewarded(new EarnedReward("reward", 1)));
	}
}
