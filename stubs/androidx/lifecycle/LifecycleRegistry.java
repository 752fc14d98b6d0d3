// Stand-in for the lifecycle library's LifecycleRegistry: addObserver adds an observer through its
// generated <Class>_LifecycleAdapter and brings it up to the current state; handleLifecycleEvent
// sends an event to every observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
	public final LifecycleOwner owner;
	public final List<GeneratedAdapter> observers = new ArrayList<>();
	public boolean started;

	public LifecycleRegistry(LifecycleOwner owner) {
		this.owner = owner;
	}

	@Override
	public void addObserver(LifecycleObserver observer) {
		GeneratedAdapter adapter;
		try {
			adapter = (GeneratedAdapter) Class.forName(observer.getClass().getName() + "_LifecycleAdapter")
					.getConstructor(observer.getClass()).newInstance(observer);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass().getName(), e);
		}
		observers.add(adapter);
		send(adapter, Event.ON_CREATE);
		if (started) {
			send(adapter, Event.ON_START);
		}
	}

	/**
	 * Nothing is removed here, so the observer keeps getting events, unlike the library.
	 */
	@Override
	public void removeObserver(LifecycleObserver observer) {
	}

	@Override
	public State getCurrentState() {
		// Only CREATED or STARTED; RESUMED and DESTROYED are never reported, unlike the library.
		return started ? State.STARTED : State.CREATED;
	}

	public void handleLifecycleEvent(Event event) {
		started = event == Event.ON_START || (started && event != Event.ON_STOP);
		for (GeneratedAdapter adapter : new ArrayList<>(observers)) {
			send(adapter, event);
		}
	}

	private void send(GeneratedAdapter adapter, Event event) {
		adapter.callMethods(owner, event, false, null);
		adapter.callMethods(owner, event, true, null);
	}
}
