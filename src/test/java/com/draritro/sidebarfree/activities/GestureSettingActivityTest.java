/*
 * Tests the gesture settings screen: seek bars that save sizes and restart the gesture service
 * when a drag ends, a colour picker, an alignment list dialog, the enable switch with its
 * overlay-permission path, and leaving by toolbar or back key. Each check of a started or stopped
 * service consumes the next entry from the shadow application's queue, so the order of
 * assertGestureServiceStarted calls must match the order in which services were started.
 */
package com.draritro.sidebarfree.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;

import com.draritro.sidebarfree.AppSideBarFree;
import com.draritro.sidebarfree.R;
import com.draritro.sidebarfree.services.BottomGestureService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class GestureSettingActivityTest {
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	private static GestureSettingActivity open() {
		return Robolectric.buildActivity(GestureSettingActivity.class).setup().get();
	}

	/**
	 * Consumes one started-service intent and fails unless it targets BottomGestureService; if
	 * nothing was started, the next intent is null and the test fails.
	 */
	private void assertGestureServiceStarted() {
		Intent started = app.getNextStartedService();
		assertEquals(BottomGestureService.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void opensWithToolbarAndSeekBarsAndSavesAWhenADragEnds() {
		// Gheight is seeded to 12 so the thickness bar's initial progress proves that the stored
		// value is read.
		AppSideBarFree.sharedPreferences.edit().putInt("Gheight", 12).commit();
		GestureSettingActivity activity = open();
		assertNotNull(activity.getActionBar());
		assertNotNull(((android.widget.Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());
		assertEquals(activity.screenWidth, activity.seekBarSize.getMax());
		assertEquals(50, activity.seekBarThickness.getMax());
		assertEquals(100, activity.seekBarTransparency.getMax());
		assertEquals(12, activity.seekBarThickness.getProgress());

		// Progress alone saves nothing. The value is stored and the service restarted only at
		// onStopTrackingTouch.
		activity.onProgressChanged(activity.seekBarThickness, 20, true);
		activity.onStopTrackingTouch(activity.seekBarThickness);
		assertEquals(20, AppSideBarFree.sharedPreferences.getInt("Gheight", 0));
		assertGestureServiceStarted();
		activity.onProgressChanged(activity.seekBarSize, 400, true);
		activity.onStopTrackingTouch(activity.seekBarSize);
		assertEquals(400, AppSideBarFree.sharedPreferences.getInt("Gwidth", 0));
		assertGestureServiceStarted();

		// A seek bar the activity does not own saves nothing and starts no service, so the queue
		// stays empty.
		SeekBar unknown = new SeekBar(activity);
		activity.onProgressChanged(unknown, 3, true);
		activity.onStopTrackingTouch(unknown);
		assertNull(app.getNextStartedService());
	}

	@Test
	public void colourRowPicksAndSavesAColour() {
		GestureSettingActivity activity = open();
		// The click adds a dialog fragment, and executing the pending transactions makes it
		// findable by its tag.
		activity.findViewById(R.id.viewColor).performClick();
		activity.getFragmentManager().executePendingTransactions();
		DialogFragment picker = (DialogFragment) activity.getFragmentManager().findFragmentByTag("color-picker-dialog");
		// The swatches sit beside the dialog's custom frame, so the search starts from that
		// frame's parent.
		ViewGroup swatches = (ViewGroup) picker.getDialog().findViewById(android.R.id.custom).getParent();
		ViewGroup row = findSwatches(swatches);
		// The first swatch's colour is stored as GColor and applied as an SRC_ATOP tint on the
		// preview, and the picker closes.
		row.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();

		assertEquals(0xFFF44336, AppSideBarFree.sharedPreferences.getInt("GColor", 0));
		ImageView preview = activity.findViewById(R.id.imgColor);
		assertEquals(new PorterDuffColorFilter(0xFFF44336, android.graphics.PorterDuff.Mode.SRC_ATOP),
				preview.getColorFilter());
		assertFalse(picker.getDialog() != null && picker.getDialog().isShowing());
		assertGestureServiceStarted();
	}

	/**
	 * Depth-first search that returns the first nested ViewGroup with exactly 13 children,
	 * checking each group before descending into it; returns null if there is none.
	 */
	private static ViewGroup findSwatches(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ViewGroup) {
				ViewGroup inner = (ViewGroup) child;
				if (inner.getChildCount() == 13) {
					return inner;
				}
				ViewGroup found = findSwatches(inner);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void alignmentDialogSavesThePositionAndRestartsTheService() {
		GestureSettingActivity activity = open();
		activity.findViewById(R.id.viewAlignment).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = findList((ViewGroup) dialog.getWindow().getDecorView());
		// The list has 9 positions with position 8 checked at first. A click saves immediately, so
		// Galignement is already 3 before the positive button is pressed.
		assertEquals(9, list.getCount());
		assertEquals(8, list.getCheckedItemPosition());
		list.performItemClick(list.getChildAt(3), 3, 3);
		assertEquals(3, AppSideBarFree.sharedPreferences.getInt("Galignement", 8));
		// The positive button then only closes the dialog and restarts the service.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertGestureServiceStarted();
	}

	/**
	 * Depth-first search for the first ListView; returns null if the tree has none.
	 */
	private static ListView findList(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof ListView) {
				return (ListView) child;
			}
			if (child instanceof ViewGroup) {
				ListView found = findList((ViewGroup) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void enablingWithoutOverlayPermissionAsksForIt() {
		// Without overlay permission, the click saves bottomgesture as true but leaves the switch
		// off and asks for permission through a dialog.
		ShadowSettings.setCanDrawOverlays(false);
		GestureSettingActivity activity = open();
		Switch toggle = activity.findViewById(R.id.chkEnableGesture);
		toggle.performClick();
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
		assertFalse(toggle.isChecked());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());

		// Once permission is granted, a result with request code 1234 and no data turns the switch
		// on.
		ShadowSettings.setCanDrawOverlays(true);
		activity.onActivityResult(1234, 0, null);
		assertTrue(toggle.isChecked());
	}

	@Test
	public void enableRowWithPermissionStartsAndStopsTheService() {
		ShadowSettings.setCanDrawOverlays(true);
		GestureSettingActivity activity = open();
		View row = activity.findViewById(R.id.viewEnableGesture);
		// Each row click toggles the switch: turning it on saves true and starts the service, and
		// turning it off saves false and stops the service.
		row.performClick();
		assertTrue(((Switch) activity.findViewById(R.id.chkEnableGesture)).isChecked());
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false));
		assertGestureServiceStarted();
		row.performClick();
		assertFalse(AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", true));
		assertEquals(BottomGestureService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void backLeavesTheScreen() {
		GestureSettingActivity activity = open();
		activity.findViewById(R.id.imgLeftDrawer).performClick();
		assertTrue(activity.isFinishing());

		activity = open();
		// Both key events are sent because an activity handles the back key on key up.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
