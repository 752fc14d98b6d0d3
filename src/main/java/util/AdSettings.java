/*
 * Ad switch that reads the stored unlock flag through AppUtils on every call.
 */
package util;

import utils.AppUtils;

/**
 * Ads stop once the app is unlocked.
 */
public class AdSettings {
	public static boolean adsDisabled() {
		return AppUtils.isProUnlocked();
	}
}
