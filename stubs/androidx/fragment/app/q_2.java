// Stand-in for the fragment library's FragmentManager: the fragments added to one activity, and
// the fragments waiting for an activity result (request code ((index + 1) << 16) + their own code).
package androidx.fragment.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import fragment.BaseDialogFragment;

public class q_2 {
	public final AppCompatActivity activity;
	public final List<BaseDialogFragment> added = new ArrayList<>();
	public final List<BaseDialogFragment> waiting = new ArrayList<>();

	public q_2(AppCompatActivity activity) {
		this.activity = activity;
	}

	public void add(BaseDialogFragment fragment) {
		added.add(fragment);
		fragment.attach(activity);
	}

	public void startActivityForResult(BaseDialogFragment fragment, Intent intent, int requestCode) {
		waiting.add(fragment);
		activity.startActivityForResult(intent, (waiting.size() << 16) + (requestCode & 0xFFFF));
	}

	/**
	 * Hands a result to the fragment that asked for it; false when the request was the activity's own.
	 */
	public boolean deliverResult(int requestCode, int resultCode, Intent data) {
		int index = (requestCode >> 16) - 1;
		if (index < 0 || index >= waiting.size()) {
			return false;
		}
		waiting.get(index).onActivityResult(requestCode & 0xFFFF, resultCode, data);
		return true;
	}
}
