/*
 * Exercises the home screen started from the package's launch intent. The tests cover the
 * saved-app count, settings rows and dialogs, rewarded-ad gating, the unlock popup, billing
 * results, promo claims, rating, drawer, menu and back handling. start builds and shows the
 * activity and idles the looper so posted work has run. saveApps inserts packages through the
 * notes provider, and the count text reads them on the next start.
 */
package com.draritro.sidebarfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.b_2;
import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.TestApps;
import com.draritro.sidebarfree.contentproviders.NotesContentProvider;
import com.draritro.sidebarfree.services.BackgroundService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sidebar.AppListFragment;
import billing.ResponseResults;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void clearPurchases() {
		// purchasesOnFile is static, so entries added by one test would carry into the next unless
		// cleared.
		b_2.purchasesOnFile.clear();
	}

	private HomeActivity start() {
		// Using the launch intent means the activity starts with the same intent as a real launch.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launcher).setup().visible().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void unlock() {
		AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true).commit();
	}

	private static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Consumes the next started activity and returns its data URI; used to check store links.
	 */
	private String nextStartedUri(HomeActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getData().toString();
	}

	/**
	 * Names restart at app0 on each call, so repeated calls insert the same names again. The count
	 * still includes every row, giving 1 and then 2 below.
	 */
	private void saveApps(int count) {
		for (int i = 0; i < count; i++) {
			ContentValues values = new ContentValues();
			values.put("appDomainName", "com.example.app" + i);
			app.getContentResolver().insert(NotesContentProvider.notesUri, values);
		}
	}

	@Test
	public void startSetsUpTheScreenJobBillingAndAds() {
		// Without overlay permission, a stored bottomgesture of true is reset to false at start
		// and the switch stays off.
		ShadowSettings.setCanDrawOverlays(false);
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", true).commit();
		HomeActivity activity = start();
		assertEquals(app.getColor(R.color.colorBackground), activity.getWindow().getStatusBarColor());
		assertNotNull(activity.getActionBar());
		assertEquals("Apps not selected", activity.txtAppCount.getText().toString());
		assertFalse(activity.chkEnableGesture.isChecked());
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", true));
		// Job 1 repeats every 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
		assertEquals(24 * 60 * 60 * 1000L,
				app.getSystemService(JobScheduler.class).getPendingJob(1).getIntervalMillis());
		assertNull(activity.skuDetails);
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		assertNotNull(activity.rewardedAd);
		// Nothing is started for a result here. promoClaimUnlocksWithACode shows that installing
		// the redeemer package makes start ask for a claim.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// The count text is singular for one app and plural above one, and each new start reads
		// the current count.
		saveApps(1);
		assertEquals("1 App", start().txtAppCount.getText().toString());
		saveApps(1);
		assertEquals("2 Apps", start().txtAppCount.getText().toString());
	}

	@Test
	public void chooseAppsOpensTheChooserAndItsCloseUpdatesTheCount() {
		HomeActivity activity = start();
		activity.findViewById(R.id.viewChooseApps).performClick();
		ShadowLooper.idleMainLooper();
		// The chooser is the first fragment added to the activity's fragment manager.
		AppListFragment chooser = (AppListFragment) activity.fragments.host.fragmentManager.added.get(0);
		assertTrue(chooser.dialog.isShowing());
		// Apps are saved while the chooser is open. Closing it recounts to 3 and starts
		// BackgroundService with the keyPreview action.
		saveApps(3);
		chooser.rootView.findViewById(R.id.viewClose).performClick();
		assertEquals("3 Apps", activity.txtAppCount.getText().toString());
		Intent preview = shadowOf(app).getNextStartedService();
		assertEquals(BackgroundService.class.getName(), preview.getComponent().getClassName());
		assertEquals("keyPreview", preview.getAction());
	}

	@Test
	public void columnsDialogKeepsTheCountBetweenOneAndFive() {
		// Unlocking first matters because, while locked, this row is gated; the noAd part of the
		// gated test shows it opening the unlock popup instead.
		unlock();
		HomeActivity activity = start();
		// Traced: 0 is raised to 1, 9 is capped at 5, empty input leaves 5 in place, 3 is kept,
		// and a 20-digit number too large for int saves 5. Only the toast after the last input is
		// checked.
		String[] inputs = {"0", "9", "", "3", "12345678901234567890"};
		int[] saved = {1, 5, 5, 3, 5};
		for (int i = 0; i < inputs.length; i++) {
			activity.findViewById(R.id.viewChooseColumns).performClick();
			AlertDialog dialog = latestAlert();
			((EditText) dialog.findViewById(R.id.txtInput)).setText(inputs[i]);
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			assertEquals(saved[i], AppSideBarFree.sharedPreferences.getInt("SidebarColumnsCount", 0));
			assertEquals("" + saved[i], activity.txtColumnCount.getText().toString());
		}
		assertEquals("Columns can not be greater then 5.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void styleNameSeekBarAndEnableRowsSave() {
		ShadowSettings.setCanDrawOverlays(false);
		HomeActivity activity = start();
		View style = activity.findViewById(R.id.viewChooseIconStyle);
		// Each click steps the style; from a fresh start the clicks give Square, Circle and then
		// Rounded.
		for (String expected : new String[] {"Square", "Circle", "Rounded"}) {
			style.performClick();
			assertEquals(expected, AppSideBarFree.sharedPreferences.getString("SidebarIconStyle", ""));
			assertEquals(expected, activity.txtIconStyle.getText().toString());
		}
		activity.findViewById(R.id.viewShowAppName).performClick();
		assertEquals("Yes", activity.txtShowAppName.getText().toString());
		// Transparency is saved only when tracking stops, while a colour chosen under id 1001 is
		// stored directly as GColor.
		activity.onProgressChanged(activity.seekBarTransparency, 40, true);
		activity.onStopTrackingTouch(activity.seekBarTransparency);
		assertEquals(40, AppSideBarFree.sharedPreferences.getInt("Gtransparency", 0));
		activity.onColorSelected(1001, 0xFF123456);
		assertEquals(0xFF123456, AppSideBarFree.sharedPreferences.getInt("GColor", 0));

		// This is the same permission path as on the gesture screen: the preference is saved as
		// true, the switch stays off, and OK asks for overlay permission.
		activity.findViewById(R.id.viewEnableGesture).performClick();
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
		assertFalse(activity.chkEnableGesture.isChecked());
		press(latestAlert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
				shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void gatedOptionOpensAfterARewardOrOffersTheUnlock() {
		HomeActivity activity = start();
		// Kept so the test can check that a fresh rewarded ad replaces the watched one.
		Object watched = activity.rewardedAd;
		// While locked, the alignment row offers a rewarded ad. OK shows the ad, and its dismissal
		// sets rewardUnlocked and opens the alignment dialog.
		activity.findViewById(R.id.viewAlignment).performClick();
		AlertDialog offer = latestAlert();
		assertEquals("Watch Reward Ad to use this option", shadowOf(offer).getTitle().toString());
		press(offer, DialogInterface.BUTTON_POSITIVE);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.rewardUnlocked);
		AlertDialog alignment = latestAlert();
		assertEquals(app.getString(R.string.txt_selectPosition), shadowOf(alignment).getTitle().toString());
		assertNotNull(activity.rewardedAd);
		assertFalse(watched == activity.rewardedAd);

		HomeActivity noAd = start();
		// With no ad loaded, a gated row goes straight to the unlock popup.
		noAd.rewardedAd = null;
		noAd.findViewById(R.id.viewChooseColumns).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock));
	}

	@Test
	public void unlockPopupBuysTipsAndCloses() {
		HomeActivity activity = start();
		activity.showUnlockPopup();
		// The buy-pro button opens a store page and closes the popup.
		ShadowDialog.getLatestDialog().findViewById(R.id.txtBuyProApp).performClick();
		assertEquals("market://details?id=com.example.simplesidebar", nextStartedUri(activity));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		activity.skuDetails = ((b_2) activity.billingClient).querySkuDetails("inapp", List.of("tip", "unlock"));
		activity.showUnlockPopup();
		// With skuDetails set, tapping unlock does not by itself set isappunlocked.
		ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
		activity.showUnlockPopup();
		ShadowDialog.getLatestDialog().findViewById(R.id.txtClose).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void purchasesUnlockAcknowledgeOrLock() {
		HomeActivity activity = start();
		b_2 client = (b_2) activity.billingClient;
		client.a = 2;
		client.k = true;
		// A purchased, unacknowledged purchase unlocks the app at once and shows a thank-you
		// dialog. Its OK finishes this activity and starts HomeActivity again. The acknowledgement
		// of token t1 is checked only after the looper advances 100 ms.
		activity.purchaseUpdateListener.onPurchasesUpdated(ResponseResults.OK,
				List.of(new Purchase("{\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t1\"}")));
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
		AlertDialog thanks = latestAlert();
		assertEquals("Thank you for the purchase", shadowOf(thanks).getTitle().toString());
		press(thanks, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(HomeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(client.acknowledged.contains("t1"));

		// A purchase with state 4 locks the app again. With the redeemer package installed, a
		// request with code 1138 is also started for a result.
		TestApps.install("com.example.redeemerfree", "Redeemer", true);
		activity.handlePurchase(new Purchase("{\"purchaseState\":4}"));
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", true));
		assertEquals(1138, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void storeOkWithoutPurchaseDataUnlocksNothing() {
		start();
		// A store broadcast that reports OK but carries no purchase data neither unlocks the app
		// nor shows a dialog.
		app.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").putExtra("RESPONSE_CODE", 0));
		ShadowLooper.idleMainLooper();
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
		assertNull(latestAlert());
	}

	@Test
	public void billingSetupRestoresPurchasesAndLoadsProducts() {
		// A store billing service is registered and bound with a plain Binder so the billing setup
		// can connect. The purchased entry on file is restored at start, which unlocks the app,
		// and two product details load.
		ComponentName store = new ComponentName("com.android.vending", "com.android.vending.BillingService");
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
		shadowOf(app.getPackageManager()).addIntentFilterForService(store,
				new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
		shadowOf(app).setComponentNameAndServiceForBindService(store, new Binder());
		b_2.purchasesOnFile.add(new Purchase("{\"purchaseState\":1}"));
		HomeActivity activity = start();
		assertTrue(((b_2) activity.billingClient).b());
		assertEquals(2, activity.skuDetails.size());
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
	}

	@Test
	public void promoClaimUnlocksWithACode() {
		TestApps.install("com.example.redeemerfree", "Redeemer", true);
		HomeActivity activity = start();
		// start asked the redeemer for a claim. A result code of 0 with an empty code changes
		// nothing, while -1, RESULT_OK, with ABC unlocks the app and stores the code.
		Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(ask, 0, new Intent().putExtra("claimcode", ""));
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
		shadowOf(activity).receiveResult(ask, -1, new Intent().putExtra("claimcode", "ABC"));
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("isappunlocked", false));
		assertEquals("ABC", AppSideBarFree.sharedPreferences.getString("claimcode", ""));
		AlertDialog claim = latestAlert();
		// The claim dialog is still showing after five seconds, so it closes only through its
		// button.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertTrue(claim.isShowing());
		press(claim, DialogInterface.BUTTON_POSITIVE);
		assertFalse(claim.isShowing());
	}

	@Test
	public void ratingRowShowsFromTheFifthStart() {
		// With openCount at 4, this start shows the rating row once the looper has advanced three
		// seconds.
		AppSideBarFree.sharedPreferences.edit().putInt("openCount", 4).commit();
		HomeActivity activity = start();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, activity.viewRatingBarContainer.getVisibility());
		// A rating sets ratingDone, opens this package's store page, and hides the row a second
		// later.
		activity.viewRatingBar.setRating(5);
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("ratingDone", false));
		assertEquals("market://details?id=" + app.getPackageName(), nextStartedUri(activity));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, activity.viewRatingBarContainer.getVisibility());
	}

	@Test
	public void drawerItemOpensGestureSettings() {
		HomeActivity activity = start();
		((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
		TextView item = (TextView) ((android.view.ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(1);
		assertEquals("Gesture settings", item.getText().toString());
		item.performClick();
		assertEquals(GestureSettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuDrawerOtherAppsAndBack() {
		HomeActivity activity = start();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuRate));
		assertEquals("market://details?id=" + app.getPackageName(), nextStartedUri(activity));
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menuAbout));
		assertEquals(app.getString(R.string.app_name), shadowOf(latestAlert()).getTitle().toString());

		activity.findViewById(R.id.viewAd2).performClick();
		assertEquals("market://details?id=com.example.simplescreenfilter", nextStartedUri(activity));

		android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
		toolbar.getChildAt(1).performClick();
		assertTrue(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
		((android.view.ViewGroup) activity.findViewById(R.id.nav_view)).getChildAt(0).performClick();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.txtUnlock));

		// The first back press closes the open drawer. The second shows the exit toast without
		// finishing, and only the third finishes the activity.
		activity.onBackPressed();
		assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.START));
		activity.onBackPressed();
		assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		// Once unlocked, the unlock drawer item and the ad banner are hidden and no rewarded ad is
		// loaded.
		unlock();
		HomeActivity unlocked = start();
		assertFalse(unlocked.<com.google.android.material.navigation.NavigationView>findViewById(R.id.nav_view)
				.getMenu().findItem(R.id.nav_unlock).isVisible());
		assertEquals(View.GONE, unlocked.findViewById(R.id.adView).getVisibility());
		assertNull(unlocked.rewardedAd);
	}
}
