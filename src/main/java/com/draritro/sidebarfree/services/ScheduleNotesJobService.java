/*
 * A scheduled job that starts or stops BottomGestureService to match the "bottomgesture" setting,
 * using startForegroundService on API 26+.
 */
package com.draritro.sidebarfree.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import com.draritro.sidebarfree.AppSideBarFree;

public class ScheduleNotesJobService extends JobService {
    public static final int DEFAULT_FLAGS = 0;
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (AppSideBarFree.sharedPreferences.getBoolean("bottomgesture", false)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, BottomGestureService.class));
            }else {
                startService(new Intent(this, BottomGestureService.class));
            }
        } else {
            stopService(new Intent(this, BottomGestureService.class));
        }
        // Returning false means the work finished inside onStartJob, so the job is not kept
        // running.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false tells the scheduler not to reschedule the job when it is stopped early.
        return false;
    }
}
