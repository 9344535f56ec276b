package com.lorravex;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import com.lorravex.activity.SplashActivity;
import com.lorravex.activity.SplashNextActivity;
import com.lorravex.backend.State;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void newDeviceIsRegisteredAndSeesTheIntro() {
        launch(SplashActivity.class, new Intent());
        next(SplashNextActivity.class);
        State.User user = server.state.userByDevice(Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID));
        assertEquals(user.id, new com.lorravex.SessionManager.Sharedpreference(app()).getUserId());
    }
}
