// Stand-in for the billing library's acknowledge call: the store marks the purchase acknowledged.
package billing;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;

public class AckCall implements Callable<Void> {
	public final b_2 client;
	public final AckParams params;
	public final AckListener listener;

	public AckCall(b_2 client, AckParams params, AckListener listener) {
		this.client = client;
		this.params = params;
		this.listener = listener;
	}

	@Override
	public Void call() {
		client.acknowledged.add(params.purchaseToken);
		client.c().post(() -> listener.onAcknowledged(ResponseResults.OK));
		return null;
	}
}
