/*
 * Shows gender options loaded from the server, records the user's pick and posts it, then opens
 * the next preference screen chosen by flags in the reply. onCreate binds the views, reads the
 * device id, user id and token from Sharedpreference, sends screen tracking, attaches the list and
 * next-button listeners and finally calls getGenders. Both requests send the same header map and
 * token and get back an encrypted payload, which is decrypted and parsed with Gson before the
 * metadata message is checked for "success". The pick is kept in a static field that onBackPressed
 * clears. The next button is disabled while a post is in flight and enabled again on failure, on a
 * non-success reply or in onResume.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.adapter.GenderAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.gender.GenderPojoClass;
import com.lorravex.retrofitPojos.gender.GenderPostPojoClass;
import com.lorravex.retrofitPojos.gender.GenderPostRequest;
import com.lorravex.retrofitPojos.gender.GenderPostResponseClass;
import com.lorravex.retrofitPojos.gender.GenderResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenderActivity extends BaseActivity {

    LinearLayout next,gender_back,gender_bottom_layout;
    ListView list;
    ProgressBar progressBar;
    TextView title;
    private Metadata metadata;
    private GenderPojoClass genderPojoClass;
    /**
     * Filled by getGenders from the parsed response; the adapter is built from this same list, so
     * a ListView position indexes straight into it.
     */
    List<GenderResponseClass> genderResponseClasses;
    private GenderPostPojoClass genderPostPojoClass;
    private GenderPostResponseClass genderPostResponseClass;
    Sharedpreference myPreference;
    private String userid_str, str_token, deviceid;
    /**
     * Static, so the value outlives this activity instance; null means no pick yet, and then next
     * shows a toast instead of posting.
     */
    public static String selectedGenderId;
    public static HashSet<String> valuesArray= new HashSet<>();

    GenderAdapter genderAdapter=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        next = (LinearLayout)findViewById(R.id.gender_next);
        gender_back = (LinearLayout)findViewById(R.id.gender_back);
        list = (ListView) findViewById(R.id.gender_listview);
        progressBar = (ProgressBar) findViewById(R.id.gender_loading);
        title = (TextView) findViewById(R.id.gender_title);
        gender_bottom_layout=(LinearLayout)findViewById(R.id.gender_bottom_layout);
        myPreference= new Sharedpreference(getApplicationContext());
        deviceid = myPreference.getDeviceId();
        this.userid_str = myPreference.getUserId();
        this.str_token = myPreference.getToken();


        VikatanApplication.getInstance().trackScreenView("[My Pref] I am","My Pref");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename,
                myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[My Pref] I am", String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),"","","","","","1","","Direct");

        // The layout's own back control goes through onBackPressed, so it also clears
        // selectedGenderId.
        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GenderActivity.this.onBackPressed();

            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The id is stored before the rows are restyled, so the next button sees the pick
                // even if the styling code fails.
                selectedGenderId = genderResponseClasses.get(i).getId();

                int selectedCityPosition;

                // Only rows currently on screen have child views; getChildAt returns null past the
                // visible range, so the loop walks the visible children only.
                int count=adapterView.getChildCount();

                // Each visible child is compared with the clicked view: the match is highlighted
                // and every other on-screen row is reset. For example, with three visible rows and
                // a click on the second, rows one and three get the secondary colour and hidden
                // marks.
                for (selectedCityPosition = 0; selectedCityPosition < count; selectedCityPosition++) {
                    View child = adapterView.getChildAt(selectedCityPosition);

                    // Compares references, so only the exact view that was clicked matches.
                    if (child==view) {

                        ImageView imageView= (ImageView) child.findViewById(R.id.language_img);
                        LinearLayout linearLayout= (LinearLayout) child.findViewById(R.id.language_view);
                        TextView textView= (TextView) child.findViewById(R.id.language_text);

                        textView.setTextColor(getResources().getColor(R.color.colorAccent));

                        imageView.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.VISIBLE);

                        // The event beat carries the picked option's name and is sent only for the
                        // matching row.
                        VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress, VikatanApplication.devicename,
                                myPreference.getUserId(), "android", VikatanApplication.versionname, String.valueOf(BaseActivity.width), String.valueOf(BaseActivity.height), VikatanApplication.appname,
                                String.valueOf(VikatanApplication.versionCode), VikatanApplication.mobiledata, "[My Pref] I am", String.valueOf(BaseActivity.gpsTracker.getLatitude()), String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                                "", "", "", "", "", "1",genderResponseClasses.get(i).getName());

                    } else {
                        ImageView imageView= (ImageView) child.findViewById(R.id.language_img);
                        LinearLayout linearLayout= (LinearLayout) child.findViewById(R.id.language_view);
                        TextView textView= (TextView) child.findViewById(R.id.language_text);

                        textView.setTextColor(getResources().getColor(R.color.colorSecondaryButton));

                        imageView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        next.setEnabled(true);


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckNetwork.isConnected()) {
                    // Disabling before the request stops a second tap from sending a duplicate
                    // post while the first is pending.
                    next.setEnabled(false);
                    Log.e(GenderActivity.class.getSimpleName(),"Gender  "+selectedGenderId);
                    if (selectedGenderId != null) {

                        GenderPostRequest genderPostRequest = new GenderPostRequest(userid_str, selectedGenderId);

                        Map<String, String> map = new HashMap<>();
                        map.put("api-key", "vikatan");
                        map.put("Content-Type", "application/json");
                        map.put("device_id", deviceid);
                        // The token goes as its own argument beside the header map, and the body
                        // carries the user id and the picked gender id.
                        AppClient.getClient().create(AppInterface.class).PostGenders(map, str_token, genderPostRequest).enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                // A null body, as for a non-2xx reply, enables next again.
                                if (response.body() != null) {
                                    try {
                                            CommonPojoForDecryption inmorningPojoClass = response.body();
                                            // The body holds an encrypted string; it must be
                                            // decrypted before Gson can read it as
                                            // GenderPostPojoClass.
                                            String decry_json = DecryptionAlgorithm.decryptResponse(inmorningPojoClass.getResponse());
                                            genderPostPojoClass = GsonCall.getGsonInstance().fromJson(decry_json, GenderPostPojoClass.class);
                                        metadata = genderPostPojoClass.getMetadata();
                                        genderPostResponseClass = genderPostPojoClass.getResponseClass();

                                        // The check is case-sensitive. Null metadata, or a null
                                        // message, throws inside the try, and the catch turns the
                                        // button back on.
                                        if (metadata.getMessage().equals("success")) {

                                            // Routing reads the page list by fixed index: index
                                            // 2's age group "1" opens AgeActivity; otherwise index
                                            // 3's user position "1" opens ProfessionalActivity;
                                            // otherwise CategoriesActivity. For example, age group
                                            // "0" and user position "1" open ProfessionalActivity.
                                            // A list too short for either index throws and is
                                            // caught. On this success path next stays disabled
                                            // until onResume.
                                            if (genderPostResponseClass.getPage().get(2).getAgeGroup().equalsIgnoreCase("1")) {

                                                Intent intent = new Intent(GenderActivity.this, AgeActivity.class);
                                                startActivity(intent);

                                            } else {
                                                if (genderPostResponseClass.getPage().get(3).getUserPosition().equalsIgnoreCase("1")) {
                                                    Intent intent = new Intent(GenderActivity.this, ProfessionalActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(GenderActivity.this, CategoriesActivity.class);
                                                    startActivity(intent);
                                                }
                                            }

                                        } else {
                                            next.setEnabled(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                    }
                                } else {
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                next.setEnabled(true);
                            }
                        });

                    } else {
                        // Nothing is sent without a pick, so the button is turned back on at once.
                        Toast.makeText(GenderActivity.this, "Please select your gender", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                } else {
                    // The button was never disabled on this path, so it needs no reset.
                    bottomSnackbar();
                }
            }
        });

        getGenders();
    }

    /**
     * Turns next back on when the user returns from the screen the success path opened, since that
     * path leaves it disabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        next.setEnabled(true);
    }

    /**
     * Loads the gender options; the list stays hidden until a successful, decrypted response
     * arrives, and the progress bar is hidden once a response or a failure arrives.
     */
    private void getGenders() {
         GetRequest getRequest= new GetRequest(userid_str);
        // The list stays hidden behind the progress bar until a successful reply fills it.
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);

        Map<String,String> map=new HashMap<>();
        map.put("api-key","vikatan");
        map.put("Content-Type","application/json");
        map.put("device_id",deviceid);
        AppClient.getClient().create(AppInterface.class).GetGenders(map,str_token ,getRequest).enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                progressBar.setVisibility(View.GONE);
                // A null body hides the progress bar and leaves the list hidden, with no retry.
                if(response.body()!=null)
                {
                    try{
                        CommonPojoForDecryption commonPojoForDecryption=response.body();
                        String decry_json= DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse());

                        genderPojoClass= GsonCall.getGsonInstance().fromJson(decry_json, GenderPojoClass.class);
                        genderResponseClasses= new ArrayList<>();
                        genderResponseClasses=genderPojoClass.getResponse();
                        metadata=genderPojoClass.getMetadata();

                        // Only a "success" message reveals the list, title and bottom layout and
                        // attaches a new adapter; any other message leaves them hidden.
                        if(metadata.getMessage().equals("success")){

                            next.setEnabled(true);
                            list.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            title.setVisibility(View.VISIBLE);
                            genderAdapter=new GenderAdapter(getApplicationContext(), genderResponseClasses);
                            list.setAdapter(genderAdapter);
                            gender_bottom_layout.setVisibility(View.VISIBLE);

                        }else {
                            next.setEnabled(true);
                        }

                    }catch (Exception e){
                        // A decryption or parsing error lands here; the list stays hidden and
                        // there is no retry.
                        e.printStackTrace();
                        next.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                // A network failure leaves the list hidden, so the screen shows no options.
                progressBar.setVisibility(View.GONE);
                next.setEnabled(true);
            }
        });
    }

    /**
     * Clearing after super means a later visit to this screen starts with no pick, instead of
     * keeping the static value from this one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        selectedGenderId=null;
    }
}
