// Stand-in for the ad SDK's RewardItem (not the ad network).
package adcore;

public class EarnedReward {
	public final String type;
	public final int amount;

	public EarnedReward(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}
}
