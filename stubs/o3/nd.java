// Stand-in for the ad SDK's app-open load callback wrapper (not the ad network).
package o3;

import p2.a_2;

public class nd {
	public final a_2.a_3 a;
	public final String b;

	public nd(a_2.a_3 callback, String adUnitId) {
		a = callback;
		b = adUnitId;
	}
}
