/*
 * Lets the user pick one occupation from a server-provided list, submits the choice, and then
 * opens CategoriesActivity. onCreate wires the views, logs analytics and calls getProfessional.
 * That method loads and decrypts the list and shows it through ProfessionalAdapter, or skips
 * straight to CategoriesActivity when the list is empty. A row tap stores the item's id in the
 * static selectedProfessionId and marks only that item active. The next button posts the id; it is
 * disabled while the post runs, re-enabled on every non-success path, and enabled again in
 * onResume. Pressing back clears the static selection.
 */
package com.lorravex.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorravex.adapter.ProfessionalAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.professional.ProfessionalPojoClass;
import com.lorravex.retrofitPojos.professional.ProfessionalPostPojoClass;
import com.lorravex.retrofitPojos.professional.ProfessionalPostRequest;
import com.lorravex.retrofitPojos.professional.ProfessionalPostResponseClass;
import com.lorravex.retrofitPojos.professional.ProfessionalResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfessionalActivity extends BaseActivity {
    LinearLayout preference_bottom_layout;
    ListView list;
    LinearLayout next, gender_back;
    Sharedpreference myPreference;
    private String str_token;
    private String deviceid;
    private String userid_str;
    ProgressBar progressBar;
    private Metadata metadata;
    private ProfessionalPojoClass professionalPojoClass;
    private ProfessionalPostPojoClass professionalPostPojoClass;
    /**
     * Filled by getProfessional and also handed to the adapter, so a list position indexes the
     * same item in both.
     */
    List<ProfessionalResponseClass> professionalResponseClasses;
    private ProfessionalPostResponseClass professionalPostResponseClass;
    /**
     * Static, so it outlives any single instance of the activity; null means no row has been
     * tapped since the last back press.
     */
    public static String selectedProfessionId;
    TextView title;
    /**
     * Stays null until a successful reply with a non-empty list creates the adapter.
     */
    ProfessionalAdapter adapter = null;

    public static HashSet<String> valuesArray = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professional);

        next = (LinearLayout) findViewById(R.id.professional_next);
        gender_back = (LinearLayout) findViewById(R.id.professional_back);
        list = (ListView) findViewById(R.id.professional_listview);
        progressBar = (ProgressBar) findViewById(R.id.professional_loading);
        title = (TextView) findViewById(R.id.professional_title);
        preference_bottom_layout = (LinearLayout) findViewById(R.id.preference_bottom_layout);

        myPreference = new Sharedpreference(getApplicationContext());
        // Device id, user id and token are read once here and reused for both requests.
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        VikatanApplication.getInstance().trackScreenView("[My Pref] Occupation","My Pref");
        VikatanApplication.getVikatanBeatAll("1", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,String.valueOf(BaseActivity.width),
                String.valueOf(BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata, "[My Pref] Occupation",
                String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),
                "", "", "", "", "", "1", "", "Direct");

        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position maps directly into professionalResponseClasses because the
                // adapter was built from that same list.
                selectedProfessionId = professionalResponseClasses.get(i).getId();
                // Resets every row, visible or not, to the unselected colour with its marker
                // hidden, and sets each model item's active flag to "0". After the tapped row is
                // set below, exactly one item holds "1".
                for (int j = 0; j < list.getAdapter().getCount(); j++) {
                    // gets the view on position
                    View v = getViewByPosition(j, list);
                    ImageView img = (ImageView) v.findViewById(R.id.language_img);
                    LinearLayout layout = (LinearLayout) v.findViewById(R.id.language_view);
                    TextView text = v.findViewById(R.id.language_text);
                    text.setTextColor(getResources().getColor(R.color.colorSecondaryButton));
                    img.setVisibility(android.view.View.GONE);
                    layout.setVisibility(android.view.View.GONE);
                    professionalResponseClasses.get(j).setActive("0");
                }

                // The tapped row is styled only after the reset loop; in the reverse order the
                // loop would clear the new selection.
                ImageView img = (ImageView) view.findViewById(R.id.language_img);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.language_view);
                TextView text = view.findViewById(R.id.language_text);
                text.setTextColor(getResources().getColor(R.color.colorAccent));
                img.setVisibility(android.view.View.VISIBLE);
                layout.setVisibility(android.view.View.VISIBLE);
                professionalResponseClasses.get(i).setActive("1");
                // The event beat carries the chosen occupation's name as its last argument.
                VikatanApplication.getVikatanBeatEvent("2", VikatanApplication.online, myPreference.getDeviceId(), VikatanApplication.IPaddress,
                        VikatanApplication.devicename, myPreference.getUserId(), "android", VikatanApplication.versionname,String.valueOf(BaseActivity.width),
                        String.valueOf(BaseActivity.height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata, "[My Pref] Occupation",
                        String.valueOf(gpsTracker.getLatitude()), String.valueOf(gpsTracker.getLongitude()),
                        "", "", "", "", "", "1", professionalResponseClasses.get(i).getName());
            }
        });
        next.setEnabled(true);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a tap only shows the snackbar and does not change the button
                // state.
                if (CheckNetwork.isConnected())
                {
                    // Disabled before anything else to block a double submit. Every path below
                    // re-enables the button except success, which leaves it disabled until
                    // onResume.
                    next.setEnabled(false);
                    System.out.println("selectedProfessionId :" + selectedProfessionId);
                    if (selectedProfessionId != null)
                    {
                        // The post carries the user id together with the selected occupation id.
                        ProfessionalPostRequest professionalPostRequest = new ProfessionalPostRequest(userid_str, selectedProfessionId);
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("api-key", "vikatan");
                        stringMap.put("Content-Type", "application/json");
                        stringMap.put("device_id", deviceid);
                        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
                        Call<CommonPojoForDecryption> responseCall = appInterface.PostProfessional(stringMap, str_token, professionalPostRequest);

                        System.out.println("Gender Request :" + new Gson().toJson(professionalPostRequest));
                        responseCall.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {

                                if (response.body() != null)
                                {
                                    try
                                    {
                                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                                        professionalPostPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), ProfessionalPostPojoClass.class);
                                        metadata = professionalPostPojoClass.getMetadata();
                                        professionalPostResponseClass = professionalPostPojoClass.getResponseClass();
                                        // On success CategoriesActivity opens without finish(), so
                                        // back returns here and onResume re-enables the button.
                                        if (metadata.getMessage().equals("success"))
                                        {
                                            Intent intent = new Intent(ProfessionalActivity.this, CategoriesActivity.class);
                                            startActivity(intent);
                                        } else
                                        {
                                            next.setEnabled(true);
                                        }
                                    } catch (Exception e)
                                    {
                                        // A decrypt or parse error here enables the button again
                                        // so the user can retry.
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                    }
                                } else
                                {
                                    // A reply without a body, as Retrofit gives for a non-2xx
                                    // status, also re-enables the button.
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                // Network failure re-enables the button so the user can tap again.
                                next.setEnabled(true);
                            }

                        });

                    } else {
                        // Nothing has been tapped yet, so the user is prompted and the button is
                        // enabled again.
                        Toast.makeText(ProfessionalActivity.this, "Please tell us about your occupation", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                }
                else
                {
                    bottomSnackbar();
                }
            }
        });

        getProfessional();

    }

    /**
     * Returns the row view for an adapter position. Visible rows run from the first visible
     * position to that position plus childCount minus 1; for example, a first visible position of
     * 3 with 5 children covers 3 to 7, so pos 5 maps to child index 2. A position outside that
     * range gets a view from the adapter's getView instead.
     */
    public View getViewByPosition(int pos, ListView listView)
    {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition)
        {
            return listView.getAdapter().getView(pos, listView.getChildAt(pos), listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables next after returning from CategoriesActivity, where a successful post left it
        // disabled.
        next.setEnabled(true);
    }

    /**
     * Loads the occupation list. The list is hidden behind the progress bar until a usable reply
     * arrives.
     */
    private void getProfessional() {
        GetRequest getRequest = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("api-key", "vikatan");
        stringMap.put("Content-Type", "application/json");
        stringMap.put("device_id", deviceid);
        AppInterface appInterface = AppClient.getClient().create(AppInterface.class);
        // The token is passed separately from the header map, as in the post request.
        Call<CommonPojoForDecryption> responseCall = appInterface.GetProfessional(stringMap, str_token, getRequest);

        System.out.println("Professional Request :" + new Gson().toJson(getRequest));
        responseCall.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The spinner is hidden as soon as any response callback runs, with or without a
                // body.
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojoForDecryption = response.body();
                        professionalPojoClass = GsonCall.getGsonInstance().fromJson(DecryptionAlgorithm.decryptResponse(commonPojoForDecryption.getResponse()), ProfessionalPojoClass.class);
                        // The new ArrayList is immediately replaced by the server's list, which
                        // may be null.
                        professionalResponseClasses = new ArrayList<>();
                        professionalResponseClasses = professionalPojoClass.getResponse();
                        metadata = professionalPojoClass.getMetadata();
                        System.out.println("Professional Response :" + new Gson().toJson(professionalResponseClasses));
                        System.out.println("success :" + metadata.getMessage());

                        if (metadata.getMessage().equals("success"))
                        {
                            // With a success message but a null list, nothing further is shown.
                            if (professionalResponseClasses != null)
                            {
                                next.setEnabled(true);
                                // An empty list leaves nothing to choose, so the activity moves on
                                // to CategoriesActivity and finishes itself, which keeps back from
                                // returning to an empty screen.
                                if (professionalResponseClasses.size() == 0)
                                {
                                    Intent intent = new Intent(ProfessionalActivity.this, CategoriesActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    // The list stays hidden on every path except a non-empty
                                    // success.
                                    list.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    title.setVisibility(View.VISIBLE);
                                    System.out.println("Genders Responses :" + new Gson().toJson(professionalResponseClasses));
                                    // The adapter receives the same list object, so the active
                                    // flags set by the tap handler are on the adapter's items.
                                    adapter = new ProfessionalAdapter(getApplicationContext(), professionalResponseClasses);
                                    list.setAdapter(adapter);
                                    // The bottom layout with the next button is revealed only when
                                    // there are items to pick.
                                    preference_bottom_layout.setVisibility(android.view.View.VISIBLE);
                                }
                            }
                        }
                        else {
                            next.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // A decrypt or parse error leaves the list hidden but lets next be
                        // pressed.
                        e.printStackTrace();
                        next.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                next.setEnabled(true);
            }

        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super, so the next visit requires a fresh tap before next can submit.
        selectedProfessionId = null;
    }
}
