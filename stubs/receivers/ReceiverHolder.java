// Stand-in for the billing library's broadcast manager: the context and its purchases receiver.
package receivers;

import android.content.Context;

import billing.PurchasesListener;
import billing.PurchasesReceiver;

public class ReceiverHolder {
	public final Object context;
	public final Object receiver;

	public ReceiverHolder(Context context, PurchasesListener listener) {
		this.context = context;
		this.receiver = new PurchasesReceiver(this, listener);
	}
}
