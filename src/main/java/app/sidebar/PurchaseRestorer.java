/*
 * Billing setup callback for the home activity. On success it passes every owned purchase to
 * handlePurchase and then stores the product details on the activity.
 */
package app.sidebar;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.draritro.sidebarfree.activities.HomeActivity;

import java.util.Arrays;

import billing.BillingOutcome;
import billing.SetupListener;

/**
 * Once billing is set up, restores the unlock from the purchases on file and loads the products
 * of the unlock popup: the tip (0) and the unlock (1).
 */
public class PurchaseRestorer implements SetupListener {
	public final HomeActivity activity;

	public PurchaseRestorer(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSetupFinished(BillingOutcome billingResult) {
		// Any non-zero response code returns here, so nothing is restored or queried when setup
		// fails.
		if (billingResult.responseCode != 0) {
			return;
		}
		// The activity's client is cast to b_2 because that type is where queryPurchases and
		// querySkuDetails are called.
		b_2 client = (b_2) activity.billingClient;
		for (Purchase purchase : client.queryPurchases()) {
			activity.handlePurchase(purchase);
		}
		activity.skuDetails = client.querySkuDetails("inapp", Arrays.asList("sidebar_tip", "sidebar_unlock"));
	}
}
