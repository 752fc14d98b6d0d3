// Stand-in for the lifecycle library's ProcessLifecycleOwner, whose library is not served here.
// It follows the application's activities: ON_START when the first one starts (the app comes to
// the foreground), ON_STOP when the last one stops. A host that starts a new application in the
// same process (Robolectric, for each test) starts the process lifecycle again with it.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
	private static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

	private final LifecycleRegistry registry = new LifecycleRegistry(this) {
		@Override
		public void addObserver(LifecycleObserver observer) {
			attach();
			super.addObserver(observer);
		}
	};
	public Application application;
	public int startedActivities;

	public static ProcessLifecycleOwner get() {
		return instance;
	}

	@Override
	public Lifecycle getLifecycle() {
		return registry;
	}

	public void attach() {
		Application current = ActivityThread.currentApplication();
		if (current != application) {
			application = current;
			registry.observers.clear();
			registry.started = false;
			startedActivities = 0;
			current.registerActivityLifecycleCallbacks(this);
		}
	}

	@Override
	public void onActivityPostStarted(Activity activity) {
		if (++startedActivities == 1) {
			registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
		}
	}

	@Override
	public void onActivityPostStopped(Activity activity) {
		if (--startedActivities == 0) {
			// ON_STOP goes out at once, where the library waits a short delay to ride out
			// configuration changes.
			registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	/**
	 * No ON_RESUME or ON_PAUSE is sent, unlike the library.
	 */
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
