// Stand-in for the billing library's BillingFlowParams and its builder.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

public class FlowParams {
	public final List<SkuDetails> skuDetailsList;

	public FlowParams(List<SkuDetails> skuDetailsList) {
		this.skuDetailsList = skuDetailsList;
	}

	public static class Builder {
		public ArrayList<SkuDetails> skuDetailsList;

		/**
		 * A null or empty list passes here, unlike the library's build, which throws.
		 */
		public FlowParams build() {
			return new FlowParams(skuDetailsList);
		}
	}
}
