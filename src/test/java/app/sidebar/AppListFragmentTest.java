/*
 * Drives the app chooser fragment inside a bare AppCompat activity. Setup installs three
 * launchable fake apps and one without a launcher entry, saves one package through the notes
 * provider, adds the fragment with its arguments and counts dismissals. App loading runs on a
 * captured executor, so every test must call finishLoad before it reads any rows. rows and row
 * read the package names shown in a list's grid, and the tests check ordering, highlight colours,
 * stored records, the shortcut pick and closing.
 */
package app.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import data.AppRecord;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Runnable> background = new ArrayList<>();
	private AppCompatActivity host;
	private AppListFragment fragment;
	private int dismissals;

	@Before
	public void openChooser() {
		// AsyncTask work is queued into background instead of running. The fragment therefore
		// stays in its refreshing state until finishLoad drains the queue, which lets the first
		// test observe loading before it completes.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		// The install order differs from the order the test expects (gamma, then alpha before
		// beta), so the assertions check the list's own ordering rather than the install order.
		TestApps.install("com.example.beta", "beta", true);
		TestApps.install("com.example.alpha", "Alpha", true);
		TestApps.install("com.example.gamma", "gamma", true);
		// Service has no launcher activity and must be left out of the list.
		TestApps.install("com.example.service", "Service", false);
		// gamma is stored as already chosen before the fragment starts, so it has to appear first
		// and greyed.
		ContentValues saved = new ContentValues();
		saved.put("appDomainName", "com.example.gamma");
		app.getContentResolver().insert(NotesContentProvider.notesUri, saved);

		host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		fragment = new AppListFragment();
		android.os.Bundle bundle = new android.os.Bundle();
		// Button id 1 is what makes the shortcut and unpin tests use the keys 1_appselected,
		// 1_isshortcut and their is_pinned_1_ forms.
		bundle.putInt("click_buttonid", 1);
		bundle.putString("current_action", "appDomainName");
		fragment.setArguments(bundle);
		BackStackRecord transaction = new BackStackRecord(host.fragments.host.fragmentManager);
		transaction.doAddOp(0, fragment, AppListFragment.class.getName(), 1);
		transaction.commitInternal(false);
		// The listener is set after the commit but before the looper runs, so every dismissal
		// during a test is counted; each closing test expects exactly one.
		fragment.dismissListener = dialog -> dismissals++;
		// Running the main looper executes the pending add, which shows the dialog and queues the
		// first load into background.
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Runs queued tasks in first-in order until none remain, including tasks queued while others
	 * run. It then idles the main looper so results posted back from the loads reach the views.
	 */
	private void finishLoad() {
		while (!background.isEmpty()) {
			background.remove(0).run();
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Returns the package text of every child currently in the grid of the RecyclerView with
	 * listId, in display order; only children that are laid out are seen.
	 */
	private List<String> rows(int listId) {
		List<String> packages = new ArrayList<>();
		ViewGroup grid = ((androidx.recyclerview.widget.RecyclerView) fragment.rootView.findViewById(listId)).grid;
		for (int i = 0; i < grid.getChildCount(); i++) {
			packages.add(((TextView) grid.getChildAt(i).findViewById(R.id.txtAppDomain)).getText().toString());
		}
		return packages;
	}

	/**
	 * Finds a row by the position of its package in the main list. An absent package gives index
	 * -1, and getChildAt(-1) returns null, so the caller fails when it uses the result.
	 */
	private View row(String packageName) {
		return fragment.appsList.grid.getChildAt(rows(R.id.list).indexOf(packageName));
	}

	@Test
	public void listsLaunchableAppsSavedFirstAndPullReloads() {
		assertTrue(fragment.dialog.isShowing());
		assertTrue(fragment.appsRefresh.isRefreshing());
		finishLoad();
		assertFalse(fragment.appsRefresh.isRefreshing());
		List<String> rows = rows(R.id.list);
		assertEquals("com.example.gamma", rows.get(0));
		assertTrue(rows.indexOf("com.example.alpha") < rows.indexOf("com.example.beta"));
		assertFalse(rows.contains("com.example.service"));
		// Saved apps are drawn with a grey background.
		assertEquals(Color.GRAY, ((ColorDrawable) row("com.example.gamma").getBackground()).getColor());

		TestApps.install("com.example.delta", "delta", true);
		long now = SystemClock.uptimeMillis();
		// A down event followed by a long downward move at the same x acts as a pull to refresh;
		// the next assertion confirms that the move reached far enough to start a reload.
		fragment.appsRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		fragment.appsRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 2000, 0));
		assertTrue(fragment.appsRefresh.isRefreshing());
		finishLoad();
		assertTrue(rows(R.id.list).contains("com.example.delta"));
	}

	@Test
	public void tappingARowSavesOrRemovesTheApp() {
		finishLoad();
		// Tapping an unsaved row stores it after the existing gamma record, at index 1, and greys
		// it. Tapping the saved gamma then removes it, so the record count goes from 2 to 1.
		row("com.example.alpha").performClick();
		assertEquals(Color.GRAY, ((ColorDrawable) row("com.example.alpha").getBackground()).getColor());
		assertEquals("com.example.alpha", AppRecord.getAll().get(1).packageName);
		row("com.example.gamma").performClick();
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) row("com.example.gamma").getBackground()).getColor());
		assertEquals(1, AppRecord.getAll().size());
	}

	@Test
	public void shortcutPickIsStoredAndClosesTheDialog() {
		finishLoad();
		// beta gets a second activity that answers the create-shortcut action, so only beta should
		// appear in the shortcut list.
		TestApps.addActivity(new ComponentName("com.example.beta", "com.example.beta.NewShortcut"),
				"android.intent.action.CREATE_SHORTCUT", Intent.CATEGORY_DEFAULT);
		// Switching to shortcuts queues another background load, which finishLoad completes.
		fragment.rootView.findViewById(R.id.viewShortCuts).performClick();
		finishLoad();
		assertEquals(View.VISIBLE, fragment.shortcutsView.getVisibility());
		assertEquals(List.of("com.example.beta"), rows(R.id.listShortcuts));
		assertEquals("beta", ((TextView) ((androidx.recyclerview.widget.RecyclerView) fragment.rootView
				.findViewById(R.id.listShortcuts)).grid.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());

		((androidx.recyclerview.widget.RecyclerView) fragment.rootView.findViewById(R.id.listShortcuts)).grid.getChildAt(0)
				.performClick();
		// Picking the shortcut launches its activity for a result; the recorded intent is replayed
		// below with different outcomes.
		Intent asked = shadowOf(host).getNextStartedActivityForResult().intent;
		assertEquals("com.example.beta.NewShortcut", asked.getComponent().getClassName());
		// Neither a cancelled result nor a result delivered under a different request code stores
		// anything.
		shadowOf(host).receiveResult(asked, Activity.RESULT_CANCELED, new Intent());
		assertNull(AppSideBarFree.sharedPreferences.getString("1_appselected", null));
		host.onActivityResult((1 << 16) + 21, Activity.RESULT_OK, new Intent().putExtra("name", "x"));
		assertNull(AppSideBarFree.sharedPreferences.getString("1_appselected", null));

		// An OK result with a name stores the pick for button 1, marks it as a pinned shortcut,
		// and closes the dialog exactly once.
		shadowOf(host).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("name", "Inbox"));
		assertTrue(AppSideBarFree.sharedPreferences.getString("1_appselected", "").length() > 0);
		assertTrue(AppSideBarFree.sharedPreferences.getBoolean("is_pinned_1_isshortcut", false));
		assertFalse(fragment.dialog.isShowing());
		assertEquals(1, dismissals);

		fragment.rootView.findViewById(R.id.viewApplications).performClick();
		assertEquals(View.VISIBLE, fragment.appsView.getVisibility());
	}

	@Test
	public void unpinRemovesTheStoredShortcutAndCloses() {
		// All four keys for button 1 are seeded, and unpin must remove every one of them, leaving
		// the preferences empty.
		AppSideBarFree.sharedPreferences.edit().putString("1_appselected", "a").putBoolean("1_isshortcut", true)
				.putString("is_pinned_1_appselected", "a").putBoolean("is_pinned_1_isshortcut", true).commit();
		fragment.rootView.findViewById(R.id.viewUnpin).performClick();
		assertTrue(AppSideBarFree.sharedPreferences.getAll().isEmpty());
		assertFalse(fragment.dialog.isShowing());
		assertEquals(1, dismissals);
	}

	@Test
	public void closeButtonCloses() {
		fragment.rootView.findViewById(R.id.viewClose).performClick();
		assertFalse(fragment.dialog.isShowing());
		assertEquals(1, dismissals);
	}
}
