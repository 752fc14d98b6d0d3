// Stand-in for the billing library's Purchase: c is its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	public final JSONObject c;

	public Purchase(String json) {
		try {
			c = new JSONObject(json);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
