/*
 * Sets up process-wide state at application start. The default preferences, application context
 * and package manager go into static fields that other classes read. A low-importance notification
 * channel is created on O and later, and ads are initialized.
 */
package com.draritro.sidebarfree;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

import util.AdSettings;
import util.IconPool;

public class AppSideBarFree extends Application {
    public static SharedPreferences sharedPreferences;
	public static PackageManager packageManager;
	public static Context appContext;
	@Override
	public void onCreate() {
		super.onCreate();
		// appContext is assigned inside the argument expression, so it is already set before
		// IconPool.init runs.
		AppSideBarFree.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
				appContext = getApplicationContext());
		IconPool.init();
		AppSideBarFree.packageManager = getPackageManager();
		// The foreground services post their notifications to this channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
					"com.draritro.sidebarfree.notifchannelfloating", getString(R.string.app_name),
					NotificationManager.IMPORTANCE_LOW));
		}


		// initialize ads
		MobileAds.initialize(this, initializationStatus -> {
			// The ads setting is read again when initialization completes, not only when onCreate
			// runs.
			if(!AdSettings.adsDisabled()) {
				new AppOpenManager(this);
			}
		});
	}
}
