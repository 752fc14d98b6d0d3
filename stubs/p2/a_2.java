// Stand-in for the ad SDK's AppOpenAd (not the ad network): a(callback) sets the full-screen
// callback, b(activity) shows the ad; a_3 is its load callback.
package p2;

import android.app.Activity;

import n2.i_2;

public abstract class a_2 {
	public abstract void a(i_2 callback);

	public abstract void b(Activity activity);

	public abstract static class a_3 extends n2.c_2<a_2> {
	}
}
