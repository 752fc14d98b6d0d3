// Stand-in for the ad SDK's rewarded-ad loader (not the ad network): a is its service, b the context.
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcore.AdServiceProxy;

public class n1_2 {
	public final AdServiceProxy a = new AdServiceProxy();
	public final Context b;

	public n1_2(Context context, String adUnitId) {
		b = context;
	}
}
