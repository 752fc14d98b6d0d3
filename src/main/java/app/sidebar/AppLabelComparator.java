/*
 * Orders apps by their visible label, ignoring case, loading both labels through the shared
 * package manager on every comparison.
 */
package app.sidebar;

import android.content.pm.ApplicationInfo;

import com.draritro.sidebarfree.AppSideBarFree;

import java.util.Comparator;

public class AppLabelComparator implements Comparator<ApplicationInfo> {
    @Override public int compare(ApplicationInfo left, ApplicationInfo right) {
        return left.loadLabel(AppSideBarFree.packageManager).toString().compareToIgnoreCase(
                right.loadLabel(AppSideBarFree.packageManager).toString());
    }
}
