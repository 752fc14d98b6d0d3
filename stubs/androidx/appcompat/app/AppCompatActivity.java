// Stand-in for AppCompat's AppCompatActivity: the framework Activity. z() is its delegate
// (y(toolbar) makes the toolbar the action bar), A() its action bar, k its back dispatcher
// (a() goes back as the framework activity does), fragments.host.fragmentManager its fragments,
// which get the results of the activities they start.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import androidx.fragment.app.q_2;

public class AppCompatActivity extends Activity {
	public final BackDispatcher k = new BackDispatcher();
	public final Fragments fragments = new Fragments();

	public Delegate z() {
		return new Delegate();
	}

	public SupportActionBar A() {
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
		public final q_2 fragmentManager = new q_2(AppCompatActivity.this);
	}

	public class Delegate {
		public void y(Toolbar toolbar) {
			setActionBar(toolbar);
		}
	}

	public class BackDispatcher {
		public void a() {
			AppCompatActivity.super.onBackPressed();
		}
	}

	public static class SupportActionBar {
		public final ActionBar bar;

		public SupportActionBar(ActionBar bar) {
			this.bar = bar;
		}

		public void m(boolean homeAsUp) {
			bar.setDisplayHomeAsUpEnabled(homeAsUp);
		}

		public void n(boolean showHome) {
			bar.setDisplayShowHomeEnabled(showHome);
		}
	}
}
