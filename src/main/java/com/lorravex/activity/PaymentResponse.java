/*
 * Shows the outcome of a wallet payment passed in by the launching Intent, records it for
 * analytics, and then drives two independent server calls. When the type extra is "1", GetDCP
 * reports the transaction to the server. If the status extra is also "1" and an article id is
 * stored, it then opens that article four seconds later. On resume and on every connectivity
 * change, showToast fetches a one-question satisfaction survey through GetPaymentSurvey when the
 * status extra is "1"; the user picks one of four answers and submit sends it through
 * WebserviceCall, which returns to the wallet on success. Every response body is decrypted with
 * DecryptionAlgorithm and parsed with the shared Gson instance, and back navigation always lands
 * on WalletActivity.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.lorravex.retrofitPojos.ipaydcp.DcpPojoClass;
import com.lorravex.retrofitPojos.ipaydcp.DcpRequest;
import com.lorravex.retrofitPojos.ipaydcp.DcpResponseClass;
import com.lorravex.retrofitPojos.survey.SurveyRequest;
import com.lorravex.retrofitPojos.survey.SurveyRequestPojo;
import com.lorravex.retrofitPojos.survey.SurveyResponsePojo;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import in.verse.mpayment.response.SuccessPaymentResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the connectivity listener so the survey can be loaded again when the network returns;
 * it registers itself in onResume.
 */
public class PaymentResponse extends BaseActivity implements CheckNetwork.ConnectivityReceiverListener {
    /**
     * RESPONSE is the outcome text shown in the header and Type decides whether the transaction is
     * reported; both defaults are replaced in onCreate by Intent extras, which are null when an
     * extra is absent.
     */
    String RESPONSE="",Type="0";
    TextView response;
    DcpPojoClass dcppojoclass;
    DcpResponseClass dcpresponseclass;
    Metadata metadata;
    SuccessPaymentResponse successPaymentResponse;
    Sharedpreference myPreference;
    /**
     * Transaction id and amount charged, read from the payment extra in GetDCP and sent as strings
     * in the report.
     */
    String str_transaction,str_article_amount;
    String str_get;
    String token_str;
    LinearLayout payment_res;
    TextView submit, title_ques;
    RadioGroup group;
    EditText others;
    LinearLayout excellent, great, satisfied, not_satisfied, payment_success;
    /**
     * Last fetched survey; the submit listener reads its question id, so GetPaymentSurvey sets it
     * before wiring submit.
     */
    SurveyRequestPojo surveyResponsepojo;
    TextView excellent_text, great_text, satisfied_text, not_satisfied_text;
    ImageView excellent_image, great_image, satisfied_image, not_satisfied_image;
    /**
     * Fixed label of the chosen answer; empty means nothing is selected yet and blocks submit. It
     * is reset to empty each time a survey is shown.
     */
    String add_response = "";
    /**
     * Status extra; "1" enables both the survey and the delayed opening of the article.
     */
    String status;
    View view_res;
    String device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_response);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        // Tints the back arrow black before it becomes the home-as-up indicator below.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        // Removes the gap between the navigation icon and the toolbar content.
        toolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        myPreference = new Sharedpreference(this);
        // Token is read once here and used by GetDCP and GetPaymentSurvey; WebserviceCall reads it
        // from preferences again.
        token_str=myPreference.getToken();
        device_id = myPreference.getDeviceId();
        Intent intent = getIntent();
        RESPONSE = intent.getStringExtra("RESPONSE");
        Type = intent.getStringExtra("type_response");
        status = intent.getStringExtra("status");

        response = (TextView) findViewById(R.id.response);
        submit = (TextView) findViewById(R.id.submit_payment);
        payment_res = (LinearLayout) findViewById(R.id.payment_res);
        view_res = (View) findViewById(R.id.view_res);
        payment_success = (LinearLayout) findViewById(R.id.payment_success);

        // Each known outcome label sends a screen view and a beat event; matching ignores case,
        // and any other text sends neither. The Cancelled branch passes "Payment Cancelled"
        // without the bracketed prefix to the beat call.
        if (RESPONSE.equalsIgnoreCase("Payment Success")) {
            VikatanApplication.getInstance().trackScreenView("[Wallet] Payment Success", "Direct");
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Wallet] Payment Success", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        } else if (RESPONSE.equalsIgnoreCase("Payment Failure")) {
            VikatanApplication.getInstance().trackScreenView("[Wallet] Payment Failure", "Direct");
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[Wallet] Payment Failure", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        } else if (RESPONSE.equalsIgnoreCase("Payment Cancelled")) {
            VikatanApplication.getInstance().trackScreenView("[Wallet] Payment Cancelled", "Direct");
            VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                    VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(width), String.valueOf(height), VikatanApplication.appname, String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "Payment Cancelled", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()), "", "", "", "", "", "1", "", "Direct");
        }
        // equalsIgnoreCase(null) is false for any non-null string, so the outcome text is shown
        // for every value that reaches this line.
        if (!RESPONSE.equalsIgnoreCase(null)) {
            response.setText(RESPONSE);
        }

        title_ques = (TextView) findViewById(R.id.title_ques);
        excellent = (LinearLayout) findViewById(R.id.excellent);
        great = (LinearLayout) findViewById(R.id.great);
        satisfied = (LinearLayout) findViewById(R.id.satisfied);
        not_satisfied = (LinearLayout) findViewById(R.id.not_satisfied);
        excellent = (LinearLayout) findViewById(R.id.excellent);
        great = (LinearLayout) findViewById(R.id.great);
        satisfied = (LinearLayout) findViewById(R.id.satisfied);
        not_satisfied = (LinearLayout) findViewById(R.id.not_satisfied);
        excellent_text = (TextView) findViewById(R.id.payment_response_excellent);
        great_text = (TextView) findViewById(R.id.payment_response_great_text);
        satisfied_text = (TextView) findViewById(R.id.payment_response_satisfied_text);
        not_satisfied_text = (TextView) findViewById(R.id.payment_response_not_satisfied_text);
        excellent_image = (ImageView) findViewById(R.id.payment_response_excellent_image);
        great_image = (ImageView) findViewById(R.id.payment_response_great_image);
        satisfied_image = (ImageView) findViewById(R.id.payment_response_satisfied_image);
        not_satisfied_image = (ImageView) findViewById(R.id.payment_response_not_satisfied_image);

        excellent_text.setTypeface(VikatanApplication.normal);
        great_text.setTypeface(VikatanApplication.normal);
        satisfied_text.setTypeface(VikatanApplication.normal);
        not_satisfied_text.setTypeface(VikatanApplication.normal);
        title_ques.setTypeface(VikatanApplication.normal);
        submit.setTypeface(VikatanApplication.bold);
        others = (EditText) findViewById(R.id.edit_others);
        // Only a type extra of "1" reports the transaction; a missing extra leaves Type null,
        // which the null check skips.
        if (Type != null && Type.equalsIgnoreCase("1")) {
            GetDCP(myPreference.getArticleId());
        }

        // The toolbar arrow goes through onBackPressed, so it also lands on WalletActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen while online fetches the survey
        // again.
        checkConnection();
        // Registering here routes later connectivity changes to onNetworkConnectionChanged.
        VikatanApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Reports the completed payment for articleid. It needs the SuccessPaymentResponse extra for
     * the transaction id and amount charged; the request also sends the user id, a fixed "success"
     * state and an empty last field.
     */
    private void GetDCP(String articleid) {
        successPaymentResponse = (SuccessPaymentResponse) getIntent().getExtras().getSerializable("SuccessPaymentResponse");
        str_transaction = String.valueOf(successPaymentResponse.getTransactionId());
        str_article_amount = String.valueOf(successPaymentResponse.getAmountCharged());
        System.out.println("transaction : " + str_transaction);
        System.out.println("article_amount :" + str_article_amount);
        DcpRequest post = new DcpRequest(myPreference.getUserId(), articleid, str_transaction, "success", str_article_amount, "");
        // All three request methods build the same three headers; the token goes to the interface
        // method as a separate argument.
        Map<String, String> header = new HashMap<>();
        header.put("api-key", "vikatan");
        header.put("Content-Type", "application/json");
        header.put("device_id", myPreference.getDeviceId());
        System.out.println("article_id" + articleid);
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).GetPaymentDcp(header, token_str, post);
        System.out.println("Rrrrrrrrrr : " + new Gson().toJson(post));
        // enqueue runs the call off the main thread; Retrofit on Android delivers callbacks on the
        // main thread, so the Toast and Handler below can touch the UI.
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption decryption = response.body();
                        // The body wraps an encrypted payload: decryptResponse turns it into JSON
                        // that Gson maps to DcpPojoClass. Any parse or null error lands in the
                        // catch and is only printed.
                        dcppojoclass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(decryption.getResponse()), DcpPojoClass.class);
                        metadata = dcppojoclass.getMetadata();
                        // The message check here is case-sensitive, while WebserviceCall ignores
                        // case.
                        if (metadata.getMessage().equals("success")) {

                            // Opening the article needs both a non-empty stored article id and
                            // status "1"; otherwise the user stays on this screen.
                            if (!myPreference.getArticleId().equalsIgnoreCase("") && status.equalsIgnoreCase("1")) {
                                // The 4000 ms delay keeps the outcome on screen before the article
                                // opens; the Runnable reads the article id when it fires, not when
                                // it is posted.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        Intent i = new Intent(getApplication(), LatestSeperateArticleActivity.class);
                                        // The Intent is built from the application context, and
                                        // the new-task flag is added with it.
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        i.putExtra("id", myPreference.getArticleId());
                                        startActivity(i);
                                    }
                                }, 4000);
                            }
                        } else {
                            Toast.makeText(PaymentResponse.this, "Please try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }

            // A network failure changes nothing visible and the transaction is not sent again.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    /**
     * Sends one survey answer for question qid with the user id. On a success message it opens
     * WalletActivity and finishes this screen; on any other message it shows the server's own
     * text.
     */
    private void WebserviceCall(String qid, String answer) {
        Map<String, String> header = new HashMap<>();
        header.put("api-key", "vikatan");
        header.put("Content-Type", "application/json");
        header.put("device_id", myPreference.getDeviceId());
        SurveyRequest post = new SurveyRequest(qid, myPreference.getUserId(), answer);
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).SurveyPayment(header, myPreference.getToken(), post);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                try {
                    // A null body makes the next line throw, which the catch turns into the retry
                    // toast.
                    CommonPojoForDecryption decryption = response.body();
                    SurveyResponsePojo surveyResponsePojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(decryption.getResponse()), SurveyResponsePojo.class);
                    if (surveyResponsePojo.getMetadata().getMessage().toLowerCase().equalsIgnoreCase("success")) {
                        Intent i = new Intent(PaymentResponse.this, WalletActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(PaymentResponse.this, surveyResponsePojo.getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(PaymentResponse.this, "Please try again", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // Failure is only logged; the screen stays so the user can press submit again.
                Log.d("FeedResponse", "fail");
            }
        });
    }

    /**
     * Fetches the survey question. It first hides the survey block and shows payment_success while
     * waiting; each parsed outcome hides payment_success again, and a decode error hides all three
     * views.
     */
    private void GetPaymentSurvey() {
        payment_res.setVisibility(View.GONE);
        payment_success.setVisibility(View.VISIBLE);
        Map<String, String> header = new HashMap<>();
        header.put("device_id", device_id);
        header.put("Content-Type", "application/json");
        header.put("api-key", "vikatan");
        // A request with headers and token only; no body is sent.
        Call<CommonPojoForDecryption> call = AppClient.getClient().create(AppInterface.class).SurveyPaymentGet(header, token_str);
        call.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption decryption = response.body();
                        surveyResponsepojo = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(decryption.getResponse()), SurveyRequestPojo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        payment_res.setVisibility(View.GONE);
                        view_res.setVisibility(View.GONE);
                        payment_success.setVisibility(View.GONE);
                        // Returning stops the code below from reading a survey that failed to
                        // parse.
                        return;
                    }

                    if (surveyResponsepojo.getMetadata().getMessage().equals("success")) {
                        // A status of 0 means there is no survey to show, so the block stays
                        // hidden.
                        if (surveyResponsepojo.getResponse().getStatus() != 0) {
                            payment_res.setVisibility(View.VISIBLE);
                            view_res.setVisibility(View.VISIBLE);
                            title_ques.setText(surveyResponsepojo.getResponse().getQuestion());

                            // Answers fill the four rows by position, so the list needs at least
                            // four entries; add_response later stores fixed labels, not these
                            // server texts.
                            excellent_text.setText(surveyResponsepojo.getResponse().getAnswers().get(0));
                            great_text.setText(surveyResponsepojo.getResponse().getAnswers().get(1));
                            satisfied_text.setText(surveyResponsepojo.getResponse().getAnswers().get(2));
                            not_satisfied_text.setText(surveyResponsepojo.getResponse().getAnswers().get(3));
                            add_response = "";
                            // Each row acts as one radio button: it marks its own image active,
                            // resets the other three and stores its fixed label. The first three
                            // also hide and clear the comment box.
                            excellent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    excellent_image.setImageResource(R.mipmap.check_active);
                                    great_image.setImageResource(R.mipmap.radio);
                                    satisfied_image.setImageResource(R.mipmap.radio);
                                    not_satisfied_image.setImageResource(R.mipmap.radio);
                                    others.setVisibility(View.GONE);
                                    others.setText("");
                                    add_response = "Excellent";
                                }
                            });
                            great.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    excellent_image.setImageResource(R.mipmap.radio);
                                    great_image.setImageResource(R.mipmap.check_active);
                                    satisfied_image.setImageResource(R.mipmap.radio);
                                    not_satisfied_image.setImageResource(R.mipmap.radio);
                                    others.setVisibility(View.GONE);
                                    others.setText("");
                                    add_response = "Great";
                                }
                            });
                            satisfied.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    excellent_image.setImageResource(R.mipmap.radio);
                                    great_image.setImageResource(R.mipmap.radio);
                                    satisfied_image.setImageResource(R.mipmap.check_active);
                                    not_satisfied_image.setImageResource(R.mipmap.radio);
                                    others.setVisibility(View.GONE);
                                    others.setText("");
                                    add_response = "Satisfied";
                                }
                            });
                            // Only Not Satisfied shows the comment box, and it keeps any text
                            // typed there before.
                            not_satisfied.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    excellent_image.setImageResource(R.mipmap.radio);
                                    great_image.setImageResource(R.mipmap.radio);
                                    satisfied_image.setImageResource(R.mipmap.radio);
                                    not_satisfied_image.setImageResource(R.mipmap.check_active);
                                    others.setVisibility(View.VISIBLE);
                                    add_response = "Not Satisfied";
                                }
                            });

                            // Keeps only letters, digits and whitespace, and drops whitespace
                            // until a letter or digit has been typed. Example: typing " a b!" into
                            // an empty box gives "a b": the leading space is dropped, a sets
                            // canEnterSpace, the next space and b are kept, and ! is dropped.
                            InputFilter filter = new InputFilter() {
                                boolean canEnterSpace = false;

                                @Override
                                public CharSequence filter(CharSequence source, int start,
                                                           int end, Spanned dest, int dstart, int dend) {
                                    // canEnterSpace lives in the filter object across inputs, so
                                    // an emptied box resets it; otherwise a leading space would
                                    // pass after the text is erased.
                                    if (others.getText().toString().equalsIgnoreCase("")) {
                                        canEnterSpace = false;
                                    }
                                    StringBuilder filteredStringBuilder = new StringBuilder();
                                    for (int i = start; i < end; i++) {
                                        char currentChar = source.charAt(i);
                                        if (Character.isLetterOrDigit(currentChar)) {
                                            filteredStringBuilder.append(currentChar);
                                            canEnterSpace = true;
                                        }
                                        if (Character.isWhitespace(currentChar) && canEnterSpace) {
                                            filteredStringBuilder.append(currentChar);
                                        }
                                    }
                                    return filteredStringBuilder.toString();
                                }
                            };
                            // setFilters replaces the box's whole filter list with this single
                            // filter.
                            others.setFilters(new InputFilter[]{filter});

                            // Each survey load sets a new listener, replacing the one from an
                            // earlier load.
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Collapses runs of spaces and trims before validating, so
                                    // "too   slow " becomes "too slow"; the cursor is then moved
                                    // to the end of the shorter text.
                                    others.setText(others.getText().toString().replaceAll(" +", " ").trim());
                                    others.setSelection(others.getText().toString().length());
                                    // Offline, the snackbar is shown and nothing is sent.
                                    if (CheckNetwork.isConnected()) {
                                        if (add_response.equalsIgnoreCase("")) {
                                            Toast.makeText(PaymentResponse.this, "Select atleast one answer", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The filter lets digits through, but the pattern
                                            // below allows only letters, dots, question marks and
                                            // spaces, so "late 2" is rejected as invalid while
                                            // "too slow" is sent as "Not Satisfied: too slow". The
                                            // other three answers skip both comment checks.
                                            if (add_response.equalsIgnoreCase("Not Satisfied") && others.getText().toString().equalsIgnoreCase("")) {
                                                Toast.makeText(PaymentResponse.this, "Comment is required", Toast.LENGTH_SHORT).show();
                                            } else if (add_response.equalsIgnoreCase("Not Satisfied") && (!others.getText().toString().matches("[a-zA-Z.? ]*"))) {
                                                Toast.makeText(PaymentResponse.this, "Invalid Comment", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // A Not Satisfied answer carries the comment typed for it.
                                                WebserviceCall(surveyResponsepojo.getResponse().get_id(), add_response.equalsIgnoreCase("Not Satisfied") ? add_response + ": " + others.getText().toString() : add_response);
                                            }
                                        }
                                    } else {
                                        bottomSnackbar();
                                    }

                                }
                            });
                        } else {
                            // Status 0 hides the survey block and its divider.
                            payment_res.setVisibility(View.GONE);
                            view_res.setVisibility(View.GONE);
                        }
                        // Reached for both status branches, ending the waiting state shown at the
                        // start.
                        payment_success.setVisibility(View.GONE);
                    } else {
                        payment_res.setVisibility(View.GONE);
                        view_res.setVisibility(View.GONE);
                        payment_success.setVisibility(View.GONE);
                    }
                }
            }

            // On failure nothing changes, so payment_success stays visible and the survey block
            // stays hidden.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

    // Method to manually check connection status
    private void checkConnection() {
        // CheckNetwork answers from current device state; the result goes straight to the same
        // handler used for connectivity changes.
        boolean isConnected = CheckNetwork.isConnected();
        showToast(isConnected);
    }

    // Loads the survey when online, otherwise shows the offline snackbar
    private void showToast(boolean isConnected) {
        // Called from onResume and from every connectivity change; with a status other than "1"
        // the survey block is only hidden and no request is made.
        if (isConnected) {
            if (status.equalsIgnoreCase("1")) {
                GetPaymentSurvey();
            } else {
                payment_res.setVisibility(View.GONE);
                view_res.setVisibility(View.GONE);
            }
        } else {
            bottomSnackbar();
        }
    }

    /**
     * Each reconnect runs the same path as onResume, so a new survey request is made whenever the
     * status is "1".
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast(isConnected);
    }

    @Override
    public void onBackPressed() {
        // Back always opens WalletActivity in place of the previous screen, and finish removes
        // this screen from the stack.
        Intent intent = new Intent(PaymentResponse.this, WalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
