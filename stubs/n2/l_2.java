// Stand-in for the ad SDK's MobileAds (not the ad network): there is nothing to set up, so
// initialize reports completion at once, with no mediation adapters.
package n2;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public class l_2 {
	public interface InitListener {
		void a(Map<String, String> adapterStatus);
	}

	public static void a(Context context, InitListener listener) {
		listener.a(Collections.emptyMap());
	}
}
