/*
 * Lazily creates and caches Google Analytics trackers keyed by Target, behind one process-wide
 * instance. The static entry points and getTracker are all synchronized, so concurrent callers
 * share one instance and get at most one tracker per target. Each tracker is built from the
 * app_tracker XML configuration the first time its target is requested.
 */
package com.caldaro.example.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.caldaro.mycartoon.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder. initialize must run exactly once before getInstance; a second call to
 * initialize, or getInstance called first, throws IllegalStateException.
 */
public class AnalyticsTrackers {
    public enum Target {
        APP
    }

    private static AnalyticsTrackers instance;

    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        }
        instance = new AnalyticsTrackers(context);
    }

    private final Map<Target, Tracker> trackers = new HashMap<>();
    private final Context appContext;

    private AnalyticsTrackers(Context context) {
        // The application context outlives any Activity passed in, so the singleton keeps no
        // reference to a screen.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }

        return instance;
    }

    public synchronized Tracker getTracker(Target target) {

        if (!trackers.containsKey(target)) {
            Tracker tracker;
            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.app_tracker);
                    break;
                // Unreachable while Target holds only APP. A new constant without a case here
                // throws IllegalArgumentException.
                default:
                    throw new IllegalArgumentException("Unhandled analytics target " + target);
            }
            trackers.put(target, tracker);
        }

        return trackers.get(target);
    }
}
