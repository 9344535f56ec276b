/*
 * Signs up a new user by phone number: it checks with the backend whether the entered number may
 * register, and if so starts Firebase SMS verification and hands off to SignUpVerify. A signup
 * click validates the fields and calls LoginFromServer, which posts the number through Retrofit,
 * decrypts the encrypted reply and parses it with Gson. Any status other than "1" leads to
 * sendSmsToGivenMobileNumber, which uses the callbacks that CallBackInitialize must already have
 * built. Those callbacks and the sign-in listener report through the updateUI overloads, which
 * hide the progress bar and log the state. The signup button's clickable flag blocks double
 * submission until a request finishes.
 */
package com.lorravex.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.mobilecheck.MobileRequest;
import com.lorravex.retrofitPojos.mobilecheck.MobileResponse;
import com.lorravex.retrofitPojos.mobilecheck.MobileResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class RegistrationActivity extends BaseActivity
{
    String article_id;
    /**
     * Holds the decrypted server reply from the last mobile check; its status and msg decide
     * whether the SMS step runs.
     */
    MobileResponse mobileResponse;
    LinearLayout signup;
    private EditText user_name, mobilenumber;
    private TextView price, with, free_credit, rs, enjoy, curated, singup_textview, already_textview, login_textview;
    private TextInputLayout inputLayoutNumber, inputLayoutname;
    private static final String TAG = "SignUpActivity";
    private SharedPreferences permissionStatus;
    /**
     * Request code for the permission prompt; the dialog's Grant button re-requests with the same
     * code, so its result comes back to onRequestPermissionsResult.
     */
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private boolean sentToSettings = false;
    String phoneNumber;
    ProgressBar progressBar;
    private FirebaseAuth mAuth;
    /**
     * Static, so the verification id set in onCodeSent outlives this activity instance and can be
     * read as RegistrationActivity.mVerificationId by other screens.
     */
    public static String mVerificationId;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Set true only after verifyPhoneNumber returns without throwing, and cleared when
     * verification completes or fails.
     */
    private boolean mVerificationInProgress = false;
    CountryCodePicker ccp;
    Sharedpreference myPreference;
    /**
     * State codes passed to updateUI; they only select a switch branch, so each value just has to
     * be distinct.
     */
    private static final int STATE_CODE_SENT = 2;
    private static final int STATE_VERIFY_FAILED = 3;
    private static final int STATE_VERIFY_SUCCESS = 4;
    private static final int STATE_SIGNIN_FAILED = 5;
    private static final int STATE_SIGNIN_SUCCESS = 6;
    private static final int STATE_INITIALIZED = 1;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * Full international number with a leading plus, taken from the country picker on each valid
     * signup click.
     */
    String str_mobile = "";
    Metadata metadata;
    MobileResponsePojo mobileResponsePojo;
    /**
     * Read from preferences once in onCreate; LoginFromServer sends these cached copies, so later
     * preference changes are not seen by this screen.
     */
    String str_token, str_userid, str_deviceid;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        VikatanApplication.getInstance().trackScreenView("Sign Up", "Direct");
        myPreference = new Sharedpreference(RegistrationActivity.this);
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        FirebaseApp.initializeApp(this);
        mAuth = FirebaseAuth.getInstance();
        // Must run before any verification starts, because startPhoneNumberVerification passes
        // mCallbacks straight to Firebase.
        CallBackInitialize();
        str_token = myPreference.getToken();
        str_userid = myPreference.getUserId();
        str_deviceid = myPreference.getDeviceId();
        // Depends on myPreference, which is created above, for the device and user ids it reports.
        SetReflesh();

        user_name = (EditText) findViewById(R.id.signup_username);
        mobilenumber = (EditText) findViewById(R.id.signup_mobile);
        inputLayoutNumber = (TextInputLayout) findViewById(R.id.signup_mobileWrapper);
        inputLayoutname = (TextInputLayout) findViewById(R.id.signup_usernameWrapper);
        phoneNumber = mobilenumber.getText().toString();
        signup = (LinearLayout) findViewById(R.id.signup_layout);
        progressBar = (ProgressBar) findViewById(R.id.registration_progressBar);
        price = (TextView) findViewById(R.id.signup_price);
        with = (TextView) findViewById(R.id.signup_with);
        free_credit = (TextView) findViewById(R.id.signup_fred_credit);
        rs = (TextView) findViewById(R.id.signup_rs);
        enjoy = (TextView) findViewById(R.id.signup_enjoy);
        curated = (TextView) findViewById(R.id.signup_curated);
        singup_textview = (TextView) findViewById(R.id.signup_signup);
        already_textview = (TextView) findViewById(R.id.signup_already_textview);
        login_textview = (TextView) findViewById(R.id.signup_login_textview);
        ccp = (CountryCodePicker) findViewById(R.id.ccp);
        user_name.setTypeface(VikatanApplication.normal);
        mobilenumber.setTypeface(VikatanApplication.normal);
        price.setTypeface(VikatanApplication.normal);
        with.setTypeface(VikatanApplication.bold);
        free_credit.setTypeface(VikatanApplication.bold);
        rs.setTypeface(VikatanApplication.normal);
        enjoy.setTypeface(VikatanApplication.normal);
        curated.setTypeface(VikatanApplication.normal);
        singup_textview.setTypeface(VikatanApplication.bold);
        already_textview.setTypeface(VikatanApplication.normal);
        login_textview.setTypeface(VikatanApplication.bold);
        FirebaseApp.initializeApp(this);
        mAuth = FirebaseAuth.getInstance();
        // Ties the number field to the picker so the selected country code is joined with the
        // typed digits; for example, code 91 with 9876543210 gives "+919876543210" from
        // getFullNumberWithPlus.
        ccp.registerCarrierNumberEditText(mobilenumber);

        login_textview.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent Login = new Intent(RegistrationActivity.this, UserLoginActivity.class);
                startActivity(Login);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
            }
        });
        signup.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Checks run in order and stop at the first failure: empty name, empty number, a
                // number under 4 characters, then connectivity. For example, "123" passes the
                // empty check and fails the length check.
                if (user_name.getText().toString().equalsIgnoreCase(""))
                {
                    inputLayoutname.setError(getString(R.string.err_msg_name));
                    signup.setClickable(true);
                }
                else if (mobilenumber.getText().toString().equalsIgnoreCase(""))
                {
                    inputLayoutNumber.setError(getString(R.string.err_msg_number));
                    signup.setClickable(true);
                }
                else if (mobilenumber.length() < 4)
                {
                    inputLayoutNumber.setError(getString(R.string.err_msg_valid_number));
                    signup.setClickable(true);
                }
                else if (CheckNetwork.isConnected())
                {
                    // Disabled before the async call so a second tap cannot send a duplicate
                    // request; every outcome in LoginFromServer enables it again.
                    signup.setClickable(false);
                    str_mobile = ccp.getFullNumberWithPlus();
                    LoginFromServer(str_mobile, myPreference.getUserId());
                }
                else
                {
                    // The button was never disabled on this path, so the user can retry as soon as
                    // the connection returns.
                    bottomSnackbar();
                }
            }
        });

        user_name.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // Clears the name error as soon as the field holds any text.
                if (user_name.getText().length() > 0)
                {
                    inputLayoutname.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Clearing before each edit makes an error from the last submit vanish on the
                // first keystroke.
                inputLayoutname.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Only text that is exactly one space is rejected, which happens when a space is
                // typed into an empty field; spaces after other characters are kept.
                if (s.toString().equals(" "))
                {
                    user_name.setError("Leading Space is not allowed");
                    user_name.setText("");
                }
            }
        });
        mobilenumber.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                if (mobilenumber.getText().length() > 0)
                {
                    inputLayoutNumber.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Same early error reset as the name field, so the number error disappears on the
                // first edit.
                inputLayoutNumber.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
        });
    }

    private void SetReflesh()
    {
        // Reports a screen beat with device, user, screen size, network and location values; the
        // "Sign Up" and "Direct" strings match the screen-view tracking in onCreate.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Sign Up", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "","1","","Direct");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only this screen's own request code; results for other codes are left to the
        // superclass.
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_CONSTANT)
        {
            // An empty grantResults array means the prompt was interrupted, which is treated like
            // a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            {
                // When Android says a rationale should be shown, a dialog offers to ask again;
                // when it says not to show one, for example after "don't ask again", only a toast
                // appears.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_SMS))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistrationActivity.this);
                    builder.setTitle("Need Storage Permission");
                    builder.setMessage("This app needs storage permission");
                    builder.setPositiveButton("Grant", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                            ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.READ_SMS}, EXTERNAL_STORAGE_PERMISSION_CONSTANT);
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }
                else
                {
                    Toast.makeText(this, "Unable to get Permission", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Enables the button again whenever the screen returns, such as coming back from
        // SignUpVerify, even if a flow left it disabled.
        signup.setClickable(true);
    }

    /**
     * Shows the progress bar and enqueues the mobile check asynchronously; Retrofit delivers
     * onResponse and onFailure on the main thread, so the views can be touched there directly.
     */
    private void LoginFromServer(String str_mobile, String str_user_id)
    {
        MobileRequest mobileRequest = new MobileRequest(str_mobile);
        progressBar.setVisibility(View.VISIBLE);

        // Device id comes from the copy cached in onCreate, while the token goes to checkMobileNo
        // as its own argument.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("api-key", "vikatan");
        headers.put("Content-Type", "application/json");
        headers.put("device_id",str_deviceid);

        Call<CommonPojoForDecryption> loginResponseCall = AppClient.getClient().create(AppInterface.class).checkMobileNo(headers,str_token,mobileRequest);
        loginResponseCall.enqueue(new retrofit2.Callback<CommonPojoForDecryption>()
        {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response)
            {
                // A null body, for example on an error HTTP status, just resets the progress bar
                // and button with no message.
                if(response.body()!=null)
                {
                    try
                    {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        // The body carries one encrypted string; it is decrypted first and the
                        // plain JSON is then parsed into MobileResponsePojo. Any exception from
                        // decryption, parsing or a null field further down falls into the catch
                        // block.
                        mobileResponsePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), MobileResponsePojo.class);
                        mobileResponse = mobileResponsePojo.getResponse();
                        metadata = mobileResponsePojo.getMetadata();

                        String mobilecheckmessage = metadata.getMessage();
                        // The metadata message must equal "success", ignoring case; any other
                        // value shows a generic error.
                        if (mobilecheckmessage.equalsIgnoreCase("success"))
                        {
                            String mobilecheckstatus = mobileResponse.getStatus();
                            // Status "1" stops the flow and shows the server's own msg; any other
                            // status continues to the SMS step.
                            if (mobilecheckstatus.equalsIgnoreCase("1"))
                            {
                                Toast.makeText(RegistrationActivity.this, mobileResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                signup.setClickable(true);
                            }
                            else
                            {
                                // The progress bar stays visible here; onCodeSent or updateUI
                                // hides it once Firebase answers. str_mobile here is the method
                                // parameter captured by this callback.
                                sendSmsToGivenMobileNumber(str_mobile);
                                signup.setClickable(true);
                            }
                        }
                        else
                        {
                            Toast.makeText(RegistrationActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            signup.setClickable(true);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        signup.setClickable(true);
                    }

                }
                else
                {
                    progressBar.setVisibility(View.GONE);
                    signup.setClickable(true);
                }

            }
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t)
            {

                // Network or conversion failures reset the screen without telling the user.
                progressBar.setVisibility(View.GONE);
                signup.setClickable(true);
            }
        });
    }

    private void CallBackInitialize()
    {
        // Firebase calls one of these methods for each verification attempt: instant completion,
        // failure, or a code sent by SMS.
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks()
        {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential)
            {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                mVerificationInProgress = false;
                // Passes the credential to updateUI as STATE_VERIFY_SUCCESS, which logs whether it
                // came from an SMS code or instant validation.
                updateUI(STATE_VERIFY_SUCCESS, credential);
            }

            @Override
            public void onVerificationFailed(FirebaseException e)
            {
                Log.w(TAG, "onVerificationFailed", e);
                mVerificationInProgress = false;
                // An invalid-credential error is shown on the number field and a quota error as a
                // toast; other exception types are only logged.
                if (e instanceof FirebaseAuthInvalidCredentialsException)
                {
                    Log.w(TAG, " FirebaseAuthInvalidCredentialsException");
                    mobilenumber.setError("Invalid Mobile Number.");
                }
                else if (e instanceof FirebaseTooManyRequestsException)
                {
                    Toast.makeText(RegistrationActivity.this, "Quota exceeded.", Toast.LENGTH_SHORT).show();
                }
                updateUI(STATE_VERIFY_FAILED);
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token)
            {
                Log.d(TAG, "onCodeSent:" + verificationId);
                // Stored statically and also sent as the "vCode" extra, so SignUpVerify can build
                // a credential from the code the user types.
                mVerificationId = verificationId;
                Intent in = new Intent(RegistrationActivity.this, SignUpVerify.class);
                // This extra is the raw field text without the country code, not the full number
                // that was verified.
                in.putExtra("mobile", mobilenumber.getText().toString());
                in.putExtra("vCode", mVerificationId);
                in.putExtra("otp_msg", "We've sent an OTP to your Mobile Number. It's on the way.");
                in.putExtra("name", user_name.getText().toString());
                startActivity(in);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                progressBar.setVisibility(View.GONE);
                signup.setClickable(true);
                // Routed through updateUI so the state is logged and the progress bar hidden.
                updateUI(STATE_CODE_SENT);
            }
        };
    }

    private void sendSmsToGivenMobileNumber(String mobileNumber)
    {
        Log.d("Phone", mobileNumber);
        // Signs out any current Firebase user first, so mAuth.getCurrentUser() stays null until a
        // new sign-in succeeds.
        FirebaseAuth.getInstance().signOut();
        startPhoneNumberVerification(mobileNumber);
    }

    private void startPhoneNumberVerification(String phoneNumber)
    {
        try
        {
            // Firebase waits up to 60 seconds to auto-retrieve the SMS, and passing the activity
            // binds the callbacks to its lifecycle.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    phoneNumber,      /*Phone number to verify*/
                    60,   /* Timeout duration*/
                    TimeUnit.SECONDS, /* Unit of timeout*/
                    this,    /* Activity (for callback binding)*/
                    mCallbacks  /* OnVerificationStateChangedCallbacks*/
            );
            mVerificationInProgress = true;
        }
        catch (Exception e)
        {
            System.out.println("Closed : " + e.getMessage().toString());
        }
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential)
    {
        // The listener is bound to this activity, so it is not called after the activity stops.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>()
                {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task)
                    {
                        if (task.isSuccessful())
                        {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");
                            FirebaseUser user = task.getResult().getUser();
                            // The signed-in user reaches updateUI, which logs its uid.
                            updateUI(STATE_SIGNIN_SUCCESS, user);
                            progressBar.setVisibility(View.GONE);
                        }
                        else
                        {
                            // Sign in failed, display a message and update the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // Only invalid-credential failures, meaning a wrong code, get a toast;
                            // every failure re-enables the button and reports STATE_SIGNIN_FAILED.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException)
                            {
                                //Invalid OTP
                                Toast.makeText(getApplicationContext(), "Invalid code",
                                        Toast.LENGTH_SHORT).show();
                            }

                            progressBar.setVisibility(View.GONE);
                            signup.setClickable(true);
                            updateUI(STATE_SIGNIN_FAILED);
                        }
                    }
                });
    }

    private boolean isValidMobile(String phone)
    {
        boolean check = false;
        if (!Pattern.matches("[0-9]+", phone))
        {

            if (phone.length() < 15)
            {
                mobilenumber.setError("Not Valid Number");
            }
            else
            {
                check = true;
            }
        }
        else
        {
            check = false;
        }
        return check;
    }

    /**
     * Builds a credential from a verification id and the code the user entered, then signs in
     * through signInWithPhoneAuthCredential.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code)
    {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    /**
     * Uses whoever is currently signed in; after the sign-out in sendSmsToGivenMobileNumber that
     * is null, so the later log says "signout".
     */
    private void updateUI(int uiState)
    {
        updateUI(uiState, mAuth.getCurrentUser(), null);
    }

    /**
     * Maps a non-null user to STATE_SIGNIN_SUCCESS and null to STATE_INITIALIZED.
     */
    private void updateUI(FirebaseUser user)
    {
        if (user != null)
        {
            updateUI(STATE_SIGNIN_SUCCESS, user);
        }
        else
        {
            updateUI(STATE_INITIALIZED);
        }
    }

    /**
     * This overload and the next fill in the missing argument with null, so every updateUI call
     * ends in the three-argument version.
     */
    private void updateUI(int uiState, FirebaseUser user)
    {
        updateUI(uiState, user, null);
    }

    private void updateUI(int uiState, PhoneAuthCredential cred)
    {
        updateUI(uiState, null, cred);
    }

    /**
     * Always hides the progress bar first, then logs per state, then logs whether the user
     * argument is signed in. For example, updateUI(STATE_VERIFY_FAILED) passes
     * mAuth.getCurrentUser(); if that is null, it logs "STATE_VERIFY_FAILED" then "signout".
     */
    private void updateUI(int uiState, FirebaseUser user, PhoneAuthCredential credential)
    {
        progressBar.setVisibility(View.GONE);
        switch (uiState)
        {
            case STATE_INITIALIZED:
                // Initialized state
                Log.d(TAG, "STATE_INITIALIZED");
                break;

            case STATE_CODE_SENT:
                Log.d(TAG, "STATE_CODE_SENT");
                Intent in = new Intent(RegistrationActivity.this, SignUpVerify.class);
                in.putExtra("mobile", mobilenumber.getText().toString());
                in.putExtra("vCode", mVerificationId);
                in.putExtra("name", user_name.getText().toString());
                in.putExtra("otp_msg", "We've sent an OTP to your Mobile Number. It's on the way.");
                in.putExtra("IS_LOGIN", true);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                progressBar.setVisibility(View.GONE);
                signup.setClickable(true);
                break;

            case STATE_VERIFY_FAILED:
                Log.d(TAG, "STATE_VERIFY_FAILED");
                break;

            case STATE_VERIFY_SUCCESS:
                Log.d(TAG, "STATE_VERIFY_SUCCESS");
                // Log whether the code arrived by SMS or was validated instantly
                if (credential != null)
                {
                    // Firebase leaves the SMS code null when the number was verified instantly
                    // without an SMS.
                    if (credential.getSmsCode() != null)
                    {
                        Log.d("TAG", "SMS code received");
                    }
                    else
                    {
                        Log.d("TAG", "Instant validation");
                    }
                }
                break;

            case STATE_SIGNIN_FAILED:
                Log.d("TAG", "SIGNEDIN FAILED");
                break;

            case STATE_SIGNIN_SUCCESS:
                break;
        }

        if (user == null)
        {
            // Signed out
            Log.d("TAG", "signout");
        }
        else
        {
            Log.d("TAG", "SignedIN");
            Log.d("TAG", "userID:" + user.getUid());
        }

    }

    /**
     * Rejects only an empty field and marks it with an error; any non-empty text passes.
     */
    private boolean validatePhoneNumber()
    {
        String phoneNumber = mobilenumber.getText().toString();
        if (TextUtils.isEmpty(phoneNumber))
        {
            mobilenumber.setError("Invalid phone number.");
            return false;
        }

        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        if (mAuth.getCurrentUser() != null)
        {
            startActivity(new Intent(RegistrationActivity.this, MainActivity.class));
            finish();
        }
    }

}
