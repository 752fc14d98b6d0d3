// Stand-in for the billing library's AcknowledgePurchaseResponseListener.
package billing;

public interface AckListener {
	default void onAcknowledged(BillingOutcome billingResult) {
	}
}
