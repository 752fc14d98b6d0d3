// Stand-in for AppCompat's AppCompatActivity: the framework Activity. Its delegate makes a toolbar
// the action bar, its back dispatcher goes back as the framework activity does, and
// fragments.host.fragmentManager holds its fragments, which get the results of the activities they
// start.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
	private final BackDispatcher backDispatcher = new BackDispatcher();
	public final Fragments fragments = new Fragments();

	public Delegate getDelegate() {
		return new Delegate();
	}

	public BackDispatcher getOnBackPressedDispatcher() {
		return backDispatcher;
	}

	public SupportActionBar getSupportActionBar() {
		// Always returns a wrapper, even around a null framework action bar, unlike AppCompat,
		// which returns null when the activity has no action bar.
		return new SupportActionBar(getActionBar());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!fragments.host.fragmentManager.deliverResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public class Fragments {
		public final Host host = new Host();
	}

	public class Host {
		public final FragmentManager fragmentManager = new FragmentManager(AppCompatActivity.this);
	}

	public class Delegate {
		public void setSupportActionBar(Toolbar toolbar) {
			setActionBar(toolbar);
		}
	}

	public class BackDispatcher {
		public void onBackPressed() {
			AppCompatActivity.super.onBackPressed();
		}
	}

	public static class SupportActionBar {
		public final ActionBar bar;

		public SupportActionBar(ActionBar bar) {
			this.bar = bar;
		}

		public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
			bar.setDisplayHomeAsUpEnabled(homeAsUp);
		}

		public void setDisplayShowHomeEnabled(boolean showHome) {
			bar.setDisplayShowHomeEnabled(showHome);
		}
	}
}
