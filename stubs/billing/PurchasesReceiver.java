// Stand-in for the billing library's purchases-updated receiver: the store's broadcast carries a
// response code and the purchases' JSON, which go to the purchases listener (null when it carries none).
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import receivers.ReceiverHolder;

public class PurchasesReceiver extends BroadcastReceiver {
	public final ReceiverHolder holder;
	public final PurchasesListener listener;
	public boolean registered;

	public PurchasesReceiver(ReceiverHolder holder, PurchasesListener listener) {
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List<Purchase> purchases = null;
		List<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
		if (data != null) {
			purchases = new ArrayList<>();
			for (String json : data) {
				purchases.add(new Purchase(json));
			}
		}
		listener.onPurchasesUpdated(new BillingOutcome(intent.getIntExtra("RESPONSE_CODE", 6)), purchases);
	}
}
