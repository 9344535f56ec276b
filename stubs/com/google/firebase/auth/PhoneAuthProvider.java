// Stand-in for Firebase Auth phone sign-in: makes a 6-digit code per request, "sends" it to the log and remembers it.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    private static final Map<String, String[]> SENT = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /**
     * This stub ignores the timeout and activity, never calls onVerificationCompleted (there is no
     * auto-retrieval or instant verification), and only logs the code instead of texting it;
     * stored codes stay valid for the whole process rather than expiring.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks) {
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || !phoneNumber.matches("\\+[1-9][0-9]{7,14}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber)));
            return;
        }
        final String code = String.format("%06d", random.nextInt(1000000));
        final String verificationId = UUID.randomUUID().toString();
        synchronized (SENT) {
            SENT.put(verificationId, new String[]{phoneNumber, code});
        }
        Log.i(TAG, "SMS to " + phoneNumber + ": " + code + " is your verification code.");
        main.post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The phone number the credential's code was sent to, or null when the code does not match. */
    static String verifiedPhoneNumber(PhoneAuthCredential credential) {
        synchronized (SENT) {
            String[] sent = SENT.get(credential.verificationId);
            return sent != null && sent[1].equals(credential.getSmsCode()) ? sent[0] : null;
        }
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }
}
