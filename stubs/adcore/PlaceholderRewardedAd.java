// Stand-in for a rewarded ad served by the ad network: the plain "Ad" placeholder; closing it
// earns the reward, then reports dismissed.
package adcore;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import o3.PlaceholderAd;

public class PlaceholderRewardedAd extends RewardedAd {
	public FullScreenContentCallback callback;

	@Override
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		PlaceholderAd.show(activity, callback, () -> listener.onUserEarnedReward(new RewardItem("reward", 1)));
	}
}
