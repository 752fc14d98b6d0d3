/*
 * Drives the gesture-handle service, the floating panel service and the scheduled job under
 * Robolectric. Each test checks which views the services add to the window manager and which
 * services and activities they start or stop. Settings go into AppSideBarFree.sharedPreferences
 * before a service is built, and saved apps go in through the notes provider. The main looper is
 * advanced by set amounts of time to reach the panel's timed hide and self-stop. Overlay
 * permission is granted before every test, and only the permission test takes it away again.
 */
package com.draritro.sidebarfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.TestApps;
import com.draritro.sidebarfree.contentproviders.NotesContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import data.AppRecord;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Without this grant, both services refuse to add any window, as noOverlay shows.
	 */
	@Before
	public void grantOverlay() {
		ShadowSettings.setCanDrawOverlays(true);
	}

	/**
	 * Lists the views currently added through the application's window manager shadow. An empty
	 * list means nothing is on screen.
	 */
	private List<View> windowViews() {
		ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		return windowManager.getViews();
	}

	/**
	 * Saves only the package name, which is enough for the panel and AppRecord to list the app.
	 */
	private static void save(String packageName) {
		ContentValues values = new ContentValues();
		values.put("appDomainName", packageName);
		AppSideBarFree.appContext.getContentResolver().insert(NotesContentProvider.notesUri, values);
	}

	@Test
	public void gestureHandleFollowsTheSettingsAndFlingOpensThePanel() {
		// The assertions expect Gheight as the handle's width (20) and Gwidth as its height (200).
		// Gtransparency 50 gives alpha 0.5, and Galignement 4 gives left and centre gravity with
		// the left back-gesture drawable.
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", true).putInt("Gwidth", 200)
				.putInt("Gheight", 20).putInt("Gtransparency", 50).putInt("Galignement", 4).putInt("GColor", 0xFF00FF00)
				.commit();
		ServiceController<BottomGestureService> controller = Robolectric.buildService(BottomGestureService.class).create()
				.startCommand(0, 1);
		BottomGestureService service = controller.get();
		Notification notification = shadowOf(service).getLastForegroundNotification();
		// The service runs in the foreground, and its notification's channel must already be
		// registered with the NotificationManager.
		assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));

		assertEquals(1, windowViews().size());
		View handle = windowViews().get(0);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) handle.getLayoutParams();
		assertEquals(20, params.width);
		assertEquals(200, params.height);
		assertEquals(Gravity.LEFT | Gravity.CENTER, params.gravity);
		assertEquals(0.5f, handle.getAlpha(), 0.001f);
		assertEquals(shadowOf(app.getDrawable(R.drawable.back_gesture_left)).getCreatedFromResId(),
				shadowOf(handle.getBackground()).getCreatedFromResId());

		// A downward drag from y 10 to y 150 within 20 ms on the handle starts the panel service.
		long now = SystemClock.uptimeMillis();
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 10, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 5, 60, 0));
		handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5, 150, 0));
		assertEquals(BackgroundService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		// Turning the setting off and sending a second start command removes the handle, so the
		// same running service reads the setting again on each start.
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", false).commit();
		controller.startCommand(0, 2);
		assertTrue(windowViews().isEmpty());
	}

	@Test
	public void noHandleOrPanelWithoutOverlayPermission() {
		// Without overlay permission the gesture service adds nothing and shows the
		// floatingPermission toast, and the panel service stops itself.
		ShadowSettings.setCanDrawOverlays(false);
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", true).commit();
		Robolectric.buildService(BottomGestureService.class).create().startCommand(0, 1);
		assertTrue(windowViews().isEmpty());
		assertEquals(app.getString(R.string.txt_floatingPermission), ShadowToast.getTextOfLatestToast());
		BackgroundService panel = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).get();
		assertTrue(windowViews().isEmpty());
		assertTrue(shadowOf(panel).isStoppedBySelf());
	}

	@Test
	public void panelListsSavedAppsAndATapLaunchesOne() {
		TestApps.install("com.example.notes", "Notes", true);
		TestApps.install("com.example.mail", "Mail", true);
		// Three apps are saved but only two are installed. AppRecord lists two rows once the panel
		// is built, so building it removed one saved row.
		save("com.example.notes");
		save("com.example.mail");
		save("com.example.gone");
		// Two columns, square icons (corner radius 0), visible names, and Galignement 0 for bottom
		// and centre gravity. GColor fills the top card's background.
		AppSideBarFree.sharedPreferences.edit().putInt("SidebarColumnsCount", 2).putString("SidebarIconStyle", "Square")
				.putString("ShowAppName", "Yes").putInt("Galignement", 0).putInt("GColor", 0xFF112233).commit();
		ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class).create()
				.startCommand(0, 1);
		BackgroundService service = controller.get();

		assertEquals(1, windowViews().size());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((WindowManager.LayoutParams) windowViews().get(0).getLayoutParams()).gravity);
		assertEquals(0xFF112233, ((GradientDrawable) service.topCard.getBackground()).getColor().getDefaultColor());
		ViewGroup grid = service.noteList.grid;
		assertEquals(2, service.noteList.grid.getColumnCount());
		assertEquals(3, grid.getChildCount());
		View first = grid.getChildAt(0);
		assertEquals("Notes", ((TextView) first.findViewById(R.id.txtAppName)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.txtAppName).getVisibility());
		assertEquals(0f, ((GradientDrawable) first.findViewById(R.id.viewIconCardView).getBackground()).getCornerRadius(), 0f);
		assertEquals(2, AppRecord.getAll().size());

		// Tapping an icon launches that app's package, and within 300 ms the panel stops its
		// service.
		first.findViewById(R.id.viewIconCardView).performClick();
		Intent launched = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.notes", launched.getComponent().getPackageName());
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void previewHidesThePanelAndStopsTheService() {
		// With the keyPreview action the panel is hidden by 1600 ms but the service keeps running
		// until 3600 ms. Destroying the service then removes the window.
		ServiceController<BackgroundService> controller = Robolectric.buildService(BackgroundService.class,
				new Intent().setAction("keyPreview")).create().startCommand(0, 1);
		BackgroundService service = controller.get();
		assertEquals(1, windowViews().size());
		ShadowLooper.idleMainLooper(1600, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, service.floatingView.getVisibility());
		assertFalse(shadowOf(service).isStoppedBySelf());
		ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertTrue(shadowOf(service).isStoppedBySelf());
		controller.destroy();
		assertTrue(windowViews().isEmpty());
	}

	@Test
	public void panelHidesItselfAfterItsDuration() {
		BackgroundService service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).get();
		// Still visible at 4500 ms and gone, with the service stopped, by 5500 ms, so the timed
		// hide falls between the two.
		ShadowLooper.idleMainLooper(4500, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, service.floatingView.getVisibility());
		ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, service.floatingView.getVisibility());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void aTouchOutsideHidesThePanel() {
		BackgroundService service = Robolectric.buildService(BackgroundService.class).create().startCommand(0, 1).get();
		long now = SystemClock.uptimeMillis();
		// A touch outside the panel is consumed, and within 300 ms the panel is hidden and its
		// service stopped.
		assertTrue(service.floatingView.dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 500, 500, 0)));
		ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, service.floatingView.getVisibility());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void jobStartsOrStopsTheGestureService() {
		// onStartJob always returns false here. It starts the gesture service while bottomgesture
		// is on, and stops it and starts nothing while it is off.
		ScheduleNotesJobService job = Robolectric.setupService(ScheduleNotesJobService.class);
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", true).commit();
		assertFalse(job.onStartJob(null));
		assertEquals(BottomGestureService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		AppSideBarFree.sharedPreferences.edit().putBoolean("bottomgesture", false).commit();
		job.onStartJob(null);
		assertEquals(BottomGestureService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
