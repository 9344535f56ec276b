/*
 * Shared activity base whose onCreate loads typefaces into static fields, creates a preference
 * helper and a location tracker, and stores the display size in static width and height. Other
 * screens read these statics directly; BookMarksActivity reads BaseActivity.width, height and
 * gpsTracker, so they hold values only after some BaseActivity subclass has been created. The rest
 * are helpers for progress dialogs, toasts, connectivity checks and snackbars. One snackbar shows
 * a wallet balance, and both of its controls save a status number chosen by the balance band.
 */
package com.lorravex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidadvance.topsnackbar.TSnackbar;
import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.GPSTracker;
import com.lorravex.applications.VikatanApplication;

public class BaseActivity extends AppCompatActivity {

    /**
     * Both typefaces are reassigned on every onCreate of any subclass, and both load the same
     * asset.
     */
    public static Typeface saiIndira,century;
    /**
     * Pixel size from Display.getSize, overwritten by each onCreate, so it reflects the most
     * recently created activity.
     */
    public static int height;
    public static int width;
    public Sharedpreference mypreference;
    /**
     * Replaced on every onCreate and built on the application context rather than the activity.
     */
    public static GPSTracker gpsTracker;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTypeFace();
        // Used later by the wallet snackbar click handlers to save the page and the snackbar
        // status.
        mypreference=new Sharedpreference(this);
        basicActivity=this;
        gpsTracker = new GPSTracker(getApplicationContext());
        Display display = getWindowManager().getDefaultDisplay();
       Point size = new Point();
        display.getSize(size);
        width = size.x;
        height = size.y;
        System.out.println("Screen width "+Integer.toString(width));

    }
    @Override
    protected void onDestroy() {
        if(basicActivity==this){
            basicActivity=null;
        }
        super.onDestroy();
    }
    private void setTypeFace() {
        saiIndira = Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/NotoSansTamil-Regular.ttf");
        century = Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/NotoSansTamil-Regular.ttf");
    }
    /**
     * Set only by startProgressDialog; stopProgressDialog dismisses it without a null check, so
     * start must run before stop.
     */
    public ProgressDialog progressDialog;

    /**
     * Each call creates a new dialog and overwrites the field without dismissing the previous one.
     * Because it is not cancelable, only stopProgressDialog closes it.
     */
    public void startProgressDialog(Context context){
       progressDialog=new ProgressDialog(context);
        progressDialog.setMax(100);
        progressDialog.setMessage("Its loading....");
        progressDialog.setTitle("ProgressDialog bar example");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /**
     * Unlike startProgressDialog, the dialog is not kept here; the caller holds the returned
     * instance and passes it to hideProgressDialog.
     */
    public static ProgressDialog showProgressDialog(Context context){
        ProgressDialog progressDialog= new ProgressDialog(context);
        progressDialog.setMessage("Fetching more articles for you!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
    /**
     * Dismisses only while the dialog is showing, so calling it twice does no harm; the argument
     * must not be null.
     */
    public static void hideProgressDialog(ProgressDialog progressDialog){
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    public void showToast(String msg){
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when an active network exists and reports connected; a null active network
     * gives false.
     */
    public static boolean isNetworkAvailable(Context  context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns the most recently created live activity kept in basicActivity; only when none exists
     * is a bare instance created lazily and kept there.
     */
    public static BaseActivity getBasicActivityInstance() {
        if(basicActivity==null){
            basicActivity=new BaseActivity();
        }
        return basicActivity;
    }
    public  static BaseActivity basicActivity;

    /**
     * Anchored to the content root, with a black background and white text in the application's
     * normal typeface.
     */
    public void snackbar(String message){
            TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);
            View snackBarView = snackbar.getView();
            snackBarView.setBackgroundColor(Color.BLACK);
            TextView textView = (TextView) snackBarView.findViewById(com.lorravex.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(VikatanApplication.normal);
            snackbar.show();
    }
    public void bottomSnackbar(){
        String message="No Internet Connection...";
        // The duration is set to LENGTH_SHORT here and then overridden to 3000 ms below.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(getResources().getColor(R.color.navigation_header));
        snackbar.setDuration(3000);
        TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTypeface(VikatanApplication.normal);
        snackbar.show();
    }
    /**
     * wallet must parse as a double, or the click handlers throw NumberFormatException. The
     * snackbar is indefinite and stays until either control dismisses it.
     */
    public void myCustomSnackbar(final String wallet) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout =(Snackbar.SnackbarLayout) snackbar.getView();
        // Padding is removed and the default text is hidden so the inflated layout fills the whole
        // snackbar.
        snackbarLayout.setPadding(0, 0, 0, 0);
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; addView near the end attaches it with match-parent width.
        View snackView = getLayoutInflater().inflate(R.layout.recharge_snackbar, null);
        TextView textViewWallet = snackView.findViewById(R.id.Snackbar_wallet);
        textViewWallet.setText("Wallet balance is ");
        TextView textViewRupees = snackView.findViewById(R.id.Snackbar_wallet_balance);
        textViewRupees.setText("\u20B9"+" "+wallet);
        TextView textViewRecharge = snackView.findViewById(R.id.Snackbar_recharge);
        textViewWallet.setTypeface(VikatanApplication.normal);
        textViewRupees.setTypeface(VikatanApplication.bold);
        textViewRecharge.setTypeface(VikatanApplication.bold);
        textViewRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity.this, WalletRechargeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The page marker is saved before the recharge screen starts.
                mypreference.setPage("baseactivity");
                startActivity(intent);
                snackbar.dismiss();
                // Balance bands: above 25 up to 50 gives status 2, above 10 up to 25 gives 3, and
                // anything else gives 1. For example "30" gives 2, "12.5" gives 3, and "5" or "80"
                // gives 1.
                if((Double.parseDouble(wallet)<=50) && (Double.parseDouble(wallet)>25)){
                    mypreference.setSnackbarStatus(2);
                } else if((Double.parseDouble(wallet)<=25) && (Double.parseDouble(wallet)>10)){
                    mypreference.setSnackbarStatus(3);
                } else{
                    mypreference.setSnackbarStatus(1);
                }
            }
        });
        ImageView imageView = snackView.findViewById(R.id.Snackbar_remainder);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
                // The same banding as the recharge button, so closing with the reminder icon saves
                // the same status.
                if((Double.parseDouble(wallet)<=50) && (Double.parseDouble(wallet)>25)){
                    mypreference.setSnackbarStatus(2);
                } else if((Double.parseDouble(wallet)<=25) && (Double.parseDouble(wallet)>10)){
                    mypreference.setSnackbarStatus(3);
                } else{
                    mypreference.setSnackbarStatus(1);
                }
            }
        });
        snackbarLayout.addView(snackView, params);
        snackbar.show();
    }

    /**
     * Requires that startProgressDialog has set progressDialog.
     */
    public void stopProgressDialog(){
        progressDialog.dismiss();
    }

}
