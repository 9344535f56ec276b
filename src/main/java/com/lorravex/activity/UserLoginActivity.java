package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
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
import com.lorravex.retrofitPojos.mobilecheck.MobileRequest;
import com.lorravex.retrofitPojos.mobilecheck.MobileResponse;
import com.lorravex.retrofitPojos.mobilecheck.MobileResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login by mobile number: the number must be registered (check_mobile status "1"); its phone
 * verification code is then checked on SignUpVerify with IS_LOGIN=false.
 */
public class UserLoginActivity extends BaseActivity {

    private static final String TAG = "UserLoginActivity";
    private EditText mobilenumber;
    private TextInputLayout inputLayoutNumber;
    private TextView login_title, login_textview;
    LinearLayout login;
    ProgressBar progressBar;
    CountryCodePicker ccp;
    Sharedpreference myPreference;
    public static String mVerificationId;
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    String str_mobile = "";
    String str_token, str_deviceid;
    MobileResponsePojo mobileResponsePojo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        VikatanApplication.getInstance().trackScreenView("Login", "Direct");
        myPreference = new Sharedpreference(UserLoginActivity.this);
        FirebaseApp.initializeApp(this);
        CallBackInitialize();
        str_token = myPreference.getToken();
        str_deviceid = myPreference.getDeviceId();
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Login", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");

        mobilenumber = (EditText) findViewById(R.id.login_mobile);
        inputLayoutNumber = (TextInputLayout) findViewById(R.id.login_mobileWrapper);
        login = (LinearLayout) findViewById(R.id.login_layout);
        progressBar = (ProgressBar) findViewById(R.id.login_progressBar);
        login_title = (TextView) findViewById(R.id.login_title);
        login_textview = (TextView) findViewById(R.id.login_textview);
        ccp = (CountryCodePicker) findViewById(R.id.login_ccp);
        mobilenumber.setTypeface(VikatanApplication.normal);
        login_title.setTypeface(VikatanApplication.bold);
        login_textview.setTypeface(VikatanApplication.bold);
        ccp.registerCarrierNumberEditText(mobilenumber);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mobilenumber.getText().toString().equalsIgnoreCase("")) {
                    inputLayoutNumber.setError(getString(R.string.err_msg_number));
                    login.setClickable(true);
                } else if (mobilenumber.length() < 4) {
                    inputLayoutNumber.setError(getString(R.string.err_msg_valid_number));
                    login.setClickable(true);
                } else if (CheckNetwork.isConnected()) {
                    login.setClickable(false);
                    str_mobile = ccp.getFullNumberWithPlus();
                    CheckMobileFromServer(str_mobile);
                } else {
                    bottomSnackbar();
                }
            }
        });

        mobilenumber.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (mobilenumber.getText().length() > 0) {
                    inputLayoutNumber.setError(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputLayoutNumber.setError(null);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        login.setClickable(true);
    }

    private void CheckMobileFromServer(final String str_mobile) {
        MobileRequest mobileRequest = new MobileRequest(str_mobile);
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("api-key", "vikatan");
        headers.put("Content-Type", "application/json");
        headers.put("device_id", str_deviceid);

        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).checkMobileNo(headers, str_token, mobileRequest);
        call.enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        mobileResponsePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(response.body().getResponse()), MobileResponsePojo.class);
                        MobileResponse mobileResponse = mobileResponsePojo.getResponse();
                        if (mobileResponsePojo.getMetadata().getMessage().equalsIgnoreCase("success")) {
                            // Status "1" is a registered number (sign-up refuses it), so only it
                            // may log in; any other status shows the server's message.
                            if (mobileResponse.getStatus().equalsIgnoreCase("1")) {
                                FirebaseAuth.getInstance().signOut();
                                PhoneAuthProvider.getInstance().verifyPhoneNumber(str_mobile, 60, TimeUnit.SECONDS, UserLoginActivity.this, mCallbacks);
                            } else {
                                Toast.makeText(UserLoginActivity.this, mobileResponse.getMsg(), Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                login.setClickable(true);
                            }
                        } else {
                            Toast.makeText(UserLoginActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            login.setClickable(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        login.setClickable(true);
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    login.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                login.setClickable(true);
            }
        });
    }

    private void CallBackInitialize() {
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                Log.d(TAG, "onVerificationCompleted:" + credential);
                progressBar.setVisibility(View.GONE);
                login.setClickable(true);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                Log.w(TAG, "onVerificationFailed", e);
                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    mobilenumber.setError("Invalid Mobile Number.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    Toast.makeText(UserLoginActivity.this, "Quota exceeded.", Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE);
                login.setClickable(true);
            }

            @Override
            public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                Log.d(TAG, "onCodeSent:" + verificationId);
                mVerificationId = verificationId;
                Intent in = new Intent(UserLoginActivity.this, SignUpVerify.class);
                in.putExtra("mobile", mobilenumber.getText().toString());
                in.putExtra("vCode", mVerificationId);
                in.putExtra("otp_msg", "We've sent an OTP to your Mobile Number. It's on the way.");
                in.putExtra("name", "");
                in.putExtra("IS_LOGIN", false);
                startActivity(in);
                overridePendingTransition(R.anim.righttoleft, R.anim.slide_out_left);
                progressBar.setVisibility(View.GONE);
                login.setClickable(true);
            }
        };
    }
}
