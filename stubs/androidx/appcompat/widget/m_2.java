// Stand-in for the ad SDK's logging helper: v warns, q reports an error.
package androidx.appcompat.widget;

import android.util.Log;

public class m_2 {
	public static void v(String message, Throwable error) {
		Log.w("Ads", message, error);
	}

	public static void q(String message, Throwable error) {
		Log.e("Ads", message, error);
	}
}
