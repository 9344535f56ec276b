/*
 * Asks the user to pick an age group as one step of a preference flow. getAges posts the user id,
 * then decrypts and parses the list of groups. A successful empty list skips straight to
 * ProfessionalActivity. A non-empty list fills the ListView through AgeAdapter. Tapping a row
 * stores its id in the static selectedAgeId and marks only that row as active. Next posts the
 * choice and opens ProfessionalActivity or CategoriesActivity, depending on a flag in the reply.
 * The enabled state of next keeps a second post from being sent while one is pending.
 * onBackPressed clears the selection.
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
import com.lorravex.adapter.AgeAdapter;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.age.AgePojoClass;
import com.lorravex.retrofitPojos.age.AgePostPojoClass;
import com.lorravex.retrofitPojos.age.AgePostRequest;
import com.lorravex.retrofitPojos.age.AgePostResponseClass;
import com.lorravex.retrofitPojos.age.AgeResponseClass;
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

public class AgeActivity extends BaseActivity {
    LinearLayout next;
    LinearLayout gender_back;
    AgeAdapter adapter = null;
    ListView list;
    ProgressBar progressBar;
    TextView title;
    LinearLayout age_bottom_layout;
    private String deviceid, userid_str, str_token;
    Sharedpreference myPreference;
    /**
     * Static, so it outlives this activity. It is set by a row tap, read by Next and cleared only
     * in onBackPressed, so it can still hold a choice from an earlier instance that was left
     * another way.
     */
    public static String selectedAgeId;
    public static HashSet<String> valuesArray = new HashSet<>();
    /**
     * Filled by getAges. Row taps index it by list position, so it must stay in the same order as
     * the adapter's data.
     */
    List<AgeResponseClass> ageResponseClasses;
    private AgePojoClass agePojoClass;
    private Metadata metadata;
    private AgePostPojoClass agePostPojoClass;
    private AgePostResponseClass agePostResponseClass;

    /*
     * Called when the activity is created
     * Getting the myPreference and loading the age groups
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        VikatanApplication.getInstance().trackScreenView("[My Pref] I Belong","My Pref");
        next = (LinearLayout) findViewById(R.id.age_next);
        gender_back = (LinearLayout) findViewById(R.id.age_back);
        list = (ListView) findViewById(R.id.age_listview);
        progressBar = (ProgressBar) findViewById(R.id.age_loading);
        title = (TextView) findViewById(R.id.age_title);
        age_bottom_layout = (LinearLayout) findViewById(R.id.age_bottom_layout);

        //Getting the myPreference
        myPreference = new Sharedpreference(this.getApplicationContext());
        // The device id, user id and token are read once here, and every request made by this
        // screen uses these copies.
        deviceid = myPreference.getDeviceId();
        userid_str = myPreference.getUserId();
        str_token = myPreference.getToken();

        VikatanApplication.getVikatanBeatAll("1",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(width),String.valueOf(height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"[My Pref] I Belong",String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()),"","","","","","1","","Direct");
        /*
         * Back button for getting back to previous screen
         * */
        gender_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        /*
         * List item click listener. Tapping an item selects it and unselects all other items
         * */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedAgeId=ageResponseClasses.get(position).getId();

                // Every row is reset first, so exactly one row ends up highlighted. Each item's
                // active flag is also set to "0", so the data agrees with the views, including
                // rows that are off screen.
                for (int i=0;i<list.getAdapter().getCount();i++){
                    // For an off-screen position this returns a view built by the adapter that is
                    // not shown, so only the model flag matters for that row.
                    View listItemView = getViewByPosition(i, list);
                    ImageView imageView = (ImageView) listItemView.findViewById(R.id.language_img);
                    LinearLayout linearLayout = (LinearLayout) listItemView.findViewById(R.id
                            .language_view);
                    TextView tv_langName = (TextView) listItemView.findViewById(R.id
                            .language_text);
                    tv_langName.setTextColor(getResources().getColor(R.color.colorSecondaryButton));
                    imageView.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.GONE);
                    ageResponseClasses.get(i).setActive("0");
                }
                // The tapped row is styled after the loop, so the reset above cannot undo its
                // highlight.
                ImageView imageView = (ImageView) view.findViewById(R.id.language_img);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.language_view);
                TextView tv_langName = (TextView) view.findViewById(R.id
                        .language_text);
                tv_langName.setTextColor(getResources().getColor(R.color.colorAccent));
                imageView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
               ageResponseClasses.get(position).setActive("1");
                // Logs an event carrying the name of the tapped group.
                VikatanApplication.getVikatanBeatEvent("2",VikatanApplication.online,myPreference.getDeviceId(),VikatanApplication.IPaddress,VikatanApplication.devicename,myPreference.getUserId(),"android",VikatanApplication.versionname,String.valueOf(width),String.valueOf(height),VikatanApplication.appname,String.valueOf(VikatanApplication.versionCode),VikatanApplication.mobiledata,"[My Pref] I Belong",String.valueOf(gpsTracker.getLatitude()),String.valueOf(gpsTracker.getLongitude()),"","","","","","1",ageResponseClasses.get(position).getName());
            }
        });


        next.setEnabled(true);
        /*
         * For getting user selected data and pass this data to second web service call
         * */
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isConnected()) {
                    // Disabled at once so a double tap cannot post twice; every failure path below
                    // enables it again.
                    next.setEnabled(false);
                    System.out.println("selectedAgeId :" + selectedAgeId);
                    // Null when nothing has been tapped since creation or since the last back
                    // press; the toast asks for a choice and Next is enabled again.
                    if (selectedAgeId != null) {
                        AgePostRequest agePostRequest = new AgePostRequest(userid_str, selectedAgeId);

                        Map<String, String> postData = new HashMap<String, String>();
                        postData.put("api-key", "vikatan");
                        postData.put("Content-Type", "application/json");
                        postData.put("device_id", deviceid);
                        AppInterface myInterface = AppClient.getClient().create(AppInterface.class);
                        // The token goes as its own argument, apart from the header map built
                        // above.
                        Call<CommonPojoForDecryption> booksCall = myInterface.PostAge(postData, str_token, agePostRequest);
                        booksCall.enqueue(new Callback<CommonPojoForDecryption>() {
                            @Override
                            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                if (response.body() != null) {
                                    try {
                                        CommonPojoForDecryption result = response.body();
                                        String decryptedResponse = DecryptionAlgorithm.decryptResponse(result.getResponse());
                                        agePostPojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, AgePostPojoClass.class);
                                        metadata = agePostPojoClass.getMetadata();
                                        agePostResponseClass = agePostPojoClass.getResponseClass();

                                        if (metadata.getMessage().equals("success")) {
                                            // The routing flag is read from the fourth onboarding
                                            // page entry, index 3; a shorter page list throws and
                                            // is caught below, which enables Next again.
                                            if (agePostResponseClass.getPage().get(3).getUserPosition().equalsIgnoreCase("1")) {
                                                // On success Next stays disabled while the next
                                                // screen opens; onResume enables it when the user
                                                // comes back.
                                                Intent intent = new Intent(AgeActivity.this, ProfessionalActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(AgeActivity.this, CategoriesActivity.class);
                                                startActivity(intent);
                                            }
                                        } else {
                                            next.setEnabled(true);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        next.setEnabled(true);
                                    }

                                } else {
                                    // A reply with no body counts as a failure, so Next is enabled
                                    // again for a retry.
                                    next.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                next.setEnabled(true);
                            }
                        });

                    } else {
                        Toast.makeText(AgeActivity.this, "Please select your age group", Toast.LENGTH_SHORT).show();
                        next.setEnabled(true);
                    }
                } else {
                    // Next was never disabled on this path, so it stays usable once the connection
                    // returns.
                    bottomSnackbar();
                }

            }
        });


        /*
         * Get information set information for Adapter
         * */
        getAges();


    }
    /**
     * Returns the view for an adapter position. If the position is on screen, the attached child
     * is returned; for example, with first visible 5 and 4 children, the last visible is 8, and
     * position 7 maps to child index 2. Any other position gets a new view from the adapter that
     * is not attached to the list.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, listView.getChildAt(pos), listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables Next again each time the screen returns to the front, for example after the user
        // backs out of the screen that was opened.
        next.setEnabled(true);
    }

    /**
     * Loads the age groups. The list stays hidden and the progress bar stays visible until a reply
     * or a failure arrives.
     */
    private void getAges() {

        GetRequest age_request = new GetRequest(userid_str);
        progressBar.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);
        Map<String, String> postData = new HashMap<String, String>();
        postData.put("api-key", "vikatan");
        postData.put("Content-Type", "application/json");
        postData.put("device_id", deviceid);
        AppInterface myInterface = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> booksCall = myInterface.GetAge(postData, str_token, age_request);
        booksCall.enqueue(new Callback<CommonPojoForDecryption>() {
                              @Override
                              public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                                  progressBar.setVisibility(View.GONE);
                                  // With a null body the progress bar is hidden but the list stays
                                  // hidden and nothing else changes.
                                  if (response.body() != null) {
                                      try {
                                          CommonPojoForDecryption result = response.body();
                                          String decryptedResponse = DecryptionAlgorithm.decryptResponse(result.getResponse());
                                          agePojoClass = GsonCall.getGsonInstance().fromJson(decryptedResponse, AgePojoClass.class);
                                          ageResponseClasses = new ArrayList<>();
                                          ageResponseClasses = agePojoClass.getResponse();
                                          metadata = agePojoClass.getMetadata();
                                          if (metadata.getMessage().equals("success")) {
                                              // A null list under a success message leaves the
                                              // list hidden with no further action.
                                              if (ageResponseClasses != null) {
                                                  next.setEnabled(true);
                                                  // An empty list means there is nothing to choose, so
                                                  // the screen moves on and calls finish, so that back
                                                  // does not return here.
                                                  if (ageResponseClasses.size() == 0) {
                                                      Intent intent = new Intent(AgeActivity.this, ProfessionalActivity.class);
                                                      startActivity(intent);
                                                      finish();
                                                  } else {
                                                      list.setVisibility(View.VISIBLE);
                                                      progressBar.setVisibility(View.GONE);
                                                      title.setVisibility(View.VISIBLE);
                                                      // The adapter gets the same list object that row
                                                      // taps index into, so positions line up.
                                                      adapter = new AgeAdapter(getApplicationContext(), ageResponseClasses);
                                                      list.setAdapter(adapter);
                                                      age_bottom_layout.setVisibility(View.VISIBLE);
                                                  }
                                              }
                                          } else {
                                              // A non-success message keeps the list hidden; only
                                              // Next is enabled.
                                              next.setEnabled(true);
                                          }
                                      } catch (Exception e) {
                                          e.printStackTrace();
                                          // A decryption or parsing error ends in the same state
                                          // as a network failure.
                                          progressBar.setVisibility(View.GONE);
                                          next.setEnabled(true);
                                      }
                                  }
                              }

                              @Override
                              public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                                  progressBar.setVisibility(View.GONE);
                                  next.setEnabled(true);
                              }
                          }
        );


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after super, so the next AgeActivity starts with no group selected.
        selectedAgeId=null;
    }
}
