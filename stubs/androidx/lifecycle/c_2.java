// Stand-in for the lifecycle library's Lifecycle and LifecycleRegistry: a(observer) adds an
// observer through its generated <Class>_LifecycleAdapter and brings it up to the current state;
// d(event) sends an event to every observer.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

import z0.d_2;
import z0.e_2;

public class c_2 {
	public enum b_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

	public final e_2 owner;
	public final List<androidx.lifecycle.b_2> observers = new ArrayList<>();
	public boolean started;

	public c_2(e_2 owner) {
		this.owner = owner;
	}

	public void a(d_2 observer) {
		androidx.lifecycle.b_2 adapter;
		try {
			adapter = (androidx.lifecycle.b_2) Class.forName(observer.getClass().getName() + "_LifecycleAdapter")
					.getConstructor(observer.getClass()).newInstance(observer);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass().getName(), e);
		}
		observers.add(adapter);
		send(adapter, b_2.ON_CREATE);
		if (started) {
			send(adapter, b_2.ON_START);
		}
	}

	public void d(b_2 event) {
		started = event == b_2.ON_START || (started && event != b_2.ON_STOP);
		for (androidx.lifecycle.b_2 adapter : new ArrayList<>(observers)) {
			send(adapter, event);
		}
	}

	private void send(androidx.lifecycle.b_2 adapter, b_2 event) {
		adapter.a(owner, event, false, null);
		adapter.a(owner, event, true, null);
	}
}
