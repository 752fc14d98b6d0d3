// Stand-in for the billing library's fixed results, by its response codes.
package billing;

public class ResponseResults {
	public static final BillingOutcome OK = new BillingOutcome(0);
	public static final BillingOutcome CONNECTED = OK;
	public static final BillingOutcome USER_CANCELED = new BillingOutcome(1);
	public static final BillingOutcome UNAVAILABLE = new BillingOutcome(3);
	public static final BillingOutcome NOT_READY = new BillingOutcome(-1);
	public static final BillingOutcome ALREADY_CONNECTING = new BillingOutcome(5);
	public static final BillingOutcome INVALID_TOKEN = new BillingOutcome(5);
	public static final BillingOutcome NOT_SUPPORTED = new BillingOutcome(-2);
	public static final BillingOutcome SERVICE_TIMEOUT = new BillingOutcome(-3);
}
