// Stand-in for the DrawerLayout library: a frame whose child with a layout_gravity is a drawer,
// hidden until opened; the drawer listener hears it open and close.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
	public interface DrawerListener {
		void onDrawerOpened(View drawer);

		void onDrawerClosed(View drawer);
	}

	public DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
			child.setVisibility(View.GONE);
		}
	}

	public View drawer(int gravity) {
		int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			int childGravity = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
			if (childGravity != LayoutParams.UNSPECIFIED_GRAVITY
					&& (Gravity.getAbsoluteGravity(childGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
				return getChildAt(i);
			}
		}
		throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
	}

	public boolean isDrawerOpen(int gravity) {
		// With no drawer on that side this throws, unlike the library, whose isDrawerOpen returns
		// false.
		return drawer(gravity).getVisibility() == View.VISIBLE;
	}

	public void openDrawer(int gravity) {
		View drawer = drawer(gravity);
		drawer.setVisibility(View.VISIBLE);
		if (listener != null) {
			// The listener hears at once, even if the drawer was already open; the library tells
			// it only after the slide settles.
			listener.onDrawerOpened(drawer);
		}
	}

	public void closeDrawer(int gravity) {
		View drawer = drawer(gravity);
		drawer.setVisibility(View.GONE);
		if (listener != null) {
			listener.onDrawerClosed(drawer);
		}
	}
}
