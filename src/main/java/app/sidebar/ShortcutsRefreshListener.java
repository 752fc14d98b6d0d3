/*
 * Reloads the shortcut list when the shortcuts list is swiped to refresh, by starting a new
 * ShortcutsLoadTask on the fragment.
 */
package app.sidebar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ShortcutsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppListFragment fragment;

    public ShortcutsRefreshListener(final AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.new ShortcutsLoadTask().execute();
    }
}
