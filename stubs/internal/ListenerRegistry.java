// Stand-in for the ads library's listener registry.
package internal;

import com.google.android.gms.internal.ads.q0_2;

import java.util.ArrayList;
import java.util.List;

public class ListenerRegistry {
	public final List<q0_2> listeners = new ArrayList<>();

	public void register(q0_2 listener) {
		listeners.add(listener);
	}
}
