package com.lorravex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.Config;
import com.lorravex.activity.MainActivity;
import com.lorravex.backend.BackendServer;
import com.lorravex.backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app under Robolectric against the backend replacement on 127.0.0.1: the settings point
 * the app's servers at it, and the helpers stand where the device and its user would.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceNetworkInfo.class)
public abstract class AppTest {

    protected static BackendServer server;
    private static BackendServer shared;
    private static int deviceNumber = 1;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = new BackendServer(0).start();
        }
        pointAt(server.getBaseUrl());
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + deviceNumber++);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_SMS);
    }

    /** Stops the backend that useBackendWith started and goes back to the shared one. */
    @After
    public void restoreBackend() {
        server.answerAll(0, null);
        if (shared != null) {
            server.stop();
            server = shared;
            shared = null;
        }
    }

    /**
     * For this test, a backend of its own started from a copy of the shared data with the change
     * applied (the shared file stays), with the app pointed at it.
     */
    protected static void useBackendWith(Consumer<JsonObject> change) throws Exception {
        JsonObject data = data();
        change.accept(data);
        File dir = Files.createTempDirectory("backend").toFile(), file = new File(dir, "data.json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        BackendServer changed = new BackendServer(0, file.getPath());
        file.delete();
        dir.delete();
        shared = server;
        server = changed.start();
        pointAt(server.getBaseUrl());
    }

    /** From now on in this test, every API call gets this status and body, as from a failing server. */
    protected static void apiAnswers(int status, String body) {
        server.answerAll(status, body);
    }

    /** A reply whose payload can't be decrypted. */
    protected static final String UNREADABLE = "{\"response_str\":\"00\"}";

    /** The shared data file of the backend replacement. */
    protected static JsonObject data() throws Exception {
        try (FileReader in = new FileReader("stubs/server/data.json")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The settings that point the app's servers at this machine. */
    public static void pointAt(String base) {
        System.setProperty("lorravex.api.url", base);
        System.setProperty("lorravex.beat.url", base + "analytics/app/index.php/");
        System.setProperty("lorravex.ping.url", base + "app/index.php/");
        System.setProperty("ipayy.baseurl", base.substring(0, base.length() - 1));
        Config.CIREQUEST_BASE_URL = base;
        Config.CIREQUEST__ARTICLE_READ_BASE_URL = base;
    }

    /**
     * A reader signed in on this device: the account on the server, linked to the device as logging
     * in on it leaves it, and the session stored the way the app stores it after signing in
     * (SignUpVerify), so a screen opens as for a signed-in user.
     */
    protected static State.User signedIn() {
        State.User user = server.state.register("Reader", "98400" + (10000 + deviceNumber));
        Sharedpreference session = new Sharedpreference(app());
        session.setUserId(user.id);
        session.setToken(user.token);
        session.setDeviceId(deviceId());
        server.state.signIn(session.getDeviceId(), user);
        session.setName(user.name);
        session.setMobile(user.mobile);
        session.setWalletAmount(String.valueOf(user.wallet));
        session.setstatus("2");
        return user;
    }

    /** A reader signed in with this wallet balance, on the server and as the app keeps it. */
    protected static State.User withWallet(int amount) {
        State.User user = signedIn();
        server.state.setWallet(user.id, amount);
        new Sharedpreference(app()).setWalletAmount(String.valueOf(amount));
        return user;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static String deviceId() {
        return Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device loses its network; the network it had is returned for online. */
    protected static NetworkInfo offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return had;
    }

    protected static void online(NetworkInfo network) {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** Lets the main looper and the network run until the condition holds (20 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** Waits for the app to start an activity and returns its intent, without bringing it up. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        if (started[0] == null) throw new AssertionError("no activity started");
        return started[0];
    }

    /** Waits for the app to start an activity and brings it up, as the device would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        Intent started = nextStarted();
        String name = started.getComponent().getClassName();
        if (!name.equals(expected.getName())) throw new AssertionError("started " + name + ", expected " + expected.getName());
        T activity = (T) Robolectric.buildActivity(expected, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Opens a screen from the home screen's options menu (items numbered from 1 in MainActivity's order). */
    protected static <T extends Activity> T fromMenu(int item, Class<T> screen) {
        MainActivity main = launch(MainActivity.class, new Intent());
        shadowOf(main).clickMenuItem(item);
        return next(screen);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows of a list, 0 while it has no adapter. */
    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Pulls a list down to refresh it: hands the pull to the listener that the screen set. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
