// Stand-in for the ad SDK's RewardItem (not the ad network).
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the ads SDK, where RewardItem is an interface with getType and getAmount, this stub is a
 * class with public fields.
 */
public class RewardItem {
	public final String type;
	public final int amount;

	public RewardItem(String type, int amount) {
		this.type = type;
		this.amount = amount;
	}
}
