// Stand-in for the ad SDK's OnUserEarnedRewardListener (not the ad network).
package n2;

public interface n_2 {
}
