/*
 * Reloads the installed-app list when the apps list is swiped to refresh, by starting a new
 * AppsLoadTask on the fragment.
 */
package app.sidebar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class AppsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AppListFragment fragment;

    public AppsRefreshListener(final AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.new AppsLoadTask().execute();
    }
}
