// Stand-in for the ad SDK's LoadAdError (not the ad network).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
	public LoadAdError(int code, String message) {
		super(code, message);
	}
}
