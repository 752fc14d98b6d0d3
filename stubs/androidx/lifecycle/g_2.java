// Stand-in for the lifecycle library's ProcessLifecycleOwner: n is the process, k its lifecycle.
// It follows the application's activities: ON_START when the first one starts (the app comes to
// the foreground), ON_STOP when the last one stops. A host that starts a new application in the
// same process (Robolectric, for each test) starts the process lifecycle again with it.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import z0.d_2;
import z0.e_2;

public class g_2 implements e_2, Application.ActivityLifecycleCallbacks {
	public static final g_2 n = new g_2();

	public final c_2 k = new c_2(this) {
		@Override
		public void a(d_2 observer) {
			attach();
			super.a(observer);
		}
	};
	public Application application;
	public int startedActivities;

	public void attach() {
		Application current = ActivityThread.currentApplication();
		if (current != application) {
			application = current;
			k.observers.clear();
			k.started = false;
			startedActivities = 0;
			current.registerActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityPostStarted(Activity activity) {
		if (++startedActivities == 1) {
			k.d(c_2.b_2.ON_START);
		}
	}

	@Override
	public void onActivityPostStopped(Activity activity) {
		if (--startedActivities == 0) {
			k.d(c_2.b_2.ON_STOP);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
