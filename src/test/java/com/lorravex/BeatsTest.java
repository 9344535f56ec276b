/*
 * Checks that screen and event beats from the age picker reach the server while the device is
 * online, and that beats made with no active network go to the local analytics queue instead. The
 * test then restores the network, runs the sync service by hand, and expects the queued beats to
 * arrive as "offline" beats and the queue to empty. The beats helper keeps only beats of one kind
 * whose "did" equals this device's id, so beats from any other device are not counted.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorravex.activity.AgeActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.SplashActivity;
import com.lorravex.backend.State;
import com.lorravex.localdb.AnalyticsDataBaseHelper;
import com.lorravex.service.LorravexAnalyticsSyncService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;
import java.util.stream.Collectors;

public class BeatsTest extends AppTest {

    @Test
    public void beatsReachTheServerOnlineAndAreQueuedOfflineUntilTheSyncServiceRuns() {
        State.User user = signedIn();
        AgeActivity age = launch(AgeActivity.class, new Intent());
        ListView list = age.findViewById(R.id.age_listview);
        // The test clicks rows 0 and 1, so the list needs more than one child before it goes on.
        assertTrue(waitFor(() -> list.getChildCount() > 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> beats("pingv").size() == 2));
        // The screen beat (mod "1") is recorded before the event beat (mod "2"), and that order
        // fixes which index is which.
        JsonObject screen = beats("pingv").get(0), event = beats("pingv").get(1);
        assertEquals("1", screen.get("mod").getAsString());
        assertEquals("[My Pref] I Belong", screen.get("sname").getAsString());
        assertEquals(user.id, screen.get("uid").getAsString());
        assertEquals("2", event.get("mod").getAsString());
        assertEquals(row(list, 0), event.get("e").getAsString());

        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(connectivity);
        // The current network info is kept so it can be put back later; setting null makes the
        // device report no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Splash and then home are opened with no network, so their screen beat and the row
        // click's event both have to be queued.
        launch(SplashActivity.class, new Intent());
        next(MainActivity.class);
        AnalyticsDataBaseHelper queue = new AnalyticsDataBaseHelper(app());
        assertEquals("Splash", queue.getVA_offlineData("1").get(0).getVikatanAnalyticsData().getSname());
        assertEquals(1, queue.getVA_offlineData("2").size());
        // Still exactly the two beats from the online part: nothing reached the server while
        // offline.
        assertEquals(2, beats("pingv").size());

        network.setActiveNetworkInfo(online);
        // Calls the service's intent handler directly instead of waiting for the system to
        // schedule it.
        Robolectric.buildIntentService(LorravexAnalyticsSyncService.class, new Intent()).create().handleIntent();
        // The test expects one upload per queue: mod "1" holding the Splash screen and mod "2"
        // holding the second row's text under "psscp".
        assertTrue(waitFor(() -> beats("offline").size() == 2));
        JsonObject first = beats("offline").get(0), second = beats("offline").get(1);
        assertEquals("1", first.get("mod").getAsString());
        assertEquals("Splash", first.getAsJsonArray("data").get(0).getAsJsonObject().get("sname").getAsString());
        assertEquals("2", second.get("mod").getAsString());
        assertEquals(row(list, 1), second.getAsJsonArray("data").get(0).getAsJsonObject().get("psscp").getAsString());
        // After the upload, both the "1" and "2" queues must be empty.
        assertTrue(waitFor(() -> queue.getVA_offlineData("1").isEmpty() && queue.getVA_offlineData("2").isEmpty()));
    }

    private static String row(ListView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.language_text)).getText().toString();
    }

    /** The parameters of this device's beats of one kind that the server recorded. */
    private static List<JsonObject> beats(String kind) {
        String device = deviceId();
        // The device id sits under "cparams" when the params have one, and otherwise directly in
        // the params.
        return server.state.beats().stream().filter(b -> b.get("kind").getAsString().equals(kind)).map(b -> b.getAsJsonObject("params"))
                .filter(p -> device.equals((p.has("cparams") ? p.getAsJsonObject("cparams") : p).get("did").getAsString()))
                .collect(Collectors.toList());
    }
}
