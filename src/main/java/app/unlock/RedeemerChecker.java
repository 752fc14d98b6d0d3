/*
 * Holds the activity that asks for a claim, together with the static progress state that the
 * unlock countdown reads.
 */
package app.unlock;

import android.app.Activity;
import android.content.Intent;

/**
 * The promo claim: the companion Redeemer app, when installed, is asked for a claim code, which
 * comes back to the activity's onActivityResult under request code 1138. steps are the texts the
 * unlock countdown shows, currentStep the next one.
 */
public class RedeemerChecker {
	public static final String[] steps = {"Checking claim code..", "Unlocking features..", "Saving.."};
	/**
	 * Static, so every checker and timer shares one counter; it starts at 0 and
	 * UnlockCountdownTimer advances it.
	 */
	public static int currentStep;

	public final Activity context;

	public RedeemerChecker(Activity context) {
		this.context = context;
	}

	public void startClaimCheck() {
		Intent claim = context.getPackageManager().getLaunchIntentForPackage("com.example.redeemerfree");
		// The launch intent is null when that package is not installed; then nothing starts and no
		// result comes back.
		if (claim != null) {
			context.startActivityForResult(claim.putExtra("package", context.getPackageName()), 1138);
		}
	}
}
