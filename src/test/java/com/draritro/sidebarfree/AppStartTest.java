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

import androidx.lifecycle.c_2;
import androidx.lifecycle.g_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.IconPool;
import z0.i_2;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private static AppOpenManager_LifecycleAdapter onlyAdapter() {
		assertEquals(1, g_2.n.k.observers.size());
		return (AppOpenManager_LifecycleAdapter) g_2.n.k.observers.get(0);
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
		shadowOf(Looper.getMainLooper()).idle();
		Object first = manager.appOpenAd;
		assertNotNull(first);

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		assertSame(activity, ad.getOwnerActivity());
		assertTrue(AppOpenManager.isShowingAd);

		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(AppOpenManager.isShowingAd);
		assertNotNull(manager.appOpenAd);
		assertNotSame(first, manager.appOpenAd);
	}

	@Test
	public void unlockedAppLoadsAndShowsNoAd() {
		AppSideBarFree app = (AppSideBarFree) RuntimeEnvironment.getApplication();
		AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true).commit();
		app.onCreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, g_2.n.k.observers.size());

		Robolectric.buildActivity(Activity.class).setup();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void adapterLoadsFirstAndIgnoresOnAnyAndRepeatsWithTheSameLogger() {
		AppOpenManager_LifecycleAdapter adapter = onlyAdapter();
		Robolectric.buildActivity(Activity.class).setup();
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		shadowOf(Looper.getMainLooper()).idle();

		adapter.a(g_2.n, c_2.b_2.ON_START, true, null);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		i_2 logger = new i_2();
		adapter.a(g_2.n, c_2.b_2.ON_START, false, logger);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		adapter.a(g_2.n, c_2.b_2.ON_START, false, logger);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		adapter.a(g_2.n, c_2.b_2.ON_START, false, null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
