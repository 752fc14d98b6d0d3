// Stand-in for AppCompat's AppCompatActivity: the framework Activity. z() is its delegate
// (y(toolbar) makes the toolbar the action bar), A() its action bar, k its back dispatcher
// (a() goes back as the framework activity does).
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {
	public final BackDispatcher k = new BackDispatcher();

	public Delegate z() {
		return new Delegate();
	}

	public SupportActionBar A() {
		return new SupportActionBar(getActionBar());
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
