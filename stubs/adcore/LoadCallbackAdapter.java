// Stand-in for the ad SDK's rewarded-ad load callback wrapper (not the ad network).
package adcore;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.n1_2;

public class LoadCallbackAdapter {
	public final RewardedAdLoadCallback callback;
	public final n1_2 loader;

	public LoadCallbackAdapter(RewardedAdLoadCallback callback, n1_2 loader) {
		this.callback = callback;
		this.loader = loader;
	}
}
