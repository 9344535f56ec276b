// Stand-in for Lotame CrowdControl: collects behaviour pairs per session and keeps the ones it "sends" (bcp).
package com.lotame.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CrowdControl {
    public enum Protocol { HTTP, HTTPS }

    private static final String TAG = "CrowdControl";
    private final int clientId;
    private final Protocol protocol;
    private final List<String[]> pending = new ArrayList<>();
    private final List<String[]> sent = new ArrayList<>();
    private boolean initialized;

    public CrowdControl(Context context, int clientId) {
        this(context, clientId, Protocol.HTTP);
    }

    public CrowdControl(Context context, int clientId, Protocol protocol) {
        this.clientId = clientId;
        this.protocol = protocol;
    }

    public synchronized void startSession() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized void add(String type, String value) {
        pending.add(new String[]{type, value});
    }

    /**
     * Only logs the pending pairs and moves them to sent, unlike the library, where bcp sends them
     * over the network.
     */
    private synchronized void bcp() {
        for (String[] pair : pending) {
            Log.d(TAG, protocol + " client " + clientId + " bcp " + pair[0] + "=" + pair[1]);
        }
        sent.addAll(pending);
        pending.clear();
    }

    public void bcpAsync() {
        new Thread(this::bcp).start();
    }

    /** The behaviours sent so far for this client, as JSON. */
    public synchronized String getAudienceJSON(long timeout, TimeUnit unit) throws IOException {
        // Ignores the timeout and unit and fetches nothing, unlike the library; the JSON is built
        // from the pairs bcp has already moved.
        try {
            JSONArray behaviors = new JSONArray();
            for (String[] pair : sent) {
                behaviors.put(new JSONObject().put(pair[0], pair[1]));
            }
            return new JSONObject().put("client_id", clientId).put("behaviors", behaviors).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
