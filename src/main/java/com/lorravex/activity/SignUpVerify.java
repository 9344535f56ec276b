/*
 * Completes phone sign-up or login once the user types the one-time code. Firebase phone auth
 * checks the typed code against the verification id passed in the intent, and the backend is then
 * told about the verified number. The click handler builds a credential in
 * verifyPhoneNumberWithCode and hands it to signInWithPhoneAuthCredential, which picks RegisterOTP
 * or LoginOTP from the IS_LOGIN extra. RegisterOTP saves the returned profile and opens
 * SignupCongratsActivity. LoginOTP chains into getPersonDetails, which registers the device, saves
 * the session and opens MainActivity. A tap makes the layout unclickable until a reply comes back,
 * and the error paths hide the progress bar and make it clickable again.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.DBHandler;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.device.DevicePojoClass;
import com.lorravex.retrofitPojos.device.DeviceRequest;
import com.lorravex.retrofitPojos.device.DeviceResponseClass;
import com.lorravex.retrofitPojos.login.LoginOTPPojoClass;
import com.lorravex.retrofitPojos.login.LoginOTPRequest;
import com.lorravex.retrofitPojos.login.LoginOTPResponseClass;
import com.lorravex.retrofitPojos.register.RegisterOTPPojoClass;
import com.lorravex.retrofitPojos.register.RegisterOTPRequest;
import com.lorravex.retrofitPojos.register.RegisterOTPResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inputs set in onCreate and replies parsed later are kept in fields, because the Firebase and
 * Retrofit callbacks run asynchronously and read and write them there; Sharedpreference is where
 * the resulting session is written.
 */
public class SignUpVerify extends BaseActivity {

    private static final String TAG = "SignupVerify";
    private boolean mVerificationInProgress = false;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    private FirebaseAuth mAuth;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_CODE_SENT = 2;
    private static final int STATE_VERIFY_FAILED = 3;
    private static final int STATE_VERIFY_SUCCESS = 4;
    private static final int STATE_SIGNIN_FAILED = 5;
    private static final int STATE_SIGNIN_SUCCESS = 6;
    /**
     * Metadata of the latest register or login reply; RegisterOTP and LoginOTP each overwrite it
     * before checking its message.
     */
    Metadata metadata;
    public static String mVerificationId;
    /**
     * User id and token are read from Sharedpreference in onCreate and sent with the OTP calls;
     * str_name and str_mobile start from the intent, and str_mobile is replaced by the number
     * Firebase reports after sign-in.
     */
    String userid_str, str_token, str_name, str_mobile, deviceid;
    DBHandler localdatabase;
    /**
     * Acts as the submit button; its clickable flag is cleared while a sign-in or request runs so
     * further taps are ignored, and set again on errors and in onResume.
     */
    LinearLayout layout;
    Sharedpreference myPreference;
    EditText otp_txet;
    TextView verify_text;
    /**
     * verifyCode holds the Firebase verification id from the vCode extra, not the digits the user
     * types, which are read from otp_txet at tap time.
     */
    String otp_msg, verifyCode;
    ProgressBar progressBar;
    LoginOTPPojoClass loginOTPPojoClass;
    LoginOTPResponseClass loginOTPResponseClass;
    private Metadata deviceMetadata;
    /**
     * resolutions is the screen size as width, "x", height; push_token is the Firebase instance-id
     * token; both go into the device request.
     */
    private String resolutions, push_token;
    private DevicePojoClass devicePojoClass;
    private DeviceResponseClass deviceResponse;
    String verify_string;
    RegisterOTPPojoClass registerOTPPojoClass;
    RegisterOTPResponseClass registerOTPResponseClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_verify);
        myPreference = new Sharedpreference(getApplicationContext());
        // These session values are read once here; RegisterOTP and LoginOTP send these copies
        // instead of reading the preferences again.
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();
        localdatabase = new DBHandler(getApplicationContext());
        VikatanApplication.getInstance().trackScreenView("Signup Verify","Direct");
        // Reports a screen-view beat with device, app and location data; width, height and
        // gpsTracker are not declared here, so they come from BaseActivity.
        VikatanApplication.getVikatanBeatAll("1",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(width),String.valueOf(height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"Signup Verify",String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()),"","","","","","1","","Direct");
        // vCode is the id Firebase returned when the code was sent, and it must be paired with the
        // typed code below; otp_msg is shown as a toast right away.
        verifyCode = getIntent().getStringExtra("vCode");
        str_name = getIntent().getExtras().getString("name");
        str_mobile = getIntent().getExtras().getString("mobile");
        otp_msg = getIntent().getExtras().getString("otp_msg");
        otp_txet = (EditText) findViewById(R.id.signup_verify_otp_edit);
        verify_text = (TextView) findViewById(R.id.signup_verify_textview);
        layout = (LinearLayout)findViewById(R.id.signup_verify_layout);
        progressBar = (ProgressBar)findViewById(R.id.signup_progressBar);
        Toast.makeText(SignUpVerify.this, otp_msg, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                otp_txet.getText().toString().length();
            }
        },2500);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {

                    // Cleared before any work so taps during the asynchronous sign-in do nothing;
                    // the empty-field branch below and the failure callbacks set it back.
                    layout.setClickable(false);
                    // An empty field never reaches Firebase; the user gets a toast and the button
                    // is enabled again.
                    if(otp_txet.getText().toString().length()!=0) {
                        verifyPhoneNumberWithCode(verifyCode, otp_txet.getText().toString());
                        System.out.println("Verify code :"+verifyCode);

                    }
                    else
                    {
                        Toast.makeText(SignUpVerify.this, "Enter the OTP", Toast.LENGTH_SHORT).show();
                        layout.setClickable(true);
                    }
                }

                else {
                    // When offline the layout was never made unclickable, so the user can simply
                    // tap again.
                    bottomSnackbar();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the layout clickable each time the screen comes back, so a retry is possible after
        // leaving it mid-request.
        layout.setClickable(true);
    }

    /**
     * Pairs the stored verification id with the typed code into a credential; nothing is checked
     * until signInWithPhoneAuthCredential submits it.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Binding the listener to this activity lets the Task API drop the callback if the
        // activity stops before sign-in finishes.
        auth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Log.d("PhoneVERifier", "signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            // The Firebase session is ended at once; the app's own login state is
                            // written later from the backend reply, while the phone number is read
                            // from the user object fetched above.
                            FirebaseAuth.getInstance().signOut();
                            str_mobile = user.getPhoneNumber();

                            // getBooleanExtra defaults to true, so a missing IS_LOGIN extra takes
                            // the RegisterOTP branch; only an explicit false goes to LoginOTP.
                            if(getIntent().getBooleanExtra("IS_LOGIN",true)){
                                RegisterOTP(str_mobile);
                            }
                            else {
                                LoginOTP(str_mobile);
                            }

                        } else {
                            // A wrong or expired code ends up here; the layout is made clickable
                            // again so the user can retype it.
                            Toast.makeText(SignUpVerify.this, "Incorrect OTP", Toast.LENGTH_SHORT).show();
                            Log.w("PhoneVERifier", "signInWithCredential:failure", task.getException());
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {

                            }
                            layout.setClickable(true);

                        }
                    }
                });
    }

    /**
     * Posts the name, the verified number and the stored user id, with api-key, content-type and
     * device-id headers plus the stored token. The body's response field is decrypted by
     * DecryptionAlgorithm into JSON that Gson maps to RegisterOTPPojoClass.
     */
    private void RegisterOTP(String mobile) {
        RegisterOTPRequest verifyrequest = new RegisterOTPRequest(str_name,mobile,userid_str);
        progressBar.setVisibility(View.VISIBLE);
        Map<String,String> metaData = new HashMap<>();
        metaData.put("api-key","vikatan");
        metaData.put("Content-Type","application/json");
        metaData.put("device_id",deviceid);
        AppInterface service = AppClient.getClient().create(AppInterface.class);
        System.out.println("Register OTP"+new Gson().toJson(verifyrequest));
        Call<CommonPojoForDecryption> verifyCall =service.UserRegisterOtp(metaData,str_token,verifyrequest);
        verifyCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {

                        CommonPojoForDecryption commonPojo = response.body();
                        Gson gson = GsonCall.getGsonInstance();
                        String decryptResponse = DecryptionAlgorithm.decryptResponse(commonPojo.getResponse());
                        registerOTPPojoClass = gson.fromJson(decryptResponse, RegisterOTPPojoClass.class);
                    }catch(Exception e){
                        // If decrypting or parsing fails, the method returns before the profile is
                        // read, with the progress bar hidden and the layout clickable.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        layout.setClickable(true);
                        return;
                    }
                    registerOTPResponseClass = registerOTPPojoClass.getResponse();
                    metadata = registerOTPPojoClass.getMetadata();
                    // On "success" the local article and bookmark tables are emptied before the
                    // profile is saved, so the new account starts with none stored on the device.
                    if (metadata.getMessage().equals("success")) {

                        localdatabase.DeleteAllMyArticle();
                        localdatabase.DeleteAllMyBookmark();
                        System.out.println("Message : "+registerOTPResponseClass.getMsg());

                        // Passes all fifteen profile fields from the reply; afterResponseRegister
                        // saves them and leaves for the congrats screen.
                        afterResponseRegister(registerOTPPojoClass.getResponse().getId(),
                                registerOTPPojoClass.getResponse().getDeviceId(),
                                registerOTPPojoClass.getResponse().getName(),
                                registerOTPPojoClass.getResponse().getEmail(),
                                registerOTPPojoClass.getResponse().getToken(),
                                registerOTPPojoClass.getResponse().getMobile(),
                                registerOTPPojoClass.getResponse().getWallet(),
                                registerOTPPojoClass.getResponse().getProfilePic(),
                                registerOTPPojoClass.getResponse().getFbId(),
                                registerOTPPojoClass.getResponse().getGoogleId(),
                                registerOTPPojoClass.getResponse().getVikatanUser(),
                                registerOTPPojoClass.getResponse().getIsOnline(),
                                registerOTPPojoClass.getResponse().getCurrentTime(),
                                registerOTPPojoClass.getResponse().getStatus(),
                                registerOTPPojoClass.getResponse().getCreatedDate());

                    }

                     else if (metadata.getMessage().equals("failed")) {
                        // On "failed" the backend's own msg text is shown in a snackbar and the
                        // user can try again.
                        snackbar(registerOTPPojoClass.getResponse().getMsg());
                        progressBar.setVisibility(View.GONE);
                        layout.setClickable(true);
                    }
                }else {
                    // Retrofit gives a null body for non-2xx replies, which ends here without a
                    // message to the user.
                    progressBar.setVisibility(View.GONE);
                    layout.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Called for network errors or when the reply cannot be converted; the screen
                // simply becomes usable again.
                progressBar.setVisibility(View.GONE);
                layout.setClickable(true);
            }
        });
    }

    /**
     * Sends only the stored user id and the verified number; headers and token are built the same
     * way as in RegisterOTP.
     */
    private void LoginOTP(String mobile) {
        LoginOTPRequest loginOTPRequest = new LoginOTPRequest(userid_str, mobile);
        progressBar.setVisibility(View.VISIBLE);
        Map<String,String> metaData = new HashMap<>();
        metaData.put("api-key","vikatan");
        metaData.put("Content-Type","application/json");
        metaData.put("device_id",deviceid);
        AppInterface service = AppClient.getClient().create(AppInterface.class);
        System.out.println("Request Login"+new Gson().toJson(loginOTPRequest));
        Call<CommonPojoForDecryption> verifyCall =service.UserLoginOtp(metaData,str_token,loginOTPRequest);
        verifyCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    // Unlike RegisterOTP, here the parsing and the message check share one try
                    // block. A decrypt or parse error hides the progress bar and enables the button.
                    try {

                        CommonPojoForDecryption commonPojo = response.body();
                        Gson gson = GsonCall.getGsonInstance();
                        String decryptResponse = DecryptionAlgorithm.decryptResponse(commonPojo.getResponse());
                        loginOTPPojoClass = gson.fromJson(decryptResponse, LoginOTPPojoClass.class);
                        loginOTPResponseClass = loginOTPPojoClass.getResponse();
                        metadata = loginOTPPojoClass.getMetadata();
                        System.out.println("Unlink : "+new Gson().toJson(loginOTPResponseClass));
                        // Any message other than "success" hides the progress bar and enables the
                        // layout again.
                        if (metadata.getMessage().equals("success")) {
                            localdatabase.DeleteAllMyArticle();
                            localdatabase.DeleteAllMyBookmark();
                            // A successful login opens no screen here; getPersonDetails makes a
                            // second call, and only its reply saves the session.
                            getPersonDetails();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            layout.setClickable(true);
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        layout.setClickable(true);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    layout.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                layout.setClickable(true);
            }
        });
    }

    /**
     * Registers this device with the backend and, on success, turns the reply into the saved
     * session. Unlike the OTP calls, it sends no user token, only the device id header and body.
     */
    private void getPersonDetails() {
        push_token = FirebaseInstanceId.getInstance().getToken();
        // For a 1080 by 1920 screen this builds "1080x1920".
        resolutions = Integer.toString(width) + "x" + Integer.toString(height);

        // Carries the saved device id, a fixed "0", the resolution string and the push token.
        DeviceRequest request = new DeviceRequest(myPreference.getDeviceId(),"0", resolutions,push_token);
        Map<String,String> metaData = new HashMap<>();
        metaData.put("api-key","vikatan");
        metaData.put("Content-Type","application/json");
        metaData.put("device_id",myPreference.getDeviceId());

        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class)
                .DeviceInformation(metaData,request);
        System.out.println("Device Request : "+new Gson().toJson(request));
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                CommonPojoForDecryption commonPojo = new CommonPojoForDecryption();
                if (response.body() != null) {
                    CommonPojoForDecryption commonPojoForDecryption = response.body();
                    // Logs the still-encrypted reply before it is decoded.
                    Log.d("SplashScreen", new Gson().toJson(response.body()));
                    try {

                        Gson gson1 = GsonCall.getGsonInstance();
                        String decryptResponse = DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());
                        devicePojoClass = gson1.fromJson(decryptResponse, DevicePojoClass.class);
                    }catch(Exception e){
                        // A decrypt or parse error returns early, so the shared tail at the end of
                        // onResponse is not reached twice.
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        layout.setClickable(true);
                        return;
                    }
                    deviceResponse = devicePojoClass.getResponse();
                    deviceMetadata = devicePojoClass.getMetadata();
                    System.out.println("success :"+deviceMetadata.getMessage());

                    // Only a "success" reply stores the session and opens MainActivity. Any other
                    // outcome, or onFailure, leaves the user on this screen with the button enabled.
                    if (deviceMetadata.getMessage().equals("success")) {
                        System.out.println("Wallet : "+new Gson().toJson(deviceResponse.getWallet()));
                        System.out.println("User_id : "+new Gson().toJson(deviceResponse.getUser_id()));
                        System.out.println("Device_id : "+myPreference.getDeviceId());
                        // String.valueOf turns the reply's user id, token, wallet and status into
                        // text; the device id is taken from the preferences, not from the reply.
                        afterResponse(String.valueOf(deviceResponse.getUser_id()), String.valueOf(deviceResponse.getToken()), String.valueOf(deviceResponse.getWallet()), myPreference.getDeviceId(),String.valueOf(deviceResponse.getStatus()));
                        return;
                    }

                }
                // Reached for a null body or any message other than "success".
                progressBar.setVisibility(View.GONE);
                layout.setClickable(true);
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                layout.setClickable(true);
            }
        });
    }
    /**
     * Saves the five session values, then starts MainActivity with NEW_TASK and CLEAR_TASK, so the
     * earlier sign-in screens are removed from the back stack and Back cannot return to them.
     */
    private void afterResponse(String user_id, String token, String wallet, String deviceid,String status) {
        // Six arguments select the short overload, which writes only these five keys.
        storeInSharedPreference(user_id, token, wallet, deviceid, status, true);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
        finish();
        progressBar.setVisibility(View.GONE);
    }
    /**
     * Overwrites only user id, token, wallet, device id and status; name, email and the other
     * profile keys keep whatever was stored before.
     */
    private void storeInSharedPreference(String user_id, String token, String wallet, String deviceid, String status, boolean isRegistered) {
        myPreference.setUserId(user_id);
        myPreference.setToken(token);
        myPreference.setWalletAmount(wallet);
        myPreference.setDeviceId(deviceid);
        myPreference.setstatus(status);
    }
    /**
     * Saves the full profile, then opens SignupCongratsActivity as the only activity in a fresh
     * task, with the same transition as the login path.
     */
    private void afterResponseRegister(String id, String deviceId, String name, String email,
                                       String token, String mobile, String wallet, String profilePic,
                                       String fbId, String googleId, String vikatanUser,
                                       String isOnLine, String currentTime, String status, String createdDate) {
        // Fifteen string arguments select the full overload below rather than the five-value one.
        storeInSharedPreference(id, deviceId,  name, email,
                token,  mobile,  wallet,  profilePic,
                fbId,  googleId, vikatanUser,
                isOnLine,  currentTime,  status,  createdDate);
        Intent intent = new Intent(this, SignupCongratsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
        finish();
        progressBar.setVisibility(View.GONE);
        layout.setClickable(true);
    }

    /**
     * Writes every profile key, including a device id taken from the reply, which replaces the one
     * stored before.
     */
    private void storeInSharedPreference(String id, String deviceId, String name, String email, String token, String mobile, String wallet, String profilePic, String fbId, String googleId, String vikatanUser, String isOnline, String currentTime, String status, String createdDate) {
        myPreference.setUserId(id);
        myPreference.setDeviceId(deviceId);
        myPreference.setName(name);
        myPreference.setEmail(email);
        myPreference.setToken(token);
        myPreference.setMobile(mobile);
        myPreference.setWalletAmount(wallet);
        myPreference.setProfilePic(profilePic);
        myPreference.setFbId(fbId);
        myPreference.setGoogleId(googleId);
        myPreference.setVikatanUser(vikatanUser);
        myPreference.setisOnline(isOnline);
        myPreference.setcurrentTime(currentTime);
        myPreference.setstatus(status);
        myPreference.setcreatedDate(createdDate);
    }

    /**
     * Same save-then-navigate order as afterResponseRegister, but it opens MainActivity and writes
     * through storeInSharedPreferenceLogin.
     */
    private void afterResponseLogin(String id, String deviceId, String name, String email,
                                    String token, String mobile, String wallet, String profilePic,
                                    String fbId, String googleId, String vikatanUser,
                                    String isOnLine, String currentTime, String status, String createdDate) {
        storeInSharedPreferenceLogin(id, deviceId,  name, email,
                token,  mobile,  wallet,  profilePic,
                fbId,  googleId, vikatanUser,
                isOnLine,  currentTime,  status,  createdDate);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
        finish();
        progressBar.setVisibility(View.GONE);

    }
    /**
     * Writes the same fifteen keys in the same order as the full storeInSharedPreference overload.
     */
    private void storeInSharedPreferenceLogin(String id, String deviceId, String name, String email, String token, String mobile, String wallet, String profilePic, String fbId, String googleId, String vikatanUser, String isOnline, String currentTime, String status, String createdDate)
    {
        myPreference.setUserId(id);
        myPreference.setDeviceId(deviceId);
        myPreference.setName(name);
        myPreference.setEmail(email);
        myPreference.setToken(token);
        myPreference.setMobile(mobile);
        myPreference.setWalletAmount(wallet);
        myPreference.setProfilePic(profilePic);
        myPreference.setFbId(fbId);
        myPreference.setGoogleId(googleId);
        myPreference.setVikatanUser(vikatanUser);
        myPreference.setisOnline(isOnline);
        myPreference.setcurrentTime(currentTime);
        myPreference.setstatus(status);
        myPreference.setcreatedDate(createdDate);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
