// Stand-in for the ad SDK's ad manager factory call (not the ad network): d() gets the
// client's ad manager.
package o3;

import android.content.Context;

public class ri {
	public final z01 a;

	public ri(z01 client, Context context, gi adSize, String adUnitId, au adapterCreator, int format) {
		a = client;
	}

	public Object d(Context context, boolean remote) {
		return a.a();
	}
}
