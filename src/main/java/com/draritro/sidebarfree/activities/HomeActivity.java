/*
 * Serves as the settings home screen for an edge-gesture sidebar. It loads every option from
 * AppSideBarFree.sharedPreferences into rows, switches and seek bars, then writes each change back
 * with commit() and calls startGestureService() again so the running service is told after the
 * change. onCreate also schedules a daily job, binds a billing client whose purchase listener
 * writes the "isappunlocked" flag, loads banner and rewarded ads unless AppUtils.isProUnlocked()
 * is true, and starts a claim check. The alignment and column options open only when pro is
 * unlocked or a rewarded ad was watched in this activity instance; otherwise the unlock popup
 * starts a purchase flow through billingClient. onActivityResult handles a returned claim code and
 * the return from the overlay-permission screen.
 */
package com.draritro.sidebarfree.activities;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.m_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.services.BackgroundService;
import com.draritro.sidebarfree.services.BottomGestureService;
import com.draritro.sidebarfree.services.ScheduleNotesJobService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.internal.ads.n1_2;
import com.google.android.material.navigation.NavigationView;

import adcore.AdServiceProxy;
import adcore.LoadCallbackAdapter;
import adcore.RequestParcelFactory;

import ads.AdLoadRequest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import data.AppRecord;

import billing.AckCall;
import billing.AckListener;
import billing.AckParams;
import billing.AckTimeout;
import billing.BillingConnection;
import billing.BillingOutcome;
import billing.FlowParams;
import billing.PurchasesListener;
import billing.PurchasesReceiver;
import billing.ResponseResults;

import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import androidx.core.content.ContextCompat;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import logging.BillingLog;

import receivers.ReceiverHolder;

import app.sidebar.AppListFragment;
import app.sidebar.HomeAnimationListener;
import app.sidebar.PurchaseRestorer;
import app.sidebar.RatingChangeListener;
import app.sidebar.RestartAppListener;
import app.sidebar.ShowHomeRunnable;

import app.unlock.RedeemerChecker;
import app.unlock.UnlockCountdownTimer;
import app.unlock.UnlockDialogClickListener;

import utils.AppUtils;
import util.ColorUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own listener for drawer items, row clicks, the color picker and all three seek bars,
 * so each callback switches on the view or item id to find the source.
 */
public class HomeActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, ColorPickerDialogListener, SeekBar.OnSeekBarChangeListener {


    public View adsContainer;
    public AdView mediumAdView;
    public DrawerLayout drawerLayout;
    public TextView txtShowAppName, txtIconStyle, txtAdsTitle, txtAppCount, txtColumnCount;
    /**
     * Stays null until onCreate assigns the b_2 instance; handlePurchase casts it back to b_2, and
     * the unlock popup calls a on it to start a purchase flow.
     */
    public com.android.billingclient.api.a_2 billingClient = null;
    /**
     * Stays null unless assigned elsewhere; the unlock popup checks for null and empty before it
     * reads an entry, and does nothing on either.
     */
    public List<SkuDetails> skuDetails = null;
    /**
     * Set by AdLoadCallback when loading succeeds and cleared when it fails; while it is null, the
     * gated rows open the unlock popup instead of offering the ad.
     */
    public RewardedAd rewardedAd;
    /**
     * Once set to true by an earned reward, it stays true for the rest of this activity instance
     * and opens both gated dialogs; it is never persisted, so a new instance starts locked again.
     */
    public Boolean rewardUnlocked = false;
    /**
     * The defaults match the preference defaults read in onCreate. onProgressChanged updates these
     * fields while a bar is dragged, and onStopTrackingTouch commits them. screenWidth is the
     * upper bound for the size bar.
     */
    public int gestureWidth = 300, gestureHeight = 10, gestureTransparency = 100, screenWidth;
    public View viewShowAppName, viewChooseApps, viewChooseColumns, viewChooseIconStyle, viewAd, viewAd2, viewAd3;
    public View viewRatingBarContainer;
    public SeekBar seekBarSize, seekBarTransparency, seekBarThickness;
    public SwitchCompat chkEnableGesture;
    public RelativeLayout viewEnableGesture;
    public AppCompatRatingBar viewRatingBar;
    public ImageView imgColor;
    public RedeemerChecker claimManager;

    /**
     * Response code 0 with a non-null list unlocks the app and then handles each purchase. Code 7
     * unlocks without looking at any purchase. Every other code, and code 0 with a null list,
     * changes nothing.
     */
    public PurchasesListener purchaseUpdateListener = new PurchasesListener() {

        @Override
        public void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> purchases) {

            int responseCode = billingResult.responseCode;
            if (responseCode == 0 && purchases != null) {
                // unlockApp commits "isappunlocked" true before the loop, so a purchase that
                // handlePurchase treats as incomplete overwrites the flag with false afterwards;
                // the last write wins, while the thank-you dialog has already been shown.
                unlockApp(HomeActivity.this, responseCode);
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            } else if (responseCode == 7) {
                unlockApp(HomeActivity.this, responseCode);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Bar colours need API 21. The flag lets the window draw its own system-bar backgrounds so
        // that both colour calls take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorBackground));
            window.setNavigationBarColor(getResources().getColor(R.color.colorBackground));
        }

        // Must run before any findViewById below, because every lookup reads from this inflated
        // layout.
        setContentView(R.layout.activity_main_drawer);

        txtAdsTitle = findViewById(R.id.txtAdsTitle);
        adsContainer = findViewById(R.id.viewAdsContainer);
        viewAd = findViewById(R.id.viewAd);
        viewAd.setOnClickListener(this);
        viewAd2 = findViewById(R.id.viewAd2);
        viewAd2.setOnClickListener(this);
        viewAd3 = findViewById(R.id.viewAd3);
        viewAd3.setOnClickListener(this);
        viewChooseApps = findViewById(R.id.viewChooseApps);
        viewChooseApps.setOnClickListener(this);
        txtAppCount = findViewById(R.id.txtAppCount);
        viewChooseColumns = findViewById(R.id.viewChooseColumns);
        viewChooseColumns.setOnClickListener(this);
        txtColumnCount = findViewById(R.id.txtColumnCount);
        // Concatenated with an empty string because setText(int) would treat the number as a
        // string resource id and fail to find it.
        txtColumnCount.setText("" + AppSideBarFree.sharedPreferences.getInt("SidebarColumnsCount", 1));
        viewChooseIconStyle = findViewById(R.id.viewChooseIconStyle);
        viewChooseIconStyle.setOnClickListener(this);
        txtIconStyle = findViewById(R.id.txtIconStyle);
        txtIconStyle.setText(AppSideBarFree.sharedPreferences.getString("SidebarIconStyle", "Rounded"));
        viewShowAppName = findViewById(R.id.viewShowAppName);
        viewShowAppName.setOnClickListener(this);
        txtShowAppName = findViewById(R.id.txtShowAppName);
        txtShowAppName.setText(AppSideBarFree.sharedPreferences.getString("ShowAppName", "No"));
        RelativeLayout viewColor = findViewById(R.id.viewColor);
        viewColor.setOnClickListener(this);
        imgColor = findViewById(R.id.imgColor);
        // Tints the colour swatch with the stored gesture colour, or white when none is stored
        // yet.
        ColorUtils.setImageColor(imgColor, AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(this, R.color.colorWhite)));
        gestureWidth = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
        gestureHeight = AppSideBarFree.sharedPreferences.getInt("Gheight", 10);
        gestureTransparency = AppSideBarFree.sharedPreferences.getInt("Gtransparency", 100);
        // The default display's width in pixels becomes the size bar's maximum, so the gesture
        // width can span from 0 to the full screen; on a 1080-pixel-wide screen the bar covers
        // 0–1080 and starts at the stored width, 300 by default.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        seekBarSize = findViewById(R.id.seekBarSize);
        seekBarSize.setMax(screenWidth);
        seekBarSize.setProgress(gestureWidth);
        seekBarSize.setOnSeekBarChangeListener(this);
        seekBarTransparency = findViewById(R.id.seekBarTransparency);
        // Transparency runs 0–100 and thickness 0–50; the progress values are stored as they are,
        // with no scaling.
        seekBarTransparency.setMax(100);
        seekBarTransparency.setProgress(gestureTransparency);
        seekBarTransparency.setOnSeekBarChangeListener(this);
        seekBarThickness = findViewById(R.id.seekBarThickness);
        seekBarThickness.setMax(50);
        seekBarThickness.setProgress(gestureHeight);
        seekBarThickness.setOnSeekBarChangeListener(this);
        viewEnableGesture = findViewById(R.id.viewEnableGesture);
        viewEnableGesture.setOnClickListener(this);
        LinearLayout viewAlignment = findViewById(R.id.viewAlignment);
        viewAlignment.setOnClickListener(this);
        chkEnableGesture = findViewById(R.id.chkEnableGesture);
        chkEnableGesture.setOnClickListener(this);
        chkEnableGesture.setChecked(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
        // From API 23 the overlay permission can be missing or revoked. The stored flag is then
        // forced to false and committed before it is read again below, so the gesture service is
        // stopped rather than started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", false).commit();
                chkEnableGesture.setChecked(false);
            }
        }
        // Pro users get no ad rows; the banner views are hidden separately after billing setup.
        if (AppUtils.isProUnlocked()) {
            adsContainer.setVisibility(View.GONE);
            txtAdsTitle.setVisibility(View.GONE);
            viewAd.setVisibility(View.GONE);
            viewAd2.setVisibility(View.GONE);
            viewAd3.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's navigation icon; registering it as the
        // drawer listener makes the icon follow drawer slides.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        // Sync the toggle icon with the current drawer state.
        toggle.setPosition(toggle.drawer.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
        DrawerArrowDrawable arrow = toggle.arrowDrawable;
        // Picks the "close" description when the drawer is already open and the "open" description
        // otherwise, matching the arrow position set just above.
        int descriptionRes = toggle.drawer.isDrawerOpen(Gravity.START) ? toggle.closeDescriptionRes : toggle.openDescriptionRes;
        // Warns once per toggle when the toolbar's navigation icon is hidden, since the arrow
        // would not be seen.
        if (!toggle.warnedMissingIcon && !toggle.delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warnedMissingIcon = true;
        }
        toggle.delegate.setNavigationIcon(arrow, descriptionRes);

        //For navigation view
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Starts or stops the service to match the stored flag on every launch, so a service left
        // running is stopped when the flag is off.
        if (AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false)) {
            startGestureService();
        } else {
            Intent intent = new Intent(HomeActivity.this, BottomGestureService.class);
            stopService(intent);
        }

        // Schedules job id 1 to run once a day on any network and to survive reboots. Scheduling
        // again with the same id replaces the pending job, so every onCreate restarts its period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Context context = getApplicationContext();
            // 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an int.
            int PERIOD_MILLIS = 24 * 60 * 60 * 1000; // 1 day
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                JobScheduler tm = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName serviceComponent = new ComponentName(context, ScheduleNotesJobService.class);
                JobInfo.Builder builder = new JobInfo.Builder(1, serviceComponent);
                builder.setPeriodic(PERIOD_MILLIS);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                builder.setPersisted(true);
                tm.schedule(builder.build());
            }
        }


        // Rejects a null listener before the client is built, as the listener is the only route by
        // which purchase results reach this activity.
        PurchasesListener listener = purchaseUpdateListener;
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        com.android.billingclient.api.b_2 client = new com.android.billingclient.api.b_2(null, true, this, listener);
        billingClient = client;

        // Receives onSetupFinished from this block whenever setup does not bind, and is also
        // handed to the BillingConnection that is created when a bind is attempted.
        PurchaseRestorer restorePurchaseListener = new PurchaseRestorer(this);

        // Connect to the billing service and report the setup result.
        connect:
        {
            BillingOutcome setupResult;
            // When client.b() is true, nothing is rebound and CONNECTED is reported. When client.a
            // is 1, ALREADY_CONNECTING is reported. When client.a is 3, NOT_READY is reported and
            // a new client would be needed.
            if (client.b()) {
                BillingLog.info("BillingClient", "Service connection is valid. No need to re-initialize.");
                setupResult = ResponseResults.CONNECTED;
            } else if (client.a == 1) {
                BillingLog.warn("BillingClient", "Client is already in the process of connecting to billing service.");
                setupResult = ResponseResults.ALREADY_CONNECTING;
            } else if (client.a == 3) {
                BillingLog.warn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                setupResult = ResponseResults.NOT_READY;
            } else {
                // client.a is set to 1 before binding, so a second setup during this one takes the
                // ALREADY_CONNECTING branch; each failure path below sets it back to 0 so that a
                // later attempt can run.
                client.a = 1;
                ReceiverHolder holder = client.d;
                PurchasesReceiver receiver = (PurchasesReceiver) holder.receiver;
                Context receiverContext = (Context) holder.context;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the same receiver from being registered twice for the
                // purchases-updated broadcast.
                if (!receiver.registered) {
                    receiverContext.registerReceiver((PurchasesReceiver) receiver.holder.receiver, filter);
                    receiver.registered = true;
                }
                BillingLog.info("BillingClient", "Starting in-app billing setup.");
                client.g = new BillingConnection(client, restorePurchaseListener);
                // Looks up the billing service by action, limited to the Play Store package. Only
                // the first match is used, and it must also report that package and a non-null
                // class name.
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                serviceIntent.setPackage("com.android.vending");
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(serviceIntent, 0);
                if (services != null && !services.isEmpty()) {
                    ServiceInfo serviceInfo = services.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        String message;
                        if ("com.android.vending".equals(packageName) && serviceName != null) {
                            ComponentName component = new ComponentName(packageName, serviceName);
                            Intent bindIntent = new Intent(serviceIntent);
                            bindIntent.setComponent(component);
                            // Sends client.b to the service under "playBillingLibraryVersion"
                            // along with the bind.
                            bindIntent.putExtra("playBillingLibraryVersion", client.b);
                            if (client.e.bindService(bindIntent, client.g, 1)) {
                                BillingLog.info("BillingClient", "Service was bonded successfully.");
                                break connect;
                            }
                            // Reached when bindService returns false. The "no valid Play Store"
                            // case is reached when the resolved service belongs to another package
                            // or has no name. Both fall through to the UNAVAILABLE result below.
                            message = "Connection to Billing service is blocked.";
                        } else {
                            message = "The device doesn't have valid Play Store.";
                        }
                        BillingLog.warn("BillingClient", message);
                    }
                }
                // An empty or null query result, or a null serviceInfo, also lands here without a
                // specific warning.
                client.a = 0;
                BillingLog.info("BillingClient", "Billing service unavailable on device.");
                setupResult = ResponseResults.UNAVAILABLE;
            }
            restorePurchaseListener.onSetupFinished(setupResult);
        }

        // Pro users lose the unlock menu item and both banner views. Everyone else gets one
        // request per banner and a rewarded-ad load.
        if (AppUtils.isProUnlocked()) {
            navigationView.getMenu().findItem(R.id.nav_unlock).setVisible(false);
            AdView adView = findViewById(R.id.adView);
            adView.setVisibility(View.GONE);
            mediumAdView = findViewById(R.id.adViewMedium);
            mediumAdView.setVisibility(View.GONE);
        } else {
            AdLoadRequest.Builder adRequestBuilder = new AdLoadRequest.Builder();
            AdLoadRequest adRequest = new AdLoadRequest(adRequestBuilder);
            AdView adView = findViewById(R.id.adView);
            // Each banner gets its own request object rather than sharing one.
            adView.a(adRequest);
            mediumAdView = findViewById(R.id.adViewMedium);
            AdLoadRequest.Builder mediumAdRequestBuilder = new AdLoadRequest.Builder();
            AdLoadRequest mediumAdRequest = new AdLoadRequest(mediumAdRequestBuilder);
            mediumAdView.a(mediumAdRequest);
            loadRewardAd();
        }

        // Counts launches up to 4. The first four launches raise the count from 0 to 4; from the
        // fifth launch on the stored value is already 4, the count stops growing, and the rating
        // prompt is prepared on every launch until "ratingDone" is true.
        int openCount = AppSideBarFree.sharedPreferences.getInt("openCount", 0);
        if (openCount < 4) {
            openCount = openCount + 1;
            AppSideBarFree.sharedPreferences.edit().putInt("openCount", openCount).commit();
        } else {
            viewRatingBar = findViewById(R.id.viewRatingBar);
            viewRatingBarContainer = findViewById(R.id.viewRatingBarContainer);
            boolean isRatingDone = AppSideBarFree.sharedPreferences.getBoolean("ratingDone", false);
            if (!isRatingDone) {
                final Animation anim = AnimationUtils.loadAnimation(this, R.anim.out_to_left);
                anim.setAnimationListener(new HomeAnimationListener(this));
                viewRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this, anim));
                Handler handler = new Handler();
                // ShowHomeRunnable runs 3000 ms after onCreate on the main thread's handler. The
                // rating listener gets the slide-out animation, whose listener is
                // HomeAnimationListener.
                handler.postDelayed(new ShowHomeRunnable(this), 3000);
            }
        }

        // The label reads "N Apps", is replaced by "1 App" for one app, and by a highlighted "Apps
        // not selected" for none; the same logic runs again when the app picker closes.
        int appCount = AppRecord.getAll().size();
        txtAppCount.setText(appCount + " Apps");
        txtAppCount.setTextColor(Color.WHITE);
        if (appCount == 0) {
            txtAppCount.setText("Apps not selected");
            txtAppCount.setTextColor(getResources().getColor(R.color.colorHighlight));
            if (chkEnableGesture.isChecked()) {
                // The keyframes run two passes of a decaying shake (±25, ±15 and ±6 pixels) over
                // 3200 ms and end at 0, so the row comes to rest where it started.
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewChooseApps, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                animator.setDuration(3200);
                animator.start();
            }
        }
        if (appCount == 1) {
            txtAppCount.setText(appCount + " App");
        }
        // Shakes the enable-gesture row on each launch while the gesture is off, to draw the eye
        // to it.
        if (!chkEnableGesture.isChecked()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewEnableGesture, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
            animator.setDuration(3200);
            animator.start();
        }

        // Created once and then reused; handlePurchase shares this instance and starts the same
        // check again when a purchase is not complete.
        if (claimManager == null) {
            claimManager = new RedeemerChecker(this);
        }
        claimManager.startClaimCheck();
    }

    /**
     * Loads one rewarded ad into rewardedAd through AdLoadCallback. It is called only from
     * onCreate in this class, so an ad that has been shown is not reloaded here.
     */
    public final void loadRewardAd() {
        AdLoadRequest.Builder requestBuilder = new AdLoadRequest.Builder();
        // Adds the hard-coded id string to the request's deviceIds list as it stands.
        requestBuilder.deviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdLoadRequest adRequest = new AdLoadRequest(requestBuilder);
        String adUnitId = getString(R.string.admob_reward_ad);

        AdLoadCallback callback = new AdLoadCallback();
        // Each check throws with its message before any load starts, so a null context, ad unit id
        // or callback never reaches the loader.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(this, "Context cannot be null.");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
        com.google.android.gms.common.internal.Preconditions.checkNotNull(callback, "LoadCallback cannot be null.");
        n1_2 adLoader = new n1_2(this, adUnitId);
        try {
            AdServiceProxy adService = adLoader.a;
            // When adLoader.a is null, no load is issued and neither callback runs, so rewardedAd
            // keeps its previous value.
            if (adService != null) {
                adService.loadAd(RequestParcelFactory.INSTANCE.create(adLoader.b, adRequest),
                        new LoadCallbackAdapter(callback, adLoader));
            }
        } catch (RemoteException e) {
            // A RemoteException is logged and swallowed, and rewardedAd is left unchanged.
            m_2.v("#007 Could not call remote method.", e);
        }
    }

    /**
     * The rewarded ad's load callback: a loaded ad is kept, with HomeActivityAdCallback for its events.
     */
    public class AdLoadCallback extends RewardedAdLoadCallback {
        /**
         * Gives code that holds this callback a way to reach the activity; onAdLoaded passes the
         * callback itself, not the activity, to HomeActivityAdCallback.
         */
        public final HomeActivity homeActivity = HomeActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            // Clearing the ad makes the alignment and column rows fall back to the unlock popup.
            rewardedAd = null;
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedItem) {
            rewardedAd = rewardedItem;
            // Must be set before the ad is shown so that its full-screen events reach
            // HomeActivityAdCallback.
            rewardedAd.setFullScreenContentCallback(new HomeActivityAdCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the inflated menu in the action bar.
        return true;
    }

    /**
     * Reads the purchase JSON through purchase.c. A missing "purchaseState" defaults to 1, which
     * counts as complete; for example, state 1 gives 1 != 4, which selects 1, so complete is true,
     * while state 4 selects 2, so complete is false. A complete purchase commits the unlock and is
     * acknowledged only when "acknowledged" is present and false. An incomplete one commits false
     * and starts the claim check.
     */
    public final void handlePurchase(Purchase purchase) {
        boolean complete = false;
        // A stored purchase state of 4 is not treated as purchased.
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            complete = true;
        } else {
            complete = false;
        }

        if (complete == true) {
            AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true).commit();
            if (!purchase.c.optBoolean("acknowledged", true)) {
                // Acknowledge the purchase.
                JSONObject purchaseJson = purchase.c;
                // Uses "token" and falls back to "purchaseToken"; an empty token is caught by the
                // isEmpty branch below.
                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AckParams acknowledgePurchaseParams = new AckParams();
                acknowledgePurchaseParams.purchaseToken = purchaseToken;
                AckListener consumeResponseListener = new AckListener() {};
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) billingClient;
                // The acknowledge call is submitted only when client.b() is true, the token is
                // non-empty and client.k is true. Each other branch just builds a local result,
                // and the empty-token branch also logs a warning.
                if (!client.b()) {
                    BillingOutcome notReadyResult = ResponseResults.NOT_READY;
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                    BillingLog.warn("BillingClient", "Please provide a valid purchase token.");
                    BillingOutcome invalidTokenResult = ResponseResults.INVALID_TOKEN;
                } else if (!client.k) {
                    BillingOutcome notSupportedResult = ResponseResults.NOT_SUPPORTED;
                } else if (client.f(new AckCall(client, acknowledgePurchaseParams, consumeResponseListener), 30000L,
                        new AckTimeout(consumeResponseListener), client.c()) == null) {
                    client.e();
                }
            }
        } else {
            AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", false).commit();

            if (claimManager == null) {
                claimManager = new RedeemerChecker(this);
            }
            claimManager.startClaimCheck();
        }
    }

    /**
     * Static, so the purchase listener can call it with the activity. It commits the unlock before
     * showing the dialog, so the flag is saved even if the dialog is never answered. "Restart"
     * runs RestartAppListener, while "Ok" has no listener and only closes the dialog.
     */
    public static void unlockApp(HomeActivity activity, int responseCode) {
        AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true).commit();
        String infoMsg = "App unlocked successfully, Please restart the app.";
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Fields are set directly on builder.P, which has the same effect as the builder's setter
        // methods.
        builder.P.mTitle = "Thank you for the purchase";
        builder.P.mMessage = infoMsg;
        builder.P.mIconId = R.mipmap.ic_launcher;
        RestartAppListener RestartAppListener = new RestartAppListener(activity);
        builder.P.mPositiveButtonText = "Restart";
        builder.P.mPositiveButtonListener = RestartAppListener;
        builder.P.mNegativeButtonText = "Ok";
        builder.P.mNegativeButtonListener = null;
        builder.show();
    }

    /**
     * Asks for a column count and clamps it to 1–5 before committing "SidebarColumnsCount" and
     * updating the label. An empty field saves nothing.
     */
    public void showColumnsDialog() {
        final AlertDialog dialog1 = new AlertDialog.Builder(HomeActivity.this).create();
        String title = "Enter columns (1-5)";
        dialog1.setTitle(title);
        LayoutInflater inflater = LayoutInflater.from(this);
        View diaLogView1 = inflater.inflate(R.layout.input_layout, null, false);
        // Puts the inflated view into the dialog's alert controller before show(); a layout id of
        // 0 and no custom spacing make the inflated view the one that is used.
        dialog1.alert.mView = diaLogView1;
        dialog1.alert.mViewLayoutResId = 0;
        dialog1.alert.mViewSpacingSpecified = false;
        final EditText input = diaLogView1.findViewById(R.id.txtInput);
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        input.setText("" + AppSideBarFree.sharedPreferences.getInt("SidebarColumnsCount", 1));
        input.setSelectAllOnFocus(true);
        // Forces the soft keyboard open whenever the field gains focus, so the number can be typed
        // at once.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog1.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        String positiveText = getString(R.string.txt_Ok);
        dialog1.alert.setButton(
                DialogInterface.BUTTON_POSITIVE,
                positiveText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (input.getText().length() > 0) {
                            // BigInteger accepts digit strings of any length, and min() caps them
                            // at Integer.MAX_VALUE before intValue(); "99999999999" becomes
                            // 2147483647 and is then clamped to 5. "0" becomes 1, and "3" is kept.
                            int columns = new BigInteger(input.getText().toString()).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();
                            if (columns == 0) {
                                input.setText("" + 1);
                                columns = 1;
                                Toast.makeText(HomeActivity.this, "Columns can not be less then 1.", Toast.LENGTH_LONG).show();
                            }
                            if (columns > 5) {
                                input.setText("5");
                                columns = 5;
                                Toast.makeText(HomeActivity.this, "Columns can not be greater then 5.", Toast.LENGTH_LONG).show();
                            }
                            AppSideBarFree.sharedPreferences.edit().putInt("SidebarColumnsCount", columns).commit();
                            txtColumnCount.setText("" + columns);
                        }
                    }
                }, null, null);
        String negativeText = getString(R.string.txt_Cancel);
        dialog1.alert.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                negativeText,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog1.dismiss();
                    }
                }, null, null);
        // Not cancelable, so only OK or Cancel close it; a back press or an outside touch does
        // nothing.
        dialog1.setCancelable(false);
        dialog1.show();
    }

    /**
     * Builds a title-less popup with four actions: open a store listing, buy the unlock, buy the
     * tip, or close. Both purchase actions pass one SkuDetails to billingClient.a, and the result
     * returns through purchaseUpdateListener. Every action dismisses the popup, even when
     * skuDetails is null and no flow starts.
     */
    public void showUnlockPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        final AlertDialog dialog1 = new AlertDialog.Builder(HomeActivity.this).create();
        // Requested before show(), since a window feature cannot be requested once the content is
        // set up.
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View diaLogView1 = inflater.inflate(R.layout.unlock_popup, null);
        TextView txtClose = diaLogView1.findViewById(R.id.txtClose);
        TextView txtBuyPro = diaLogView1.findViewById(R.id.txtBuyProApp);
        // Adds the underline flag to the existing paint flags instead of replacing them.
        txtBuyPro.setPaintFlags(txtBuyPro.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtBuyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openStore("com.example.simplesidebar", HomeActivity.this);
                dialog1.dismiss();
            }
        });
        TextView txtUnlock = diaLogView1.findViewById(R.id.txtUnlock);
        txtUnlock.setPaintFlags(txtUnlock.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuDetails != null) {
                    if (!skuDetails.isEmpty()) {
                        FlowParams.Builder paramsBuilder = new FlowParams.Builder();
                        // The unlock action always uses entry 1 and the tip action entry 0, so the
                        // order of skuDetails decides which product each one buys.
                        SkuDetails details = skuDetails.get(1);
                        ArrayList<SkuDetails> detailsList = new ArrayList<>();
                        detailsList.add(details);
                        paramsBuilder.skuDetailsList = detailsList;
                        final FlowParams purchaseParams = paramsBuilder.build();
                        billingClient.a(HomeActivity.this, purchaseParams);
                    }
                }
                dialog1.dismiss();
            }
        });
        TextView txtTip = diaLogView1.findViewById(R.id.txtTip);
        txtTip.setPaintFlags(txtTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skuDetails != null) {
                    if (!skuDetails.isEmpty()) {
                        FlowParams.Builder paramsBuilder = new FlowParams.Builder();
                        SkuDetails details = skuDetails.get(0);
                        ArrayList<SkuDetails> detailsList = new ArrayList<>();
                        detailsList.add(details);
                        paramsBuilder.skuDetailsList = detailsList;
                        final FlowParams purchaseParams = paramsBuilder.build();
                        billingClient.a(HomeActivity.this, purchaseParams);
                    }
                }
                dialog1.dismiss();
            }
        });
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // As in the columns dialog, the custom view goes straight into the alert controller, and
        // show() comes last.
        dialog1.alert.mView = diaLogView1;
        dialog1.alert.mViewLayoutResId = 0;
        dialog1.alert.mViewSpacingSpecified = false;
        dialog1.show();

    }

    /**
     * Runs after the caller has already committed "bottomgesture" as true. Without overlay
     * permission on API 23+, it unticks the switch and offers the permission screen. In both
     * branches it then calls startGestureService, and it either shakes the app picker row when no
     * apps are chosen or starts the background service.
     */
    public void enableBottomGesture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            chkEnableGesture.setChecked(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.P.mTitle = getString(R.string.app_name);
            builder.P.mMessage = "App need overlay permission to draw gesture panel. please allow ?";
            builder.P.mIconId = R.mipmap.ic_launcher;
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        // The result comes back to onActivityResult with request code 1234; that
                        // method re-checks the permission and resyncs the switch for any request
                        // code.
                        startActivityForResult(intent, 1234);
                    }
                }
            };
            builder.P.mPositiveButtonText = "Ok";
            builder.P.mPositiveButtonListener = onClickListener;
            DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only unticks the switch; the stored flag stays true until it is
                    // changed again.
                    chkEnableGesture.setChecked(false);
                }
            };
            builder.P.mNegativeButtonText = "Cancel";
            builder.P.mNegativeButtonListener = onClickListener2;
            builder.show();

        } else {
            // With permission present, the switch is set from the stored flag, which the caller
            // has just committed.
            chkEnableGesture.setChecked(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
        }
        startGestureService();
        int appCount = AppRecord.getAll().size();
        if (appCount == 0) {
            if (chkEnableGesture.isChecked()) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(viewChooseApps, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                animator.setDuration(3200);
                animator.start();
            }
        } else {
            startBackgroundService();
        }
    }

    /**
     * Builds the intent on the application context. From API 26 a background-startable service
     * must be started as a foreground service, and it is then expected to call startForeground
     * promptly.
     */
    public final void startGestureService() {
        Intent intent = new Intent(AppSideBarFree.appContext, BottomGestureService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Request 1138 brings back a claim code. With no saved code, the new code is stored, the
     * unlock is committed and a progress dialog is shown. With a saved code, the unlock is
     * committed true when the codes match ignoring case and false otherwise; for example, saved
     * "ABC" with "abc" unlocks, and saved "ABC" with "XYZ" locks. A null or empty code changes
     * nothing. Every request code then resyncs the gesture switch and calls startGestureService.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        RedeemerChecker checker = claimManager;
        // Result of a promo code claim.
        if (requestCode == 1138) {
            String claimCode = data != null ? data.getStringExtra("claimcode") : null;
            if (claimCode != null && claimCode.length() > 0) {
                String savedCode = AppSideBarFree.sharedPreferences.getString("claimcode", "");
                SharedPreferences.Editor editor;
                if (savedCode.length() > 0) {
                    if (!savedCode.equalsIgnoreCase(claimCode)) {
                        editor = AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", false);
                    } else {
                        editor = AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true);
                    }
                } else {
                    // The dialog is built on the checker's context, with a custom title view and a
                    // status line inside a vertical layout; it cannot be cancelled, so only "Done"
                    // closes it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(checker.context);
                    LinearLayout layout = new LinearLayout(checker.context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setLayoutParams(layoutParams);
                    layout.setGravity(Gravity.CLIP_VERTICAL);
                    layout.setPadding(30, 30, 30, 30);
                    TextView titleView = new TextView(checker.context);
                    titleView.setText("Redeemer promo code claim");
                    titleView.setPadding(40, 40, 40, 40);
                    titleView.setGravity(Gravity.LEFT);
                    titleView.setTextSize(20.0F);
                    TextView statusView = new TextView(checker.context);
                    statusView.setText("Unlocking Features..");
                    statusView.setAllCaps(true);
                    statusView.setTextSize(16.0F);
                    LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    statusParams.bottomMargin = 5;
                    layout.addView(statusView, statusParams);
                    AlertController.AlertParams params = builder.P;
                    params.mView = layout;
                    params.mCustomTitleView = titleView;
                    params.mCancelable = false;
                    UnlockDialogClickListener doneListener = new UnlockDialogClickListener(checker);
                    params.mPositiveButtonText = "Done";
                    params.mPositiveButtonListener = doneListener;
                    Dialog dialog = builder.create();
                    try {
                        dialog.show();
                        // currentStep is reset before the timer starts, which runs for one second
                        // per step plus one, ticking every second; with 4 steps that is 5000 ms in
                        // 1000 ms ticks. If show() throws, the error is printed, and the code is
                        // still stored and the unlock committed after the try.
                        int length = RedeemerChecker.steps.length;
                        RedeemerChecker.currentStep = 0;
                        new UnlockCountdownTimer(checker, (length + 1) * 1000, 1000L, layout).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppSideBarFree.sharedPreferences.edit().putString("claimcode", claimCode).commit();
                    editor = AppSideBarFree.sharedPreferences.edit().putBoolean("isappunlocked", true);
                }
                editor.commit();
            }
        }

        // Also covers the return from the overlay-permission screen: the switch stays unticked
        // without permission and otherwise follows the stored flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (!Settings.canDrawOverlays(this)) {
                chkEnableGesture.setChecked(false);
            } else {
                chkEnableGesture.setChecked(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
            }
        }
        startGestureService();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts BackgroundService with the "keyPreview" action, with the same foreground-service
     * split from API 26 as startGestureService.
     */
    public final void startBackgroundService() {
        Intent intent = new Intent(HomeActivity.this, BackgroundService.class);
        intent.setAction("keyPreview");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Shows a single-choice list of positions from sliderPosition_array, with the stored
     * "Galignement" index (8 by default) checked. Each tap commits its index at once, so the
     * choice is saved even without OK; OK then closes the dialog and calls startGestureService.
     */
    public final void showAlignmentDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.P.mIconId = R.mipmap.ic_launcher;
        String positionText = getString(R.string.txt_selectPosition);
        dialogBuilder.P.mTitle = positionText;

        Resources res = getApplicationContext().getResources();
        String[] sliderPositionValues = res.getStringArray(R.array.sliderPosition_array);

        int index = AppSideBarFree.sharedPreferences.getInt("Galignement", 8);

        final DialogInterface.OnClickListener singlePositonListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // which is the position of the tapped item in sliderPosition_array, so the stored
                // value is an index into that array.
                AppSideBarFree.sharedPreferences.edit().putInt("Galignement", which).commit();
            }
        };

        AlertController.AlertParams params = dialogBuilder.P;
        params.mItems = sliderPositionValues;
        params.mOnClickListener = singlePositonListener;
        params.mCheckedItem = index;
        params.mIsSingleChoice = true;

        String positiveText = getString(R.string.txt_Ok);

        dialogBuilder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startGestureService();
            }
        });

        dialogBuilder.show();
    }

    /**
     * Closes an open drawer first. Otherwise the first back press shows a toast and sets
     * backPressedOnce, and a later press goes to the dispatcher. The flag is never reset in this
     * class, so after the first toast each later back press with the drawer closed goes straight
     * to the dispatcher.
     */
    @Override
    public void onBackPressed() {
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            return;
        }
        if (!backPressedOnce) {
            Toast.makeText(HomeActivity.this, "Press back again to exit.", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    public boolean backPressedOnce = false;

    /**
     * Drawer items without their own case fall through to onOptionsItemSelected, so the About and
     * Rate entries work from both the drawer and the toolbar menu.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_unlock) {
            showUnlockPopup();
            return true;
        }
        if (item.getItemId() == R.id.nav_gesture_settings) {
            startActivity(new Intent(this, GestureSettingActivity.class));
            return true;
        }
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menuAbout) {
            AppUtils.showAbout(HomeActivity.this);
            return true;
        }

        if (id == R.id.menuRate) {
            AppUtils.rateApp(HomeActivity.this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Routes clicks from every row registered in onCreate by view id. The local intent and domains
     * are reused across cases and exist only for this call.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        String domains = "";
        switch (view.getId()) {
            case R.id.imgLeftDrawer:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.viewAlignment:
                // The alignment and column rows are gated the same way: pro or an earned reward
                // opens the dialog, a loaded rewarded ad is offered next, and otherwise the unlock
                // popup is shown.
                if (AppUtils.isProUnlocked() || rewardUnlocked) {
                    showAlignmentDialog();
                } else {
                    if (rewardedAd != null) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.P.mTitle = "Watch Reward Ad to use this option";
                        builder.P.mMessage = "Watch full reward ad video to use this option temporarily.";
                        builder.P.mIconId = R.mipmap.ic_launcher;
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only onUserEarnedReward sets rewardUnlocked, so closing the ad
                                // before the reward leaves the option locked, and nothing opens.
                                rewardedAd.show(HomeActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        rewardUnlocked = true;
                                        showAlignmentDialog();
                                    }
                                });
                            }
                        };
                        builder.P.mPositiveButtonText = "Watch Rewarded Video Ad";
                        builder.P.mPositiveButtonListener = onClickListener;
                        // Uses the platform's "No" string; a null listener just closes the dialog.
                        builder.P.mNegativeButtonText = builder.P.mContext.getText(android.R.string.no);
                        builder.P.mNegativeButtonListener = null;
                        builder.show();
                    } else {
                        showUnlockPopup();
                    }

                }
                break;
            case R.id.chkEnableGesture:
                // The switch has already toggled itself when this click arrives, so its current
                // state is committed unchanged; the row case below has to flip the switch first.
                AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", chkEnableGesture.isChecked()).commit();
                if (chkEnableGesture.isChecked()) {
                    enableBottomGesture();
                } else {
                    intent = new Intent(HomeActivity.this, BottomGestureService.class);
                    stopService(intent);
                }
                break;
            case R.id.viewEnableGesture:
                // Tapping the row outside the switch flips it by hand, then runs the same commit,
                // enable and stop path as the switch itself.
                chkEnableGesture.setChecked(!chkEnableGesture.isChecked());
                AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", chkEnableGesture.isChecked()).commit();
                if (chkEnableGesture.isChecked()) {
                    enableBottomGesture();
                } else {
                    intent = new Intent(HomeActivity.this, BottomGestureService.class);
                    stopService(intent);
                }
                break;
            // Each ad row opens the store listing for a fixed package name.
            case R.id.viewAd:
                domains = "com.example.redeemerfree";
                AppUtils.openStore(domains, HomeActivity.this);
                break;
            case R.id.viewAd2:
                domains = "com.example.simplescreenfilter";
                AppUtils.openStore(domains, HomeActivity.this);
                break;
            case R.id.viewAd3:
                domains = "com.example.touchlockfree";
                AppUtils.openStore(domains, HomeActivity.this);
                break;
            case R.id.viewChooseApps:


                // Shows AppListFragment through a hand-built transaction that adds it under its
                // class name, after setting the same dismissed and shownByMe flags a dialog
                // fragment's show() would set. The arguments mark button id 1 and the
                // "appDomainName" action.
                AppListFragment newFragment = new AppListFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("click_buttonid", 1);
                bundle.putString("current_action", "appDomainName");
                newFragment.setArguments(bundle);
                FragmentManager fragmentManager = fragments.host.fragmentManager;
                String fragmentTag = AppListFragment.class.getName();
                // Show the dialog fragment through a new transaction.
                newFragment.dismissed = false;
                newFragment.shownByMe = true;
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                transaction.doAddOp(0, newFragment, fragmentTag, 1);
                transaction.commitInternal(false);
                // On dismiss, the app count label is refreshed with the same rules as onCreate,
                // and BackgroundService is started whatever the count is.
                newFragment.dismissListener = new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        int appCount = AppRecord.getAll().size();
                        txtAppCount.setText(appCount + " Apps");
                        txtAppCount.setTextColor(Color.WHITE);
                        if (appCount == 0) {
                            txtAppCount.setText("Apps not selected");
                            txtAppCount.setTextColor(getResources().getColor(R.color.colorHighlight));
                        }
                        if (appCount == 1) {
                            txtAppCount.setText(appCount + " App");
                        }
                        startBackgroundService();
                    }
                };
                break;
            case R.id.viewChooseColumns:
                if (AppUtils.isProUnlocked() || rewardUnlocked) {
                    showColumnsDialog();
                } else {
                    if (rewardedAd != null) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.P.mTitle = "Watch Reward Ad to use this option";
                        builder.P.mMessage = "Watch full reward ad video to use this option temporarily.";
                        builder.P.mIconId = R.mipmap.ic_launcher;
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                rewardedAd.show(HomeActivity.this, new OnUserEarnedRewardListener() {
                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        rewardUnlocked = true;
                                        showColumnsDialog();
                                    }
                                });
                            }
                        };
                        builder.P.mPositiveButtonText = "Watch Rewarded Video Ad";
                        builder.P.mPositiveButtonListener = onClickListener;
                        builder.P.mNegativeButtonText = builder.P.mContext.getText(android.R.string.no);
                        builder.P.mNegativeButtonListener = null;
                        builder.show();
                    } else {
                        showUnlockPopup();
                    }
                }
                break;
            case R.id.viewChooseIconStyle:
                // Cycles Rounded to Square to Circle and back to Rounded, ignoring case; any other
                // stored value restarts the cycle at Rounded.
                String iconStyle = AppSideBarFree.sharedPreferences.getString("SidebarIconStyle", "Rounded");
                if (iconStyle.equalsIgnoreCase("Rounded")) {
                    AppSideBarFree.sharedPreferences.edit().putString("SidebarIconStyle", "Square").commit();
                    txtIconStyle.setText("Square");
                } else if (iconStyle.equalsIgnoreCase("Square")) {
                    iconStyle = "Circle";
                    AppSideBarFree.sharedPreferences.edit().putString("SidebarIconStyle", iconStyle).commit();
                    txtIconStyle.setText(iconStyle);
                } else {
                    iconStyle = "Rounded";
                    AppSideBarFree.sharedPreferences.edit().putString("SidebarIconStyle", iconStyle).commit();
                    txtIconStyle.setText(iconStyle);
                }
                break;
            case R.id.viewShowAppName:
                // Toggles between Yes and No; any stored value other than "No" (ignoring case)
                // becomes "No".
                String showAppName = "No";
                if (AppSideBarFree.sharedPreferences.getString("ShowAppName", "No").equalsIgnoreCase("No")) {
                    showAppName = "Yes";
                }
                AppSideBarFree.sharedPreferences.edit().putString("ShowAppName", showAppName).commit();
                txtShowAppName.setText(showAppName);
                break;
            case R.id.viewColor:

                // Opens the color picker preset to the stored colour, with the material palette as
                // presets, alpha, custom colours and shades enabled. The chosen colour comes back
                // through onColorSelected; dialog id 1001 is not checked there.
                int[] mColorChoices = com.jrummyapps.android.colorpicker.ColorPickerDialog.MATERIAL_COLORS;
                int selectedColor = AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(HomeActivity.this, R.color.colorAccent));
                DialogFragment colorPickerFragment = new com.jrummyapps.android.colorpicker.ColorPickerDialog();
                Bundle args = new Bundle();
                args.putInt("id", 1001);
                args.putInt("dialogType", 1);
                args.putInt("color", selectedColor);
                args.putIntArray("presets", mColorChoices);
                args.putBoolean("alpha", true);
                args.putBoolean("allowCustom", true);
                args.putBoolean("allowPresets", true);
                args.putInt("dialogTitle", R.string.cpv_default_title);
                args.putBoolean("showColorShades", true);
                args.putInt("colorShape", 1);
                colorPickerFragment.setArguments(args);
                colorPickerFragment.show(getFragmentManager(), "color-picker-dialog");
                break;
            default:
                break;
        }
    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Commits the colour, tints the swatch from the value just stored (so the fallback colour
        // is not used here), and calls startGestureService.
        AppSideBarFree.sharedPreferences.edit().putInt("GColor", color).commit();
        ColorUtils.setImageColor(imgColor, AppSideBarFree.sharedPreferences.getInt("GColor", ContextCompat.getColor(this, R.color.colorPrimaryDark)));
        startGestureService();
    }

    /**
     * Nothing is needed on dismiss, because a colour is saved only through onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Only updates the fields while a bar moves, so dragging does not commit once per step. The
     * setProgress calls in onCreate also reach this method and store the same values that were
     * just loaded.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarSize:
                gestureWidth = progress;
                break;
            case R.id.seekBarThickness:
                gestureHeight = progress;
                break;
            case R.id.seekBarTransparency:
                gestureTransparency = progress;
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Commits the released bar's value under its own key and calls startGestureService once per
     * drag; for example, releasing the thickness bar at 20 stores "Gheight" as 20.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBarSize:
                AppSideBarFree.sharedPreferences.edit().putInt("Gwidth", gestureWidth).commit();
                startGestureService();
                break;
            case R.id.seekBarThickness:
                AppSideBarFree.sharedPreferences.edit().putInt("Gheight", gestureHeight).commit();
                startGestureService();
                break;
            case R.id.seekBarTransparency:
                AppSideBarFree.sharedPreferences.edit().putInt("Gtransparency", gestureTransparency).commit();
                startGestureService();
                break;
        }
    }
}
