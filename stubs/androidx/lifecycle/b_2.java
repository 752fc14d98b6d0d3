// Stand-in for the lifecycle library's GeneratedAdapter: the <Class>_LifecycleAdapter that
// forwards lifecycle events to its observer.
package androidx.lifecycle;

import z0.e_2;
import z0.i_2;

public interface b_2 {
	void a(e_2 owner, c_2.b_2 event, boolean onAny, i_2 logger);
}
