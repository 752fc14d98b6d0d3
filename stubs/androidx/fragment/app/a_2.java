// Stand-in for the fragment library's BackStackRecord: e(container, fragment, tag, op) records an
// add; d(allowStateLoss) commits, and the manager adds the fragments on the main thread's next turn.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import fragment.BaseDialogFragment;

public class a_2 {
	public final q_2 manager;
	public final List<BaseDialogFragment> adds = new ArrayList<>();

	public a_2(q_2 manager) {
		this.manager = manager;
	}

	public void e(int containerViewId, BaseDialogFragment fragment, String tag, int op) {
		adds.add(fragment);
	}

	public int d(boolean allowStateLoss) {
		new Handler(Looper.getMainLooper()).post(() -> adds.forEach(manager::add));
		return -1;
	}
}
