// Stand-in for the billing library's SkuDetails: the product id and type.
package com.android.billingclient.api;

public class SkuDetails {
	public final String productId;
	public final String type;

	public SkuDetails(String productId, String type) {
		this.productId = productId;
		this.type = type;
	}
}
