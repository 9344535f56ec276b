/*
 * Shows trending tags as a bubble picker and opens a tag's page when one is tapped. onCreateView
 * reads the session values, builds the offline dialog, loads the colour array and calls
 * checkConnection; showToast then either fetches trends or shows the offline dialog. getTrends
 * sends the request, decrypts and parses the body, and calls addPicker only when the metadata
 * message is "success". addPicker puts a fresh BubblePicker into a frame found through the
 * activity, and a tapped bubble is matched back to its trend by name to get the id passed to
 * SubTagActivity. While the fragment is resumed, connectivity changes rerun showToast.
 */
package com.lorravex.tabsFragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.MyArticleActivity;
import com.lorravex.activity.SubTagActivity;
import com.lorravex.applications.VikatanApplication;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.GetRequest;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.trends.TrendsPojoClass;
import com.lorravex.retrofitPojos.trends.TrendsPostResponseClass;
import com.lorravex.retrofitPojos.trends.TrendsResponseClass;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.BubbleGradient;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Discover extends Fragment implements CheckNetwork.ConnectivityReceiverListener {

    private String deviceid,userid_str;
    Boolean appStatus = false;
    private Metadata metadata;
    private TrendsPojoClass trendsPojoClass;
    private TrendsPostResponseClass trendsPostResponseClass;
    private TrendsPojoClass trendsPostPojoClass;
    List<TrendsResponseClass> trendsResponseClasses;
    private String str_token;
    /**
     * Read in pairs by addPicker at indexes 0 to 7, so the array must hold at least 8 colours.
     */
    TypedArray colors;
    ProgressBar progressBar;
    Sharedpreference myPreference;
    Dialog offline_dialog;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is returned as it is; the picker is added later, after the response,
        // into a frame looked up through the activity.
        View v = inflater.inflate( R.layout.categories_fragment, container, false);

        myPreference=new Sharedpreference( getActivity() );
        deviceid=myPreference.getDeviceId();
        userid_str=myPreference.getUserId();
        str_token = myPreference.getToken();
        offline_dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        offline_dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        offline_dialog.setContentView(R.layout.myarticle_offline_dialog);
        colors = getResources().obtainTypedArray(R.array.array_trending_colors);

        checkConnection();
        return v;

    }

    private void checkConnection() {
        boolean isConnected = CheckNetwork.isConnected();
        showToast( isConnected );
    }
    /**
     * Online, trends are fetched again, which rebuilds the picker, and the dialog is hidden;
     * offline, the dialog is shown and the current picker stays.
     */
    private void showToast(boolean isConnected) {

        if (isConnected) {
            getTrends();
            offline_dialog.dismiss();
        } else {
            Dialogbox();
        }
    }

    public void getTrends() {

        new GetRequest(userid_str);

        Map<String, String> headers = new HashMap<>();
        headers.put( "api-key", "vikatan" );
        headers.put( "Content-Type", "application/json" );
        headers.put( "device_id", deviceid );

        AppInterface apiService =
                AppClient.getClient().create( AppInterface.class );

        Call<CommonPojoForDecryption> call = apiService.GetTrends( headers,str_token );
        // This try covers only enqueue itself; parsing errors are caught inside onResponse, and
        // network failures go to onFailure, which shows nothing.
        try{
            call.enqueue(new Callback<CommonPojoForDecryption>() {
                @Override
                public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> responseBody) {
                    if (responseBody.body() != null) {
                        try {
                            CommonPojoForDecryption commonPojoForDecryption = responseBody.body();
                            String decrytRawResponse = DecryptionAlgorithm.decryptResponse( commonPojoForDecryption.getResponse() );
                            trendsPojoClass = GsonCall.getGsonInstance().fromJson( decrytRawResponse, TrendsPojoClass.class );
                            trendsResponseClasses = new ArrayList<>();
                            trendsResponseClasses = trendsPojoClass.getResponse();
                            metadata = trendsPojoClass.getMetadata();
                            // The match is exact and case-sensitive; a null metadata or message
                            // throws, is caught below, and leaves the picker unchanged.
                            if (metadata.getMessage().equals( "success" )) {
                                addPicker(trendsResponseClasses,colors);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {
                }
            });
        }

        catch (Exception e){
            e.printStackTrace();
        }

    }

    public void addPicker(List<TrendsResponseClass> titles,TypedArray colors){

        // A new picker is built on each call; removeAllViews below drops the previous one, so
        // repeated loads replace the picker rather than stack.
        final BubblePicker picker =new BubblePicker( getActivity() );
        // Looked up through the activity, so the frame must be in the activity's view tree when
        // the response arrives.
        final FrameLayout l=(FrameLayout) getActivity().findViewById( R.id.pickerfrm );
        l.removeAllViews();
        l.setPadding( 2,10,2,0 );
        l.setBackgroundColor(getResources().getColor(R.color.white));
        picker.setBubbleSize(40);
        picker.setCenterImmediately(true);
        picker.setZOrderOnTop( false );

        l.addView( picker );
        picker.setAdapter(new BubblePickerAdapter() {
            @Override
            public int getTotalCount() {
                return titles.size();
            }
            @NotNull
            @Override
            public PickerItem getItem(int position) {
                PickerItem item = new PickerItem();
                item.setTitle(titles.get(position).getName());
                item.setTypeface(VikatanApplication.normal);
                // Each bubble takes a pair of colours: position 0 uses entries 0 and 1, position 1
                // uses 2 and 3, and position 4 wraps back to 0 and 1, so four gradients repeat.
                item.setGradient(new BubbleGradient(colors.getColor((position * 2) % 8, 0), colors.getColor((position * 2) % 8 + 1, 0), 1));
                item.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
                item.setOverlayAlpha(10f);
                return item;
            }
        });
        picker.setListener(new BubblePickerListener() {

            @Override
            public void onBubbleSelected(@NotNull PickerItem item) {
                System.out.println("item"+item);
                String id="";
               // All trends are scanned, and the last one whose name matches the bubble's title
               // supplies the id; if none matches, id keeps its initial value.
               for(int i=0;i<titles.size();i++)
               {
                   if(titles.get(i).getName()==item.getTitle())

                   {
                       id=titles.get(i).getId();
                   }
               }
                // Connectivity is checked again at tap time, and an offline tap shows the snackbar
                // instead of opening SubTagActivity.
                if(CheckNetwork.isConnected())
                {
                    Intent i = new Intent( getContext(),SubTagActivity.class );
                    i.putExtra("tag_id",id);
                    i.putExtra("selected_tag",String.valueOf(item.getTitle()));
                    startActivity(i);
                }
                else
                {
                    bottomSnackbar();
                }

            }
            @Override
            public void onBubbleDeselected(@NotNull PickerItem item) {
            }

        });

    }

    /**
     * Delivered only between onResume and onPause, while this fragment is the registered listener.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showToast( isConnected );

    }

    @Override
    public void onResume() {

        super.onResume();
        VikatanApplication.getInstance().setConnectivityListener( this );
    }

    @Override
    public void onPause() {
        super.onPause();
        VikatanApplication.getInstance().setConnectivityListener( null );
    }

    /**
     * Requires an attached fragment, and the 3000 ms duration overrides LENGTH_LONG.
     */
    public void bottomSnackbar(){
        Snackbar snackbar=Snackbar.make(getActivity().findViewById(android.R.id.content),"No Internet Connection...",Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(getActivity().getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    public void snackbar(String message){
        TSnackbar snackbar=TSnackbar.make(getActivity().findViewById(android.R.id.content),message,TSnackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(Color.BLACK);
        TextView txtv = (TextView) view.findViewById(R.id.snackbar_text);
        txtv.setTextColor(Color.WHITE);
        txtv.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }

    /**
     * The click and key listeners are set again on every call, then the dialog is shown.
     */
    private void Dialogbox() {
        TextView tv_Mode = (TextView) offline_dialog.findViewById( R.id.offline_mode );
        TextView tv_MainText = (TextView) offline_dialog.findViewById( R.id.offline_main_text );
        TextView tv_SubText = (TextView) offline_dialog.findViewById( R.id.offline_subtext );

        tv_Mode.setTypeface( VikatanApplication.bold );
        tv_MainText.setTypeface( VikatanApplication.bold );
        tv_SubText.setTypeface( VikatanApplication.normal );

        tv_Mode.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offline_dialog.dismiss();
                myPreference.setPage( "offline" );

                Intent myarticle_intent= new Intent( getContext(), MyArticleActivity.class );
                startActivity( myarticle_intent );
                getActivity().overridePendingTransition(R.anim.righttoleft,R.anim.slide_out_left);
            }
        } );

        offline_dialog.show();
        offline_dialog.setCanceledOnTouchOutside( false );
        // Every key is consumed; back dismisses the dialog, and touches outside it cannot.
        offline_dialog.setOnKeyListener( new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                }
                return true;
            }
        } );
    }
}
