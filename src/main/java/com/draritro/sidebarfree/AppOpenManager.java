package com.draritro.sidebarfree;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoadRequest;

import adcore.RequestParcelFactory;

import java.util.Date;
import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import o3.au;
import o3.gi;
import o3.mi;
import o3.nd;
import o3.pj;
import o3.ri;
import o3.ui;
import o3.z01;

import util.AdSettings;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

	public AppOpenAd appOpenAd = null;
	public AppOpenAd.AppOpenAdLoadCallback loadCallback;
	public Activity currentActivity;

	/**
	 * Static, so it is shared by every AppOpenManager instance.
	 */
	public static boolean isShowingAd = false;
	public final AppSideBarFree application;

	public long loadTime = 0;

	public AppOpenManager(AppSideBarFree application) {

		this.application = application;
		this.application.registerActivityLifecycleCallbacks(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		if (!AdSettings.adsDisabled()) {
			// With no ad loaded yet, this goes to the else branch and starts the first load.
			showAdIfAvailable();
		}
	}

	/**
	 * Request an ad.
	 */
	public void loadAd() {
		// Do not load an ad if there is an unused one.
		if (isAdAvailable()) {
			return;
		}

		// Replaced on every load. A failed load is ignored, so appOpenAd stays null and the next
		// show attempt loads again.
		loadCallback =
				new AppOpenAd.AppOpenAdLoadCallback() {
					/**
					 * Called when an app open ad has loaded.
					 *
					 * @param ad the loaded app open ad.
					 */
					@Override
					public void onAdLoaded(AppOpenAd ad) {
						appOpenAd = ad;
						// Load time in milliseconds; isAdAvailable compares against it.
						loadTime = (new Date()).getTime();
					}

					/**
					 * Called when an app open ad has failed to load.
					 *
					 * @param loadAdError the error.
					 */
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
					}

				};
		AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
		requestBuilder.deviceIds.add("YOUR_TEST_DEVICE_ID");
		AdLoadRequest request = new AdLoadRequest(requestBuilder);
		com.google.android.gms.common.internal.Preconditions.checkNotNull(application, "Context cannot be null.");
		com.google.android.gms.common.internal.Preconditions.checkNotNull("YOUR_AD_UNIT_ID", "adUnitId cannot be null.");
		au adapterCreator = new au();
		RequestParcelFactory requestConverter = RequestParcelFactory.INSTANCE;
		try {
			gi adSize = gi.d();
			z01 clientApi = ui.f.b;
			Objects.requireNonNull(clientApi);
			pj adManager = (pj) new ri(clientApi, application, adSize, "YOUR_AD_UNIT_ID", adapterCreator, 1)
					.d(application, false);
			// portrait orientation
			mi orientation = new mi(1);
			// When adManager is null no request is sent and loadCallback never fires.
			if (adManager != null) {
				adManager.J0(orientation);
				adManager.v1(new nd(loadCallback, "YOUR_AD_UNIT_ID"));
				adManager.g0(requestConverter.create(application, request));
			}
		} catch (RemoteException e) {
			m_2.v("#007 Could not call remote method.", e);
		}
	}

	/**
	 * Check if ad exists and was loaded less than four hours ago.
	 */
	public boolean isAdAvailable() {
		// 14400000 ms is 4 × 3600 × 1000.
		return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
	}

	/**
	 * Shows the ad if one isn't already showing.
	 */
	public void showAdIfAvailable() {
		// Only show ad if there is not already an app open ad currently showing
		// and an ad is available.

		if (!isShowingAd && isAdAvailable() && !AdSettings.adsDisabled()) {
			// isShowingAd turns true only when the ad reports itself shown. Dismissal clears the ad
			// and loads the next one.
			FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
						/** Called when fullscreen content is dismissed. */
						@Override
						public void onAdDismissedFullScreenContent() {
							// Set the reference to null so isAdAvailable() returns false.
							AppOpenManager.this.appOpenAd = null;
							isShowingAd = false;
							loadAd();
						}

						/** Called when fullscreen content failed to show. */
						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
						}

						/** Called when fullscreen content is shown. */
						@Override
						public void onAdShowedFullScreenContent() {
							isShowingAd = true;
						}
					};
			appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
			// currentActivity is null after any activity is destroyed, until another one starts or
			// resumes.
			appOpenAd.show(currentActivity);

		} else {
			// While an ad is showing, appOpenAd is still set, so loadAd returns at once.
			loadAd();
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onStart() {
		if (!AdSettings.adsDisabled()) {
			showAdIfAvailable();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}


	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Cleared for any destroyed activity, not only the current one.
		currentActivity = null;
	}

}
