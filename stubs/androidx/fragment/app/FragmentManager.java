// Stand-in for the fragment library's FragmentManager: the fragments added to one activity, and
// the fragments waiting for an activity result (request code ((index + 1) << 16) + their own code).
package androidx.fragment.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
	public final AppCompatActivity activity;
	public final List<DialogFragment> added = new ArrayList<>();
	public final List<DialogFragment> waiting = new ArrayList<>();

	public FragmentManager(AppCompatActivity activity) {
		this.activity = activity;
	}

	public void add(DialogFragment fragment) {
		added.add(fragment);
		fragment.attach(activity);
	}

	public void startActivityForResult(DialogFragment fragment, Intent intent, int requestCode) {
		waiting.add(fragment);
		// Higher bits of requestCode are masked off here, where the library rejects them with an
		// exception.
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
