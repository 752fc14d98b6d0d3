// Stand-in for the ad SDK's request converter (not the ad network): the request goes out as it is.
package adcore;

import android.content.Context;

import ads.AdLoadRequest;

public class RequestParcelFactory {
	public static final RequestParcelFactory INSTANCE = new RequestParcelFactory();

	public AdLoadRequest create(Context context, AdLoadRequest request) {
		return request;
	}
}
