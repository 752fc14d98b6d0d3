// Stand-in for Material's NavigationView: the app:menu's visible items as rows; a tap on one
// goes to the item-selected listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.draritro.sidebarfree.R;

public class NavigationView extends LinearLayout {
	public interface OnNavigationItemSelectedListener {
		boolean onNavigationItemSelected(MenuItem item);
	}

	public final Menu menu;
	public OnNavigationItemSelectedListener listener;

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		menu = new PopupMenu(context, this).getMenu();
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] {R.attr.menu});
		new android.view.MenuInflater(context).inflate(a.getResourceId(0, 0), menu);
		a.recycle();
	}

	public Menu getMenu() {
		return menu;
	}

	public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The rows are built each time the view shows, so items hidden meanwhile are left out.
	 */
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (changedView != this || visibility != VISIBLE) {
			return;
		}
		removeAllViews();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			if (item.isVisible()) {
				TextView row = new TextView(getContext());
				row.setText(item.getTitle());
				row.setPadding(32, 32, 32, 32);
				// A tap with no listener set throws here, unlike Material's NavigationView, which
				// checks the listener for null first.
				row.setOnClickListener(view -> listener.onNavigationItemSelected(item));
				addView(row);
			}
		}
	}
}
