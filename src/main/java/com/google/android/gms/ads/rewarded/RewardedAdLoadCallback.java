package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Fixes AdLoadCallback's type argument to RewardedAd and adds no members.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
