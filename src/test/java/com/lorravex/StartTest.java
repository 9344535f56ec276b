/*
 * Checks where SplashActivity sends the user. A new device is registered with the backend and sent
 * to the intro, with id, token, a "0" wallet and status "1" stored. A signed-in launch goes to the
 * main screen and stores status "2", a view intent goes to the deep link screen with the article
 * id and source as extras, and an intent with the "from" extra goes to notifications. Offline, the
 * stored status alone decides: "2" gives main, "1" gives registration, and an empty status
 * finishes the splash without starting anything.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.DeeplinkActivity;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.NotificationsListActivity;
import com.lorravex.activity.RegistrationActivity;
import com.lorravex.activity.SplashActivity;
import com.lorravex.activity.SplashNextActivity;
import com.lorravex.backend.State;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newDeviceIsRegisteredAndSeesTheIntro() {
        launch(SplashActivity.class, new Intent());
        next(SplashNextActivity.class);
        State.User user = server.state.userByDevice(deviceId());
        Sharedpreference session = new Sharedpreference(app());
        assertEquals(user.id, session.getUserId());
        assertEquals(user.token, session.getToken());
        assertEquals("0", session.getWalletAmount());
        assertEquals("1", session.getstatus());
    }

    @Test
    public void launchRoutesByStatusLinkNotificationAndOfflineByStoredStatus() {
        signedIn();
        assertEquals(MainActivity.class.getName(), route(new Intent()).getComponent().getClassName());
        assertEquals("2", new Sharedpreference(app()).getstatus());

        Intent link = route(new Intent(Intent.ACTION_VIEW, Uri.parse("https://lorravex.example/article?id=A7&source=whatsapp")));
        assertEquals(DeeplinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("A7", link.getStringExtra("articleid"));
        assertEquals("whatsapp", link.getStringExtra("source"));

        Intent push = route(new Intent().putExtra("from", "lorravex"));
        assertEquals(NotificationsListActivity.class.getName(), push.getComponent().getClassName());

        offline();
        Sharedpreference session = new Sharedpreference(app());
        assertEquals(MainActivity.class.getName(), route(new Intent()).getComponent().getClassName());
        session.setstatus("1");
        assertEquals(RegistrationActivity.class.getName(), route(new Intent()).getComponent().getClassName());
        session.setstatus("");
        Activity splash = launch(SplashActivity.class, new Intent());
        // The wait's result is not asserted here, because the next line asserts isFinishing
        // directly.
        waitFor(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void introHasThreeSlidesAndShowsOnce() {
        SplashNextActivity intro = launch(SplashNextActivity.class, new Intent());
        ViewPager pager = intro.findViewById(R.id.splash_next_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps without animation to the last of the three slides before pressing get started.
        pager.setCurrentItem(2, false);
        click(intro, R.id.splash_next_getstarted);
        next(RegistrationActivity.class);

        // Once the intro has been completed, launching it again finishes it at once and forwards
        // to registration.
        SplashNextActivity again = launch(SplashNextActivity.class, new Intent());
        assertTrue(again.isFinishing());
        next(RegistrationActivity.class);
    }

    /** Launches the splash screen and returns the screen it opens. */
    private static Intent route(Intent launch) {
        launch(SplashActivity.class, launch);
        return nextStarted();
    }
}
