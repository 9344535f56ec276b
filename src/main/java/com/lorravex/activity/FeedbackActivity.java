/*
 * Collects a feedback form (name, mobile, email, subject, message), checks it on submit and posts
 * it to the server through Retrofit. Name, email and mobile are filled in from the stored session,
 * and text watchers on four fields clear a lone leading space as it is typed. The submit handler
 * tidies the spacing, checks the fields in a fixed order and only then calls webServiceCall. That
 * call shows a blocking spinner, sends the request, then decrypts and parses the reply; on success
 * it closes the screen and shows the server's message. Both callbacks must dismiss the spinner
 * held in progressdialog1.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.user_feedback.UserFeedbackRequest;
import com.lorravex.retrofitPojos.user_feedback.UserFeedbackResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

public class FeedbackActivity extends AppCompatActivity {

    EditText name;
    EditText email;
    EditText mobileno;
    EditText subject;
    EditText message;
    TextView submit;
    TextView txt_categoey_name;
    Toolbar toolbar;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private Sharedpreference mSharedpreference;

    /**
     * Created anew in webServiceCall before the request is queued, so it is set by the time either
     * callback dismisses it.
     */
    ProgressDialog progressdialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mSharedpreference = new Sharedpreference(this);
        toolbar = (Toolbar) findViewById(R.id.feedback_toolbar);
        // Removes the gap between the navigation icon and the toolbar content.
        toolbar.setContentInsetStartWithNavigation(0);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        name = (EditText) findViewById(R.id.fedbk_name);
        email = (EditText) findViewById(R.id.fedbk_email);
        mobileno = (EditText) findViewById(R.id.fedbk_mobileno);
        subject = (EditText) findViewById(R.id.fedbk_subject);
        message = (EditText) findViewById(R.id.fedbk_message);
        submit = (TextView) findViewById(R.id.submit_fed);
        txt_categoey_name = (TextView) findViewById(R.id.txt_categoey_name);

        submit.setTypeface(VikatanApplication.bold);
        txt_categoey_name.setTypeface(VikatanApplication.bold);
        // Filled in from the stored session; subject and message start empty.
        name.setText(mSharedpreference.getName());
        email.setText(mSharedpreference.getEmail());
        mobileno.setText(mSharedpreference.getMobile());
        VikatanApplication.getInstance().trackScreenView("[Feedback] Home", "Help");
        // Analytics beat. It reads BaseActivity.gpsTracker and the screen size directly, so they
        // must already be set.
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, mSharedpreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename, mSharedpreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Feedback] Home", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the entire content is exactly one space, that is, a space typed
                // into an empty field; text such as " a" is not caught. Setting the text to ""
                // runs this watcher again, but "" does not equal " ", so it stops there.
                if (s.toString().equals(" ")) {
                    name.setError("Leading Space is not allowed");
                    name.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same single-space check as the name field; the mobile field has no such watcher.
                if (s.toString().equals(" ")) {
                    email.setError("Leading Space is not allowed");
                    email.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        subject.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(" ")) {
                    subject.setError("Leading Space is not allowed");
                    subject.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(" ")) {
                    message.setError("Leading Space is not allowed");
                    message.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses each run of spaces to one and trims both ends, so "  Hi   there "
                // becomes "Hi there"; email and mobile are not changed. The selection call keeps
                // the cursor after the rewritten text.
                name.setText(name.getText().toString().replaceAll(" +", " ").trim());
                name.setSelection(name.getText().toString().length());
                subject.setText(subject.getText().toString().replaceAll(" +", " ").trim());
                subject.setSelection(subject.getText().toString().length());
                message.setText(message.getText().toString().replaceAll(" +", " ").trim());
                message.setSelection(message.getText().toString().length());

                // Checking stops at the first failing field, and only that field gets an error;
                // the request is sent only when every check passes.
                if (name.getText().toString().equalsIgnoreCase("")) {
                    name.setError("Name is required");
                } else if (mobileno.getText().toString().equalsIgnoreCase(""))
                    mobileno.setError("Mobile number is required");
                else if (mobileno.length() < 8)
                    mobileno.setError("Mobile number is invalid");
                else if (email.getText().toString().equalsIgnoreCase("")) {
                    email.setError("Email is required");
                } else if (!Pattern.matches(emailPattern, email.getText().toString())) {
                    email.setError("Email is invalid");
                } else if (subject.getText().toString().equalsIgnoreCase("")) {
                    subject.setError("Subject is required");
                } else if (message.getText().toString().equalsIgnoreCase("")) {
                    message.setError("Message is required");
                } else {
                    webServiceCall();
                }
            }
        });

    }


    private void webServiceCall() {
        // The spinner cannot be cancelled, so it blocks the form until a callback dismisses it and
        // stops a second submit while the call is pending.
        progressdialog1 = new ProgressDialog(FeedbackActivity.this);
        progressdialog1.setMessage("Loading...");
        progressdialog1.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressdialog1.setCancelable(false);
        progressdialog1.show();
        // Headers for the request; the session token is passed to UserFeedback as a separate
        // argument.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("api-key", "YOUR_API_KEY");
        headerMap.put("Content-Type", "application/json");
        headerMap.put("device_id", mSharedpreference.getDeviceId());
        // Arguments go in the order name, mobile, email, subject, message, as the
        // UserFeedbackRequest constructor takes them.
        UserFeedbackRequest request = new UserFeedbackRequest(name.getText().toString(),
                mobileno.getText().toString(),
                email.getText().toString(),
                subject.getText().toString(),
                message.getText().toString());

        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse or
        // onFailure on the main thread, so the callbacks can touch the views.
        AppClient.getClient().create(AppInterface.class).UserFeedback(headerMap, mSharedpreference.getToken(), request).enqueue(new retrofit2.Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    // The reply arrives wrapped in CommonPojoForDecryption; its response string is
                    // decrypted to JSON and then parsed by Gson. Retrofit gives a null body for a
                    // non-2xx reply, which throws here and lands in the catch.
                    CommonPojoForDecryption decryptionObj = response.body();
                    String jsonresponse = DecryptionAlgorithm.decryptResponse(decryptionObj.getResponse());
                    UserFeedbackResponse feedRes = GsonCall.getGsonInstance().fromJson(jsonresponse, UserFeedbackResponse.class);
                    // Finishes the activity first; the toast still shows afterwards, and the lines
                    // below run before the activity is destroyed.
                    onBackPressed();
                    Toast.makeText(FeedbackActivity.this, feedRes.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    name.setText("");
                    mobileno.setText("");
                    email.setText("");
                    subject.setText("");
                    message.setText("");
                    progressdialog1.dismiss();
                } catch (Exception ex) {
                    Log.d("FeedResponse", "fail", ex);
                    progressdialog1.dismiss();
                    Toast.makeText(FeedbackActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                Log.d("FeedResponse", "fail");
                progressdialog1.dismiss();
            }
        });
    }

}
