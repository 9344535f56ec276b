// Stand-in for Google Analytics: keeps every hit it is sent (with the current screen name); dispatch logs the queued ones.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private int dispatched;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public synchronized void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
    }

    synchronized void dispatch() {
        for (; dispatched < hits.size(); dispatched++) {
            Log.d("GAv4", "Dispatch hit: " + hits.get(dispatched));
        }
    }

    /** Every hit sent so far, oldest first. */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(hits);
    }
}
