// Stand-in for the ad SDK's rewarded-ad service (not the ad network): a load fills with a
// placeholder rewarded ad, delivered later on the main thread as a network answer would be.
package adcore;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ads.AdLoadRequest;

public class AdServiceProxy {
	public void loadAd(AdLoadRequest request, LoadCallbackAdapter callback) throws RemoteException {
		new Handler(Looper.getMainLooper()).post(() -> callback.callback.onAdLoaded(new PlaceholderRewardedAd()));
	}
}
