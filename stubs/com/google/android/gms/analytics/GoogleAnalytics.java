// Stand-in for Google Analytics: hands out trackers and dispatches the hits they queued.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /**
     * This stub only logs the queued hits, where the library sends them to Analytics.
     */
    public synchronized void dispatchLocalHits() {
        for (Tracker tracker : trackers) {
            tracker.dispatch();
        }
    }
}
