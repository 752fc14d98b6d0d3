// Stand-in for the billing library's BillingResult: a response code (0 OK).
package billing;

public class BillingOutcome {
	public final int responseCode;

	public BillingOutcome(int responseCode) {
		this.responseCode = responseCode;
	}
}
