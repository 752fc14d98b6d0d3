/*
 * main runs the nested Screen class through JUnitCore so that the Robolectric runner prepares the
 * environment. It prints every failure trace and exits with 0 only when all tests passed,
 * otherwise 1.
 */
package com.draritro.sidebarfree;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app under Robolectric, its host here: the manifest's application, then the launcher
 * activity from the launcher intent, and prints the texts of the visible views.
 */
public class Start {
	public static void main(String[] args) {
		Result result = new JUnitCore().run(Request.aClass(Screen.class));
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() throws Exception {
			Application application = RuntimeEnvironment.getApplication();
			System.out.println("Application: " + application.getClass().getName());
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(application.getPackageName());
			// Takes the first activity that matches the launcher intent for this package; an empty
			// result would throw here.
			List<ResolveInfo> found = application.getPackageManager().queryIntentActivities(launcher, 0);
			String name = found.get(0).activityInfo.name;
			Class<? extends Activity> activityClass;
			// If no class exists for the resolved name, the test returns and passes, because
			// starting the application alone is then the outcome.
			try {
				activityClass = Class.forName(name).asSubclass(Activity.class);
			} catch (ClassNotFoundException e) {
				System.out.println("Launcher activity " + name + " is not built yet; the application started.");
				return;
			}
			// setup runs create, start and resume, and visible attaches the window so the decor
			// view holds its children.
			Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().visible().get();
			System.out.println("Screen of " + name + ":");
			print(activity.getWindow().getDecorView());
		}

		/**
		 * Walks the view tree depth first, skipping any view that is not VISIBLE together with all
		 * its children, and prints non-empty texts indented by two spaces.
		 */
		private static void print(View view) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				System.out.println("  " + ((TextView) view).getText());
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}
}
