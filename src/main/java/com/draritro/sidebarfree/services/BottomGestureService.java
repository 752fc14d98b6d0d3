/*
 * Keeps a thin, tinted strip at a screen edge as an overlay while the "bottomgesture" setting is
 * on, and removes it when the setting is off. Each call to onStartCommand rebuilds the strip. It
 * drops any earlier view, sizes and places the new one from "Gwidth", "Gheight", "Galignement" and
 * "Gtransparency", and attaches touch and click listeners. The service also implements the
 * GestureDetector callbacks, and a fling starts BackgroundService to show the app panel. It runs
 * in the foreground on API 26+ and asks to be restarted while the setting is on.
 */
package com.draritro.sidebarfree.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;

import androidx.core.graphics.drawable.DrawableCompat;

import listeners.GestureClickListener;
import listeners.GestureTouchListener;

import androidx.appcompat.content.res.AppCompatResources;

public class BottomGestureService extends Service implements GestureDetector.OnGestureListener {
    public WindowManager windowManager;
    /**
     * The strip currently shown, if any. The field is not cleared after removal, so
     * removeGestureView may try to remove the same view again.
     */
    public View gestureView;
    public GestureDetector gestureDetector;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, "com.draritro.sidebarfree.notifchannelfloating")
                    .setContentTitle(getString(R.string.app_name) + " is running..")
                    .setSmallIcon(R.drawable.ic_gesture)
                    .setContentText("Long press to hide this notification.")
                    .build();
            // Uses the same notification id as onCreate, so this call updates the existing
            // notification rather than adding a second one.
            startForeground (79864, notification);
        }

        if (AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission, only a toast is shown and the service stays in the
                // foreground without stopping. The view is removed only if showing the toast
                // throws.
                if (!Settings.canDrawOverlays(getApplicationContext())){
                    try {
                        Toast.makeText(getApplicationContext(), getString(R.string.txt_floatingPermission), Toast.LENGTH_LONG).show();
                    } catch (Exception e){
                        removeGestureView();
                    }
                    return START_NOT_STICKY;
                }
            }
            // Removes the strip from an earlier start so that repeated starts do not stack views.
            removeGestureView();
            
            final Context context = getApplicationContext();
            try {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params;
                // The defaults are 300 by 15 pixels. Codes 0–2 give a horizontal bar. For codes
                // 3–8 the two values swap into a vertical bar, for example 15 wide and 300 tall. A
                // code outside 0–8 keeps 300 by 15 and the right-edge drawable.
                int width = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
                int height = AppSideBarFree.sharedPreferences.getInt("Gheight", 15);
                int drawable = R.drawable.back_gesture_right;
                switch (AppSideBarFree.sharedPreferences.getInt("Galignement", 7)){
                    case 0:
                    case 1:
                    case 2:
                        width = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
                        height = AppSideBarFree.sharedPreferences.getInt("Gheight", 15);
                        drawable = R.drawable.back_gesture_bottom;
                        break;
                    case 3:
                    case 4:
                    case 5:
                        width = AppSideBarFree.sharedPreferences.getInt("Gheight", 15);
                        height = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
                        drawable = R.drawable.back_gesture_left;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        width = AppSideBarFree.sharedPreferences.getInt("Gheight", 15);
                        height = AppSideBarFree.sharedPreferences.getInt("Gwidth", 300);
                        // Codes 6–8 keep the right-edge drawable chosen as the default above.
                        break; 
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // FLAG_NOT_FOCUSABLE leaves key input with the window behind the strip. The
                    // other flags and the window type match the BackgroundService panel.
                    params = new WindowManager.LayoutParams(
                            width,
                            height,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                            PixelFormat.TRANSLUCENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            width,
                            height,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                            PixelFormat.TRANSLUCENT);
                }
                // For codes 0–8 this is overwritten by the alignment switch below; only other
                // codes keep bottom centre.
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
                gestureView = inflater.inflate(R.layout.bottom_gesture_floating, null);

                // Touch and click handling is delegated to listeners that receive the service.
                gestureView.setOnTouchListener(new GestureTouchListener(this));
                gestureView.setOnClickListener(new GestureClickListener(this));

                Drawable backselect = DrawableCompat.wrap(AppCompatResources.getDrawable(context, drawable));
                // The tint colour comes from "GColor", white by default, applied to the wrapped
                // drawable chosen above.
                DrawableCompat.setTint(backselect, AppSideBarFree.sharedPreferences.getInt("GColor", getResources().getColor(R.color.colorWhite)));
                gestureView.setBackground(backselect);


                switch (AppSideBarFree.sharedPreferences.getInt("Galignement", 7)){
                    case 0:
                        params.gravity= Gravity.BOTTOM| Gravity.CENTER;
                        break;
                    case 1:
                    case 5:
                        params.gravity= Gravity.BOTTOM| Gravity.LEFT;
                        break;
                    case 2:
                    case 8:
                        params.gravity= Gravity.RIGHT| Gravity.BOTTOM;
                        break;
                    case 3:
                        params.gravity= Gravity.TOP| Gravity.LEFT;
                        break;
                    case 4:
                        params.gravity= Gravity.LEFT| Gravity.CENTER;
                        break;
                    case 6:
                        params.gravity= Gravity.RIGHT| Gravity.TOP;
                        break;
                    case 7:
                        params.gravity= Gravity.RIGHT| Gravity.CENTER;
                        break;
                }
                // Converts the percentage to alpha; for example, 60 gives 0.6f.
                gestureView.setAlpha(AppSideBarFree.sharedPreferences.getInt("Gtransparency", 100)/100.0f);
                // Any exception while building or adding the view is swallowed, which leaves no
                // strip while the service keeps running.
                windowManager.addView(gestureView, params);
            } catch (Exception e){

            }
        } else {

            // With the setting off, the strip is removed. The service does not stop itself here
            // and does not ask to be restarted.
            removeGestureView();
            return START_NOT_STICKY;
        }
        // START_STICKY asks the system to recreate the service after it is killed. That re-runs
        // onStartCommand with a null intent, which this method never reads.
        return START_STICKY;
    }

    /**
     * Removes the strip only when both the view and the window manager exist. The exception thrown
     * for a view that is not attached is ignored.
     */
    public final void removeGestureView() {
        try {
            if (gestureView != null && windowManager != null) windowManager.removeView(gestureView);
        } catch (Exception e){

        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new Notification.Builder(this, "com.draritro.sidebarfree.notifchannelfloating")
                    .setContentTitle(getString(R.string.app_name) + " is running..")
                    .setSmallIcon(R.drawable.ic_gesture)
                    .setContentText("Long press to hide this notification.")
                    .build();
            startForeground (79864, notification);
        }
        // With this service as the listener, the detector's callbacks arrive in the methods below.
        gestureDetector = new GestureDetector(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeGestureView();
    }

    /**
     * This callback and the other empty ones do nothing, and returning false reports the event as
     * not consumed.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }
    /**
     * Any fling opens the panel, whatever its direction or speed. On API 26+ it uses
     * startForegroundService, which BackgroundService matches with its own startForeground call.
     * Returning false reports the fling as not consumed.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        Intent intent = new Intent(this, BackgroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        }else {
            startService(intent);
        }
        return false;
    }
}
