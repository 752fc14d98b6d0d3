// Stand-in for the billing library's PurchasesUpdatedListener.
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesListener {
	void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases);
}
