// Stand-in for the billing library's client (not the store's service): a state (0 disconnected,
// 1 connecting, 2 connected, 3 closed), b library version, d receiver holder, e context, g
// service connection, k acknowledge supported. It answers unpaid: no purchase is on file and a
// purchase flow ends cancelled, unless a test's own call adds to purchasesOnFile.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.FlowParams;
import billing.PurchasesListener;
import billing.ResponseResults;
import receivers.ReceiverHolder;

public class b_2 extends a_2 {
	public static final List<Purchase> purchasesOnFile = new ArrayList<>();

	public int a;
	public final String b = "3.0.3";
	public final ReceiverHolder d;
	public final Context e;
	public BillingConnection g;
	public boolean k;
	public final PurchasesListener listener;
	public final Set<String> acknowledged = new HashSet<>();
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	public b_2(String unused, boolean enablePendingPurchases, Context context, PurchasesListener listener) {
		this.e = context.getApplicationContext();
		this.listener = listener;
		this.d = new ReceiverHolder(e, listener);
	}

	public boolean b() {
		return a == 2;
	}

	public Handler c() {
		return new Handler(Looper.getMainLooper());
	}

	public BillingOutcome e() {
		return ResponseResults.NOT_READY;
	}

	public Future<?> f(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
		Future<?> future = executor.submit(call);
		handler.postDelayed(() -> {
			if (!future.isDone()) {
				future.cancel(true);
				onTimeout.run();
			}
		}, timeoutMillis);
		return future;
	}

	@Override
	public BillingOutcome a(Activity activity, FlowParams params) {
		c().post(() -> listener.onPurchasesUpdated(ResponseResults.USER_CANCELED, null));
		return ResponseResults.OK;
	}

	public List<Purchase> queryPurchases() {
		return new ArrayList<>(purchasesOnFile);
	}

	/**
	 * The store's details of the products asked for, in that order.
	 */
	public List<SkuDetails> querySkuDetails(String type, List<String> productIds) {
		List<SkuDetails> details = new ArrayList<>();
		for (String id : productIds) {
			details.add(new SkuDetails(id, type));
		}
		return details;
	}
}
