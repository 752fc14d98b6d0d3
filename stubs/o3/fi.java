// Stand-in for the ad SDK's request converter (not the ad network): the request goes out as it is.
package o3;

import android.content.Context;

public class fi {
	public static final fi a = new fi();

	public dl a(Context context, dl request) {
		return request;
	}
}
