/*
 * Wraps a ResolveInfo and derives a display label from it, which is used both for sorting entries
 * and as their string form. loadLabel prefers the activity's label resource read under a
 * US-English locale. It falls back to the device locale, the application label, or the resolve
 * info's package name.
 */
package app.sidebar.list;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Represents an installed application
 */
public class AppEntry implements Comparable<Object>
{
    public Context context;
    public ResolveInfo resolveInfo;
    public Drawable icon = null;

    public AppEntry(Context context, ResolveInfo resolveInfo) {
        this.context = context;
        this.resolveInfo = resolveInfo;
        if (this.resolveInfo != null) {
            try {
                context.getPackageManager().getPackageInfo(this.resolveInfo.activityInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            }
        }
    }

    /**
     * Returns the activity's package name when the label resources cannot be loaded.
     */
    public String getLabel() {
        try {
            String label = loadLabel(this.resolveInfo);
            return label;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return this.resolveInfo.activityInfo.packageName;
    }

    public String loadLabel(ResolveInfo mResolveInfo) throws PackageManager.NameNotFoundException {
        String label = mResolveInfo.resolvePackageName;
        if (mResolveInfo.activityInfo != null) {
            Resources res = context.getPackageManager().getResourcesForApplication(mResolveInfo.activityInfo.applicationInfo);
            Configuration config = res.getConfiguration();
            // A copied configuration with the locale forced to US, so the resources built from it
            // read English strings without altering res.
            Configuration newconfig = new Configuration(config);
            newconfig.locale = Locale.US;

            DisplayMetrics metrics = res.getDisplayMetrics();
            Resources resengb = new Resources(res.getAssets(), metrics, newconfig);
            if (mResolveInfo.activityInfo.labelRes != 0) {
                label = resengb.getString(mResolveInfo.activityInfo.labelRes);
                // An empty or missing English string falls back to the same resource in the
                // device's locale.
                if (label == null || label.equals("")) {
                    label = res.getString(mResolveInfo.activityInfo.labelRes);
                }
            } else {
                label = mResolveInfo.activityInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                return label;
            }
        }
        return label;
    }

    @Override
    public int compareTo(Object o) {
        AppEntry otherEntry = (AppEntry) o;
        return getLabel().compareTo(otherEntry.getLabel());
    }

    @Override
    public String toString() {
        return getLabel();
    }


}
