// Stand-in for the billing library's service connection: once the store's service is bound the
// client is ready (state 2) and setup reports OK.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.b_2;

public class BillingConnection implements ServiceConnection {
	public final b_2 client;
	public final SetupListener listener;

	public BillingConnection(b_2 client, SetupListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		client.a = 2;
		client.k = true;
		listener.onSetupFinished(ResponseResults.OK);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		client.a = 0;
	}
}
