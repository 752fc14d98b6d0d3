// Stand-in for the billing library's BillingClientStateListener.
package billing;

public interface SetupListener {
	void onSetupFinished(BillingOutcome billingResult);
}
