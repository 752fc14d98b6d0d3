/*
 * Checks what the application class does when it is created from the manifest: it fills its static
 * fields and registers one AppOpenManager lifecycle adapter on the process lifecycle. The ad tests
 * follow the open-ad cycle: the ad loads once the main looper runs, shows as a dialog when an
 * activity starts, and a new ad loads after dismissal. An unlocked app shows no ad. The last test
 * calls the adapter directly to check how its flag and logger arguments guard repeated ON_START
 * calls.
 */
package com.draritro.sidebarfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.IconPool;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Fails unless exactly one observer is registered, so a second registration would be caught;
	 * returns that observer.
	 */
	private static AppOpenManager_LifecycleAdapter onlyAdapter() {
		LifecycleRegistry registry = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
		assertEquals(1, registry.observers.size());
		return (AppOpenManager_LifecycleAdapter) registry.observers.get(0);
	}

	@Test
	public void manifestApplicationSetsItsStatics() {
		AppSideBarFree app = (AppSideBarFree) RuntimeEnvironment.getApplication();
		assertSame(app, AppSideBarFree.appContext);
		assertNotNull(AppSideBarFree.sharedPreferences);
		assertSame(app.getPackageManager(), AppSideBarFree.packageManager);
		assertNotNull(IconPool.instance);
		assertSame(app, onlyAdapter().mReceiver.application);
	}

	@Test
	public void appOpenAdShowsOnStartAndLoadsTheNextWhenDismissed() {
		AppOpenManager manager = onlyAdapter().mReceiver;
		assertNull(manager.appOpenAd);
		// The ad arrives only through posted work, so appOpenAd stays null until the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		Object first = manager.appOpenAd;
		assertNotNull(first);

		// Starting an activity is what makes the manager show the loaded ad as a dialog owned by
		// that activity.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertSame(activity, ad.getOwnerActivity());
		assertTrue(AppOpenManager.isShowingAd);

		ad.dismiss();
		// After dismissal the manager clears isShowingAd and loads another ad, which must be a
		// different object.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppOpenManager.isShowingAd);
		assertNotNull(manager.appOpenAd);
		assertNotSame(first, manager.appOpenAd);
	}

	@Test
	public void unlockedAppLoadsAndShowsNoAd() {
		AppSideBarFree app = (AppSideBarFree) RuntimeEnvironment.getApplication();
		// The flag is set before onCreate runs again. onlyAdapter still finds exactly one
		// observer, so running onCreate a second time adds no extra adapter.
		AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true).commit();
		app.onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		onlyAdapter();

		Robolectric.buildActivity(Activity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void adapterLoadsFirstAndIgnoresOnAnyAndRepeatsWithTheSameLogger() {
		AppOpenManager_LifecycleAdapter adapter = onlyAdapter();
		// An activity start before the ad has loaded shows nothing; idling afterwards loads the
		// ad.
		Robolectric.buildActivity(Activity.class).setup();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();

		// With the third argument true, the ON_START call shows no dialog.
		adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, true, null);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		MethodCallsLogger logger = new MethodCallsLogger();
		// With a logger, the first ON_START shows the ad and a repeat with the same logger is
		// skipped. A null logger shows the ad again, for two dialogs in total.
		adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
