// Stand-in for the ad SDK's OnUserEarnedRewardListener (not the ad network).
package n2;

import adcore.EarnedReward;

public interface n_2 {
	void onRewarded(EarnedReward reward);
}
