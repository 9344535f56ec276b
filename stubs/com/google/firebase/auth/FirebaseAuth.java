// Stand-in for Firebase Auth: signs in with a phone credential checked against the code PhoneAuthProvider sent.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> uidByPhone = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Checked locally and returned already finished; unlike Firebase, uids and the signed-in user
     * are kept only in memory for this process.
     */
    public synchronized Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String phone = PhoneAuthProvider.verifiedPhoneNumber(credential);
        if (phone == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The sms verification code used to create the phone auth credential is invalid."));
        }
        String uid = uidByPhone.get(phone);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            uidByPhone.put(phone, uid);
        }
        currentUser = new FirebaseUser(uid, phone);
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
