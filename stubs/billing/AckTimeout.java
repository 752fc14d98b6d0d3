// Stand-in for the billing library's acknowledge timeout: reports the timeout to the listener.
package billing;

public class AckTimeout implements Runnable {
	public final AckListener listener;

	public AckTimeout(AckListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onAcknowledged(ResponseResults.SERVICE_TIMEOUT);
	}
}
