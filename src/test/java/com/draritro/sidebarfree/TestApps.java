/*
 * install registers a package with a label on the shadow package manager and, when launchable,
 * adds a Main activity that matches the launcher action and category. addActivity is also called
 * on its own to give an installed package extra intent filters.
 */
package com.draritro.sidebarfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs other apps on Robolectric's package manager for the tests.
 */
public class TestApps {
	public static void install(String packageName, String label, boolean launchable) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		packages().installPackage(info);
		if (launchable) {
			// The activity is named after the package plus .Main, so a launcher query resolves it.
			addActivity(new ComponentName(packageName, packageName + ".Main"), Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		}
	}

	public static void addActivity(ComponentName component, String action, String category) {
		// Adding is skipped when the activity is already present, so several filters can be
		// attached to one activity.
		packages().addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		packages().addIntentFilterForActivity(component, filter);
	}

	private static ShadowPackageManager packages() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
	}
}
