// Stand-in for the fragment library's BackStackRecord: doAddOp records an add and
// commitInternal commits; and the manager adds the fragments on the main thread's next turn.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
	public final FragmentManager manager;
	public final List<DialogFragment> adds = new ArrayList<>();

	public BackStackRecord(FragmentManager manager) {
		this.manager = manager;
	}

	public void doAddOp(int containerViewId, DialogFragment fragment, String tag, int op) {
		// Unlike the library, containerViewId, tag and op are dropped; only the fragment is kept.
		adds.add(fragment);
	}

	public int commitInternal(boolean allowStateLoss) {
		new Handler(Looper.getMainLooper()).post(() -> adds.forEach(manager::add));
		return -1;
	}
}
