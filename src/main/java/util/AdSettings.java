package util;

import com.draritro.sidebarfree.AppSideBarFree;

/**
 * Ads stop once the app is unlocked.
 */
public class AdSettings {
	public static boolean adsDisabled() {
		return AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false);
	}
}
