// Stand-in for the ad SDK's OnUserEarnedRewardListener (not the ad network).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
	void onUserEarnedReward(RewardItem reward);
}
