/*
 * CountDownTimer for the claim dialog. It writes into the first child of the given layout, which
 * must be a TextView.
 */
package app.unlock;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the claim's steps one a tick in the dialog's status line, then that the features are unlocked.
 */
public class UnlockCountdownTimer extends CountDownTimer {
	public final RedeemerChecker checker;
	public final LinearLayout layout;

	public UnlockCountdownTimer(RedeemerChecker checker, long millisInFuture, long interval, LinearLayout layout) {
		super(millisInFuture, interval);
		this.checker = checker;
		this.layout = layout;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The bound keeps the index inside steps: with three steps only the first three ticks
		// change the text. Because the counter is static, a second timer carries on from where the
		// first one stopped.
		if (RedeemerChecker.currentStep < RedeemerChecker.steps.length) {
			((TextView) layout.getChildAt(0)).setText(RedeemerChecker.steps[RedeemerChecker.currentStep++]);
		}
	}

	@Override
	public void onFinish() {
		((TextView) layout.getChildAt(0)).setText("Features unlocked");
	}
}
