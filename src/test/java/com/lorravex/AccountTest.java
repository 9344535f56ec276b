/*
 * Drives sign-up, log-in and input checks through the real screens against the backend
 * replacement. Each test enters at the splash screen, types into fields and clicks, then follows
 * every started activity with next. The texted verification code is read back from log lines
 * tagged PhoneAuthProvider. Results are checked on the server's state, in the stored session and
 * in the latest toast.
 */
package com.lorravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.activity.MainActivity;
import com.lorravex.activity.MyLanguages;
import com.lorravex.activity.RegistrationActivity;
import com.lorravex.activity.SignUpVerify;
import com.lorravex.activity.SignupCongratsActivity;
import com.lorravex.activity.SplashActivity;
import com.lorravex.activity.SplashNextActivity;
import com.lorravex.activity.UserLoginActivity;
import com.lorravex.backend.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * AppTest starts the backend once, points the app at it and gives each test a new device id before
 * it runs.
 */
public class AccountTest extends AppTest {

    @Test
    public void signUpWithTheTextedCode() {
        RegistrationActivity signUp = registrationScreen();
        type(signUp, R.id.signup_username, "Meena");
        type(signUp, R.id.signup_mobile, "9840012345");
        click(signUp, R.id.signup_layout);
        SignUpVerify verify = next(SignUpVerify.class);
        // The code must already be logged when the verify screen opens, because smsCode throws if
        // no matching line exists.
        String code = smsCode("+919840012345");

        // Types a code that is sure to be wrong: "111111" if the texted code happens to be
        // "000000", and "000000" otherwise.
        type(verify, R.id.signup_verify_otp_edit, code.equals("000000") ? "111111" : "000000");
        click(verify, R.id.signup_verify_layout);
        assertEquals("Incorrect OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code must keep the user on the verify screen, so no activity may have been
        // started.
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(verify, R.id.signup_verify_otp_edit, code);
        click(verify, R.id.signup_verify_layout);
        SignupCongratsActivity congrats = next(SignupCongratsActivity.class);
        // The form took ten digits, but the server keeps the full number with its +91 prefix.
        State.User user = server.state.userByMobile("+919840012345");
        assertEquals("Meena", user.name);
        Sharedpreference session = new Sharedpreference(app());
        assertEquals(user.id, session.getUserId());
        // "2" is the status the app stores once signed in; AppTest.signedIn writes the same value.
        assertEquals("2", session.getstatus());
        click(congrats, R.id.congrats_next);
        next(MyLanguages.class);
    }

    @Test
    public void logInWithTheTextedCode() {
        // Registers the account straight on the server, so only the log-in path runs through the
        // screens.
        State.User account = server.state.register("Ravi", "+919840054321");
        click(registrationScreen(), R.id.signup_login_textview);
        UserLoginActivity login = next(UserLoginActivity.class);
        type(login, R.id.login_mobile, "9840054321");
        click(login, R.id.login_layout);
        SignUpVerify verify = next(SignUpVerify.class);
        // Log-in uses the same verify screen, and its code goes to the +91 form of the number.
        type(verify, R.id.signup_verify_otp_edit, smsCode("+919840054321"));
        click(verify, R.id.signup_verify_layout);
        // An existing account goes straight to MainActivity instead of the congratulations screen.
        next(MainActivity.class);
        Sharedpreference session = new Sharedpreference(app());
        assertEquals(account.id, session.getUserId());
        assertEquals(account.token, session.getToken());
        assertEquals("2", session.getstatus());
    }

    @Test
    public void badNamesAndNumbersAreRefused() {
        RegistrationActivity signUp = registrationScreen();
        // With the form empty, the name check runs first, so its error appears on the name
        // wrapper.
        click(signUp, R.id.signup_layout);
        assertEquals(signUp.getString(R.string.err_msg_name), error(signUp, R.id.signup_usernameWrapper));
        type(signUp, R.id.signup_username, "Meena");
        click(signUp, R.id.signup_layout);
        // Once a name is given, the missing number is the next error.
        assertEquals(signUp.getString(R.string.err_msg_number), error(signUp, R.id.signup_mobileWrapper));
        // Three digits counts as an invalid number rather than a missing one, so a different
        // message shows.
        type(signUp, R.id.signup_mobile, "984");
        click(signUp, R.id.signup_layout);
        assertEquals(signUp.getString(R.string.err_msg_valid_number), error(signUp, R.id.signup_mobileWrapper));

        // Makes the number already taken on the server.
        server.state.register("Ravi", "+919840054321");
        type(signUp, R.id.signup_mobile, "9840054321");
        click(signUp, R.id.signup_layout);
        // The duplicate check needs a server round trip, so the toast is awaited with waitFor
        // instead of read at once.
        assertTrue(waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app()).getNextStartedActivity());

        click(signUp, R.id.signup_login_textview);
        UserLoginActivity login = next(UserLoginActivity.class);
        // No account on the server has this number.
        type(login, R.id.login_mobile, "9840099999");
        click(login, R.id.login_layout);
        assertTrue(waitFor(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** A new device: the launch registers it, and the intro's "Get started" opens sign-up. */
    private static RegistrationActivity registrationScreen() {
        // The splash screen gets an empty intent, and next waits for the screen it starts by
        // itself.
        launch(SplashActivity.class, new Intent());
        SplashNextActivity intro = next(SplashNextActivity.class);
        click(intro, R.id.splash_next_getstarted);
        return next(RegistrationActivity.class);
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        // String.valueOf turns a null error into the text "null", so a missing error fails the
        // equality asserts instead of throwing.
        return String.valueOf(((TextInputLayout) activity.findViewById(id)).getError());
    }

    /** The code the phone-auth stand-in texted to the number. */
    private static String smsCode(String number) {
        // Pattern.quote keeps the '+' in the number from acting as a regex quantifier.
        Pattern sms = Pattern.compile("SMS to " + Pattern.quote(number) + ": (\\d+) is your verification code\\.");
        String code = null;
        // Every line with the tag is scanned and the last match wins, so a later code sent to the
        // same number replaces an earlier one.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            Matcher m = sms.matcher(item.msg);
            if (m.matches()) code = m.group(1);
        }
        // Fails the test when no line matches this number, even if codes were sent to other
        // numbers.
        if (code == null) throw new AssertionError("no code texted to " + number);
        return code;
    }
}
