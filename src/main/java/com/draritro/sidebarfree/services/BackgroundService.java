/*
 * Shows a floating panel of app icons as an overlay window, colours and places it from shared
 * preferences, and removes it after a timeout, an icon click or a preview delay. onStartCommand
 * builds the window and posts hideRunnable. animateIn and animateOut play the card's entry and
 * exit animations, chosen by the "Galignement" setting. The timeout, icon-click and preview paths
 * each run animateOut and call stopSelf after a short delay, and onDestroy then removes the
 * window. floatingView, topCard, the two animations and handler are shared across these methods,
 * so animateIn and animateOut depend on topCard having been set by onStartCommand.
 */
package com.draritro.sidebarfree.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sidebar.list.AppIconAdapter;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;

import data.AppRecord;

import listeners.AnimationEndListener;
import listeners.CardClickListener;
import listeners.PanelTouchListener;

public class BackgroundService extends Service {
    /**
     * Obtained in onStartCommand and used again by onDestroy to remove floatingView.
     */
    public WindowManager windowManager;
    /**
     * Root view of the overlay. When it is non-null, a panel from an earlier start may still be
     * attached.
     */
    public View floatingView;
    public RecyclerView noteList;
    public AppIconAdapter noteAdapter;
    public CardView topCard;
    /**
     * Bound to the looper of the thread that creates the service. hideRunnable is posted here so
     * that onDestroy and a repeated start can cancel it.
     */
    public Handler handler = new Handler();

    /**
     * Rebuilt on every start. Only the instance posted on handler can be cancelled through
     * removeCallbacks.
     */
    public Runnable hideRunnable;
    /**
     * Both animations are kept in fields so that animateIn and animateOut can cancel whichever one
     * is still running before starting their own.
     */
    public Animation entryAnimation;
    public Animation exitAnimation;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, "com.draritro.sidebarfree.notifchannelfloating")
                    .setSmallIcon(R.drawable.fully_trans)
                    .setContentText(getString(R.string.app_name))
                    .setContentTitle("Open any app.")
                    .build();
            // On API 26+, BottomGestureService starts this service with startForegroundService,
            // which requires this call. It runs before the permission check, so the refusing path
            // also enters the foreground.
            startForeground(94444, notification);
        }
        // Without overlay permission (API 23+), only a toast is shown, no view is added and the
        // service stops.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Toast.makeText(getApplicationContext(),getString(R.string.txt_floatingPermission),Toast.LENGTH_LONG).show();
                stopSelf();
                return START_NOT_STICKY;
            }
        }
        // Unless only previewing, the panel hides itself after "durationseconds"; hideRunnable is
        // posted for it once it is built below.
        long hideDelay = -1;
        // "durationseconds" of 5 gives 5000 ms. If the extra "action_preview_only" is true,
        // hideDelay stays -1 and no auto-hide is scheduled.
        if (!(intent.getExtras() != null && intent.getExtras().getBoolean("action_preview_only", false))) {
            hideDelay = AppSideBarFree.sharedPreferences.getInt("durationseconds", 5) * 1000L;
        }
        // A repeated start replaces the current panel. The old view is removed and its pending
        // hide callback cancelled before a new view is inflated.
        // removeView throws when the old view was never added; the catch absorbs that, as in
        // onDestroy.
        if (floatingView != null && windowManager != null) {
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
            }
            // Cancels the previous start's timeout so it cannot close the new panel.
            handler.removeCallbacks(hideRunnable);
        }

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params;
            // API 26+ requires TYPE_APPLICATION_OVERLAY for app overlays, and earlier versions use
            // TYPE_SYSTEM_ERROR. FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the
            // windows behind it. FLAG_WATCH_OUTSIDE_TOUCH still reports those touches to the view
            // as ACTION_OUTSIDE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                        PixelFormat.TRANSLUCENT);
            } else {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                        PixelFormat.TRANSLUCENT);
            }
            floatingView = inflater.inflate(R.layout.floating, null);
            floatingView.setOnTouchListener(new PanelTouchListener(this));
            topCard = floatingView.findViewById(R.id.viewTop);
            topCard.setCardBackgroundColor(AppSideBarFree.sharedPreferences.getInt("GColor", getResources().getColor(R.color.colorWhite)));
            // Stored as a percentage: 100 gives alpha 1.0f, and 40 gives 0.4f.
            topCard.setAlpha(AppSideBarFree.sharedPreferences.getInt("transparency", 100) / 100.0f);
            topCard.setOnClickListener(new CardClickListener(this));

            // Codes 0–8 each pick an edge and a position on it, with 7 (right, centred) as the
            // default. Codes 0–2 are on the bottom, 3–5 mostly on the left and 6–8 on the right. A
            // code outside 0–8 keeps the gravity set by the LayoutParams constructor.
            switch (AppSideBarFree.sharedPreferences.getInt("Galignement", 7)) {
                case 0:
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                    break;
                case 1:
                case 5:
                    params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    break;
                case 2:
                case 8:
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                case 3:
                    params.gravity = Gravity.TOP | Gravity.LEFT;
                    break;
                case 4:
                    params.gravity = Gravity.LEFT | Gravity.CENTER;
                    break;
                case 6:
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 7:
                    params.gravity = Gravity.RIGHT | Gravity.CENTER;
                    break;
            }
            // Icons come from AppRecord.getAll(). The PanelClickListener passed here closes the
            // panel when an icon is clicked.
            noteAdapter = new AppIconAdapter(getApplicationContext(), AppRecord.getAll(), new PanelClickListener());

            noteList = floatingView.findViewById(R.id.viewNoteList);
            // Number of grid columns, 1 by default, which gives a single vertical list.
            int columnCount = AppSideBarFree.sharedPreferences.getInt("SidebarColumnsCount", 1);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
            noteList.setLayoutManager(gridLayoutManager);
            noteList.setAdapter(noteAdapter);

            // animateIn must run after this call and after topCard is set above, because it
            // animates topCard.
            windowManager.addView(floatingView, params);
            animateIn();

        } catch (Exception e) {
        }

        // Built even if the try block above failed. When it runs, it starts the 190 ms exit
        // animation and calls stopSelf 250 ms later, so the animation can finish before onDestroy
        // removes the view.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                animateOut(BackgroundService.this);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                }, 250);
            }
        };
        // A value of -1 means preview-only: nothing is scheduled, and the panel stays until it is
        // closed another way.
        if (hideDelay >= 0) {
            handler.postDelayed(hideRunnable, hideDelay);
        }

        // The "keyPreview" action adds its own fixed close: the exit animation starts after 1500
        // ms and the service stops 2000 ms after that. These callbacks run on new Handler objects,
        // so removing callbacks from handler does not cancel them.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("keyPreview")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BackgroundService.animateOut(BackgroundService.this);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf();
                        }
                    }, 2000);
                }
            }, 1500);
        }

        // After killing the service, the system does not recreate it; a new start intent is
        // needed.
        return START_NOT_STICKY;
    }

    /**
     * Runs only when "animatepanel" is true, which is the default. Cancelling both animations and
     * clearing topCard's animation first stops anything still running before the new entry starts.
     */
    public final void animateIn() {
        if (AppSideBarFree.sharedPreferences.getBoolean("animatepanel", true)) {
            if (entryAnimation != null) entryAnimation.cancel();
            if (exitAnimation != null) exitAnimation.cancel();
            topCard.setAnimation(null);
            // This is the fallback for alignment codes outside 0–8. The switch below replaces it
            // for codes 3–8 and reloads the same resource for codes 0–2.
            entryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.niche_entry);
            switch (AppSideBarFree.sharedPreferences.getInt("Galignement", 7)) {
                case 0:
                case 1:
                case 2:
                    entryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.niche_entry);
                    break;
                case 3:
                case 4:
                case 5:
                    entryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.daabi_entry);
                    break;
                case 6:
                case 7:
                case 8:
                    entryAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.jamani_entry);
                    break;

            }
            // A fixed 200 ms replaces whatever duration the animation resource declares.
            entryAnimation.setDuration(200);
            topCard.startAnimation(entryAnimation);
        }
    }

    /**
     * Called with the service from the hide timer, the icon click and the preview timer. When
     * "animatepanel" is false it does nothing, and the caller's delayed stopSelf still removes the
     * view, without animation.
     */
    public static void animateOut(BackgroundService context) {
        //ANIMATION
        if (AppSideBarFree.sharedPreferences.getBoolean("animatepanel", true)) {
            if (context.entryAnimation != null) context.entryAnimation.cancel();
            if (context.exitAnimation != null) context.exitAnimation.cancel();
            context.topCard.setAnimation(null);
            context.exitAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.niche_exit);

            switch (AppSideBarFree.sharedPreferences.getInt("Galignement", 7)) {
                case 0:
                case 1:
                case 2:
                    context.exitAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.niche_exit);
                    break;
                case 3:
                case 4:
                case 5:
                    context.exitAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.daabi_exit);
                    break;
                case 6:
                case 7:
                case 8:
                    context.exitAnimation = AnimationUtils.loadAnimation(context.getApplicationContext(), R.anim.jamni_exit);
                    break;

            }
            // 190 ms is shorter than the 250 ms that the hide timer and the icon click wait before
            // calling stopSelf.
            context.exitAnimation.setDuration(190);
            // AnimationEndListener is given the service so that it can act when the exit animation
            // ends.
            context.exitAnimation.setAnimationListener(new AnimationEndListener(context));
            context.topCard.startAnimation(context.exitAnimation);
        }
    }

    /**
     * As an inner class it calls the enclosing service's stopSelf. Each icon click closes the
     * panel the same way hideRunnable does.
     */
    public class PanelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BackgroundService.animateOut(BackgroundService.this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopSelf();
                }
            }, 250);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleans up whichever close path called stopSelf: the overlay is detached and the pending
        // timeout on handler is dropped.
        try {
            if (floatingView != null) windowManager.removeView(floatingView);
            if (handler != null) handler.removeCallbacks(hideRunnable);
        } catch (Exception e) {
        }
    }

    
}
