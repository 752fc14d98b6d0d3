// Stand-in for the billing library's AcknowledgePurchaseParams.
package billing;

public class AckParams {
	public String purchaseToken;
}
