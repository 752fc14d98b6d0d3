// Stand-in for the fragment library's DialogFragment: added by a transaction, it is created
// (onCreate must set called), gets a dialog, fills it from onCreateView and shows it. Results of startActivityForResult come back to onActivityResult
// through the host activity.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class DialogFragment implements DialogInterface.OnDismissListener {
	public boolean called;
	public Dialog dialog;
	public Bundle arguments;
	public boolean dismissed = true;
	public boolean shownByMe;
	public boolean viewDestroyed;
	public AppCompatActivity host;

	public void setArguments(Bundle args) {
		arguments = args;
	}

	public Activity getActivity() {
		return host;
	}

	public Resources getResources() {
		return host.getResources();
	}

	public void onCreate(Bundle savedInstanceState) {
		// Only the flag is set; the library's onCreate also reads the dialog style and saved
		// state.
		called = true;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void startActivityForResult(Intent intent, int requestCode) {
		host.fragments.host.fragmentManager.startActivityForResult(this, intent, requestCode);
	}

	/**
	 * Runs as the fragment manager adds the fragment to its host.
	 */
	public void attach(AppCompatActivity activity) {
		host = activity;
		called = false;
		onCreate(null);
		if (!called) {
			throw new IllegalStateException("Fragment " + this + " did not call through to super.onCreate()");
		}
		dismissed = false;
		dialog = new Dialog(activity);
		dialog.setContentView(onCreateView(activity.getLayoutInflater(), null, null));
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
		if (dismissed) {
			return;
		}
		dismissed = true;
		shownByMe = false;
		if (dialog != null) {
			dialog.setOnDismissListener(null);
			dialog.dismiss();
			if (!fromOnDismiss) {
				onDismiss(dialog);
			}
		}
		viewDestroyed = true;
		// The fragment leaves the list directly, not through a removal transaction as in the
		// library.
		host.fragments.host.fragmentManager.added.remove(this);
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		if (!viewDestroyed) {
			dismissInternal(true, true);
		}
	}
}
