/*
 * Dialog button handler that reaches the activity through the checker.
 */
package app.unlock;

import android.content.DialogInterface;

/**
 * Done in the claim dialog closes it and opens the screen again, unlocked.
 */
public class UnlockDialogClickListener implements DialogInterface.OnClickListener {
	public final RedeemerChecker checker;

	public UnlockDialogClickListener(RedeemerChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// recreate() destroys and rebuilds the activity, so its screen is built again from the
		// current state.
		checker.context.recreate();
	}
}
