// Stand-in for the billing library's BillingClient: a(activity, params) launches a purchase flow.
package com.android.billingclient.api;

import android.app.Activity;

import billing.BillingOutcome;
import billing.FlowParams;

public abstract class a_2 {
	public abstract BillingOutcome a(Activity activity, FlowParams params);
}
