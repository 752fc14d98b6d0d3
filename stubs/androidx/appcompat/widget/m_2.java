// Stand-in for the ad SDK's logging helper.
package androidx.appcompat.widget;

import android.util.Log;

public class m_2 {
	public static void v(String message, Throwable error) {
		Log.w("Ads", message, error);
	}
}
