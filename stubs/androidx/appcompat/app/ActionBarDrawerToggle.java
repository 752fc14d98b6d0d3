// Stand-in for AppCompat's ActionBarDrawerToggle with a toolbar: the toolbar's navigation icon
// (arrowDrawable) toggles the drawer and follows its position.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	public final DrawerLayout drawer;
	public final DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable();
	public final int openDescriptionRes;
	public final int closeDescriptionRes;
	public final ToolbarDelegate delegate;
	public boolean warnedMissingIcon;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescriptionRes,
			int closeDescriptionRes) {
		this.drawer = drawer;
		this.openDescriptionRes = openDescriptionRes;
		this.closeDescriptionRes = closeDescriptionRes;
		delegate = new ToolbarDelegate(toolbar);
		toolbar.setNavigationOnClickListener(view -> {
			// Opens or closes by isDrawerOpen alone, with no lock-mode check, unlike AppCompat,
			// whose toggle leaves a drawer locked open or closed as it is.
			if (drawer.isDrawerOpen(Gravity.START)) {
				drawer.closeDrawer(Gravity.START);
			} else {
				drawer.openDrawer(Gravity.START);
			}
		});
	}

	public void setPosition(float position) {
		arrowDrawable.setPosition(position);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		setPosition(1);
		delegate.setNavigationIcon(arrowDrawable, closeDescriptionRes);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		setPosition(0);
		delegate.setNavigationIcon(arrowDrawable, openDescriptionRes);
	}

	public static class ToolbarDelegate {
		public final Toolbar toolbar;

		public ToolbarDelegate(Toolbar toolbar) {
			this.toolbar = toolbar;
		}

		public boolean isNavigationVisible() {
			return true;
		}

		public void setNavigationIcon(Drawable icon, int descriptionRes) {
			toolbar.setNavigationIcon(icon);
			toolbar.setNavigationContentDescription(descriptionRes);
		}
	}
}
