/*
 * Resume and pause share one check against the day stored under dauDay, so whichever comes first
 * on a new day logs the event and the other finds the day already recorded.
 */
package com.yidian.qilu.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Analytics;
import unnamed.Preferences;

/**
 * Logs one "dau" event on the first resume or pause of each day.
 */
public class DAUMonitor {
    private final Context context;

    public DAUMonitor(Context context) {
        this.context = context;
    }

    public void onResume() {
        logOncePerDay();
    }

    public void onPause() {
        logOncePerDay();
    }

    private void logOncePerDay() {
        // Formats the date as yyyyMMdd in the device's default time zone, so a new day starts at
        // local midnight.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(Preferences.getString("dauDay"))) {
            Analytics.logEvent(this.context, "dau");
            Preferences.putString("dauDay", today);
        }
    }
}
