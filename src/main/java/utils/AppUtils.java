/*
 * Static helpers for the app's activities: the unlock flag from shared preferences, an About
 * dialog and opening a store page.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;

public class AppUtils {
	/**
	 * True once the app is unlocked, by a purchase or a promo claim.
	 */
	public static boolean isProUnlocked() {
		// Defaults to false when the key has never been written.
		return AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false);
	}

	public static void showAbout(Activity activity) {
		String version;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package does not stop the dialog; it opens without a version name.
			version = "";
		}
		new AlertDialog.Builder(activity).setIcon(R.mipmap.ic_launcher).setTitle(R.string.app_name)
				.setMessage("Version " + version).setPositiveButton(R.string.txt_Ok, null).show();
	}

	public static void rateApp(Activity activity) {
		// Uses the calling activity's own package, so the store page shown is this app's.
		openStore(activity.getPackageName(), activity);
	}

	/**
	 * Opens the app store's page of the package.
	 */
	public static void openStore(String packageName, Activity activity) {
		// If no installed app handles market: links, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
