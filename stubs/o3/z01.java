// Stand-in for the ad SDK's client (not the ad network): its ad manager fills each request
// with a placeholder ad, delivered later on the main thread as a network answer would be.
package o3;

import android.os.Handler;
import android.os.Looper;

import ads.AdLoadRequest;

public class z01 {
	public pj a() {
		return new pj() {
			public nd callback;

			@Override
			public void J0(mi orientation) {
			}

			@Override
			public void v1(nd callback) {
				this.callback = callback;
			}

			@Override
			public void g0(AdLoadRequest request) {
				nd loaded = callback;
				new Handler(Looper.getMainLooper()).post(() -> loaded.a.onAdLoaded(new PlaceholderAd()));
			}
		};
	}
}
