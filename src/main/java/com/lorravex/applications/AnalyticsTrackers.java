package com.lorravex.applications;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's analytics trackers, one per target, made on first use; VikatanApplication.onCreate
 * initializes it for the application's context.
 */
public final class AnalyticsTrackers {

    public enum Target {
        APP
    }

    /** Placeholder property id for the analytics stand-in; no real account behind it. */
    private static final String APP_TRACKING_ID = "UA-000000-1";

    private static AnalyticsTrackers sInstance;

    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context mContext;

    private AnalyticsTrackers(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized void initialize(Context context) {
        sInstance = new AnalyticsTrackers(context);
    }

    public static synchronized AnalyticsTrackers getInstance() {
        return sInstance;
    }

    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {
            mTrackers.put(target, GoogleAnalytics.getInstance(mContext).newTracker(APP_TRACKING_ID));
        }
        return mTrackers.get(target);
    }
}
