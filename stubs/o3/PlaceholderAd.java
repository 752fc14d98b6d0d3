// Stand-in for an app-open ad served by the ad network: a plain full-screen "Ad" placeholder.
// Showing it reports shown; a tap closes it and reports dismissed.
package o3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class PlaceholderAd extends AppOpenAd {
	public FullScreenContentCallback callback;

	@Override
	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	@Override
	public void show(Activity activity) {
		// Unlike the ads SDK, where the full-screen callback is optional, showing this stub before
		// setFullScreenContentCallback fails on the null callback.
		show(activity, callback, () -> {
		});
	}

	/**
	 * Puts the placeholder over the activity; onClosed runs as it closes, before dismissed is reported.
	 */
	public static void show(Activity activity, FullScreenContentCallback callback, Runnable onClosed) {
		if (activity == null) {
			callback.onAdFailedToShowFullScreenContent(new AdError(1, "No activity to show the ad over."));
			return;
		}
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(activity);
		text.setText("Ad");
		text.setTextColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		text.setOnClickListener(view -> dialog.dismiss());
		dialog.setOwnerActivity(activity);
		dialog.setContentView(text);
		dialog.setOnDismissListener(closed -> {
			onClosed.run();
			callback.onAdDismissedFullScreenContent();
		});
		dialog.show();
		callback.onAdShowedFullScreenContent();
	}
}
