package in.verse.mpayment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.verse.mpayment.util.CommonUtils;
import in.verse.mpayment.enums.RequestType;
import in.verse.mpayment.handler.IPayyHandler;
import in.verse.mpayment.request.Item;
import in.verse.mpayment.request.PaymentRequest;
import in.verse.mpayment.response.FailedPaymentResponse;
import in.verse.mpayment.response.SuccessPaymentResponse;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Activity that takes care of customer payment initiation. It loads the payment
 * page in a WebView and returns the result of the payment to the caller.
 */
@SuppressLint("SetJavaScriptEnabled")
public final class PaymentActivity extends Activity {

    // navigation url for the server
    protected final String PAYMENT_URL = "c/android/dopayment";
    // spinner indicator for the progress
    ProgressDialog progressDialog;
    // reference point for the application we are running within
    Context context;
    // loading base url from the url file
    private static String baseUrl;
    private static String contextPath;
    private static String sdkVersion;
    // WebView for rendering the page that does customer payment
    private WebView webView = null;
    // set when the page notifies that the payment is complete
    private boolean paymentNotified = false;
    // is closeActivity called
    private boolean finishing = false;
    // is the activity destroyed
    boolean destroyed = false;
    // are we showing a toast message already for the back event
    Toast backDisabledToast = null;
    // toast asking the customer to press back again to exit
    Toast exitToast = null;
    // if we need to get a confirmation of the user exiting the page
    boolean webNotifyOnExit = false;

    /**
     * Clears the reference to the exit toast
     */
    static Toast clearExitToast(PaymentActivity activity, Toast toast) {
        activity.exitToast = null;
        return null;
    }

    /**
     * Method to initialize the progressdialog we are using
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            // initialize the progress dialog
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
    }

    /**
     * Sets the progress value if the progress dialog is showing
     */
    static void updateProgress(PaymentActivity activity, int progress) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.setProgress(progress);
        }
    }

    /**
     * Method that shows the network error message with an OK button when there
     * is an error due to the lack of network connectivity!
     *
     * @param request payment request
     */
    final void showNetworkError(final PaymentRequest request) {
        View.OnClickListener onclickListener = new NetworkErrorClickListener(this, request);

        // create the linear layout
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#f5f5f5"));

        // create the header text for the network error message!
        TextView header = new TextView(context);
        header.setText("Network Error");
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setGravity(Gravity.CENTER);
        // set the font style and other properties
        header.setTextColor(Color.parseColor("#6d6c6c"));
        header.setTextSize(13);
        header.setPadding(10, 10, 10, 10);
        header.setBackgroundColor(Color.rgb(221, 221, 221));
        layout.addView(header);

        // add textview for details into the linearlayout
        TextView details = new TextView(context);
        details.setText("Sorry!! Request failed due to network error. Kindly check your network connection" +
                " settings and retry.");
        details.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.
                LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        details.setGravity(Gravity.CENTER);
        // set the font style and other properties
        details.setTextSize(12);
        details.setPadding(10, 10, 10, 10);
        details.setTextColor(Color.parseColor("#6d6c6c"));
        layout.addView(details);

        // add button into it.
        Button button = new Button(context);
        button.setText("OK");
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setGravity(Gravity.CENTER);
        // set the font style
        button.setTextSize(12);
        button.setTextColor(Color.WHITE);
        button.setPadding(10, 10, 10, 10);
        button.setBackgroundColor(Color.parseColor("#60b54b"));
        button.setOnClickListener(onclickListener);
        layout.addView(button);

        setContentView(layout);
    }

    /**
     * Method that shows the progress dialog
     */
    final void showProgress() {
        // if we are not destroyed
        if (!destroyed) {

            // initalize the dialog
            if (progressDialog == null) {
                initProgressDialog();
            }

            // show the progress dialog if it is not showing
            if (!progressDialog.isShowing()) {
                progressDialog.show();

                // start a 30 second timeout task for the progress dialog
                new Handler().postDelayed(new ProgressTimeoutTask(this), 30 * 1000);
            }
        }
    }

    /**
     * Marks that the page notified the completion of the payment
     */
    static boolean markPaymentNotified(PaymentActivity activity, boolean notified) {
        activity.paymentNotified = true;
        return true;
    }

    /**
     * marks the activity as finishing and finishes it
     */
    private void closeActivity() {
        // onPause() checks this flag
        finishing = true;

        super.finish();
    }

    /**
     * Shows the exit toast unless it is already showing
     */
    static void showExitToast(PaymentActivity activity) {
        if (!activity.destroyed && activity.exitToast == null) {
            activity.exitToast = Toast.makeText(activity.context, "Please press back again to exit.", Toast.LENGTH_SHORT);
            activity.exitToast.show();
            new Handler().postDelayed(new ExitToastResetTask(activity), 1000L);
        }
    }

    /**
     * Returns the handler passed in the intent, null if there is none
     */
    static IPayyHandler getIPayyHandler(PaymentActivity activity) {
        if (activity.getIntent().hasExtra("IPAYY_HANDLER")) {
            return (IPayyHandler) activity.getIntent().getExtras().getSerializable("IPAYY_HANDLER");
        }
        return null;
    }

    /**
     * calls notifyFinish() in the javascript of the page loaded in the WebView
     */
    private void notifyWebFinish() {
        webView.loadUrl("javascript:notifyFinish()");
    }

    /**
     * Returns the item of the payment request passed in the intent
     */
    static Item getPaymentItem(PaymentActivity activity) {
        return ((PaymentRequest) activity.getIntent().getExtras().getSerializable("PAYMENT_REQUEST")).getItem();
    }

    // let the page handle the back press when it asked to be notified on exit
    @Override
    public final void onBackPressed() {

        if (webNotifyOnExit) {
            notifyWebFinish();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (context == null) {
            context = PaymentService.getInstance().getContext() != null ?
                    PaymentService.getInstance().getContext() : getApplicationContext();
        }

        // test for the permissions
        if (!(CommonUtils.hasPermission(context, "android.permission.INTERNET"))) {
            returnFailure(2);
            return;
        }

        if (CommonUtils.isBlank(baseUrl)) {
            // get the proper url of the server
            AssetManager assetManager = getResources().getAssets();
            InputStream ins = null;

            try {
                ins = assetManager.open("url.properties");

                Properties p = new Properties();
                p.load(ins);

                baseUrl = System.getProperty("ipayy.baseurl", p.getProperty("ipayy.baseurl"));
                contextPath = p.getProperty("ipayy.context");
                sdkVersion = p.getProperty("sdk.version");
            } catch (IOException e) {
                baseUrl = "http://api.payments.example";
                sdkVersion = "1.1";
                contextPath = "v001";
            } finally {
                if (ins != null) {
                    try {
                        ins.close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            }
        }


        // show the progress
        showProgress();

        // get the payment request from the extra
        final PaymentRequest request = (PaymentRequest) getIntent().getExtras().
                getSerializable("PAYMENT_REQUEST");
        final String encPaymentString = (String) getIntent().getExtras().getSerializable("ENC_PAYMENT_STRING");

        // verify the request object
        if (request != null && CommonUtils.isNotBlank(encPaymentString)) {

            // check for the network connectivity
            boolean isConnected;
            Context cntxt = context;

            if (CommonUtils.hasPermission(cntxt, "android.permission.ACCESS_NETWORK_STATE")) {
                ConnectivityManager connectivityManager = (ConnectivityManager) cntxt.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                isConnected = activeNetwork != null &&
                        activeNetwork.isConnected();
            } else {
                // if we cannot get network status data from phone, then we will treat
                // this as  a connected phone so that we can intercept errors!
                isConnected = true;
            }

            if (!isConnected) {
                Toast.makeText(this.context, "No internet connection found!", Toast.LENGTH_LONG).show();
                showNetworkError(request);
                return;
            }
            String s1 = "c/android/dopayment";
            String initialurl = baseUrl + "/" + contextPath + "/" + s1;
            if (CommonUtils.isNotBlank(encPaymentString))
                initialurl += "?gh=" + encPaymentString + "&v=" + sdkVersion;

            // clear cookies to restart the session
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeSessionCookie();

            // create the webView control and set the queryString
            webView = new WebView(context);

            // set the additional headers
            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("Content-Type", "text/plain");
            extraHeaders.put("Accept", "text/html");

            // add the custom JSBridge; the interface can be invoked using
            // window.PaymentHandler in the page
            webView.addJavascriptInterface(new JSBridge(), "PaymentHandler");

            webView.setWebViewClient(new PaymentWebViewClient(this, request));
            final WebSettings settings = webView.getSettings();

            // set the javascript enabled
            settings.setJavaScriptEnabled(true);
            // disable cache
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // sets the layout algorithm to NORMAL for the WebView
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // sets whether the WebView loads pages in overview mode
            settings.setLoadWithOverviewMode(true);
            // disable saving of the form data
            settings.setSaveFormData(false);
            // allow the zoom
            settings.setSupportZoom(true);


            // set the web chrome client
            webView.setWebChromeClient(new PaymentChromeClient(this));

            // load the initialURL and the extra headers
            webView.loadUrl(initialurl, extraHeaders);

            // request the action bar
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

            // set this as the activity view
            this.setContentView(webView);

            // show the home button as up
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }

        } else {
            returnFailure(1);
        }
    }


    @Override
    protected final Dialog onCreateDialog(final int id) {
        // initialize the progress dialog if needed and return it
        this.initProgressDialog();
        return progressDialog;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    protected final void onDestroy() {
        destroyed = true;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: // home
                if (webNotifyOnExit) {
                    // let the page handle the exit
                    notifyWebFinish();
                    return true;
                }

                returnCancelledPayment();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onPause() {

        // dismiss the progress and notify the page if the payment was
        // notified but the activity is not finishing
        dismissProgress();

        if (paymentNotified && !finishing) {
            notifyWebFinish();
        }

        super.onPause();
    }

    /**
     * Ends the payment as cancelled after a timeout, with the given result data
     */
    final void finishDueToTimeout(Intent data) {
        setResult(PaymentService.RESULT_CANCELED, data);
        closeActivity();
    }

    /**
     * Dismisses the progress if it is showing!
     */
    void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }


    /**
     * Returns cancelled payment request
     */
    public final void returnCancelledPayment() {
        // get the request object
        PaymentRequest request = (PaymentRequest) getIntent().getExtras().get("PAYMENT_REQUEST");
        Item itm = (request != null) ? request.getItem() : null;

        // pass the values back to the calling activity
        Intent intent = new Intent();
        intent.putExtra("PaymentItem", itm);
        setResult(1000, intent);
        this.closeActivity();
    }


    /**
     * send back the failure of the payment to the caller app after reading the
     * appropriate values from other places
     *
     * @param failureCode the failure code to send back with payment request
     */
    public final void returnFailure(int failureCode) {
        // now close with canceled status code
        String failcause;
        Item item;
        String ir;

        PaymentRequest request = (PaymentRequest)
                getIntent().getExtras().get("PAYMENT_REQUEST");

        // initialization block for the values to be dispatched to  the caller
        // of the activity
        item = request != null ? request.getItem() : null;
        ir = request != null ? request.getRequestId() : null;

        switch (failureCode) {
            case 1:
                failcause = "The request object is null. Cannot proceed with payment";
                break;
            case 2:
                failcause = "Permission INTERNET has not been granted";
                break;
            case 3:
                failcause = "Permission RECEIVE_SMS has not been granted";
                break;
            default:
                failcause = "The payment failed due to an unknown reason";
        }

        // pass the values back to the calling activity
        Intent intent = new Intent();
        FailedPaymentResponse response = new FailedPaymentResponse(ir,
                item, null, null, "UXE0001", failcause);
        intent.putExtra("FailedPaymentResponse", response);

        // send the result and close the activity
        setResult(5000, intent);
        this.closeActivity();
    }

    /**
     * Provides the Java side WebView APIs for activity
     */
    public class JSBridge {

        @JavascriptInterface
        public void cancel(String responseMap) {

            Intent intent = new Intent();
            try {

                IPayyHandler ipayyHandler = null;
                if (getIntent().hasExtra("IPAYY_HANDLER"))
                    ipayyHandler = (IPayyHandler) getIntent().getExtras().getSerializable("IPAYY_HANDLER");

                Item item = ((PaymentRequest) getIntent().getExtras().
                        getSerializable("PAYMENT_REQUEST")).getItem();

                if (ipayyHandler != null) {
                    // notify the handler of the cancellation
                    ipayyHandler.onIPayyCancel(item, RequestType.NEW_PAYMENT);
                }
                intent.putExtra("PaymentItem", item);
            } catch (Exception ex) {
                // ignored
            }

            setResult(1000, intent);
            closeActivity();
        }

        // use this from the javascript to display a back is disabled toast message
        @JavascriptInterface
        public void displayBackDisabledToast() {
            if (!destroyed && backDisabledToast == null) {
                backDisabledToast = Toast.makeText(PaymentActivity.this.context, "Back button is currently disabled. " +
                        "Use Cancel button instead.", Toast.LENGTH_SHORT);
                backDisabledToast.show();
                new Handler().postDelayed(new BackToastResetTask(this), 2000);
            }
        }

        // called by BackToastResetTask once the toast is gone
        void clearBackDisabledToast() {
            backDisabledToast = null;
        }

        /**
         * Execute the error response
         */
        @JavascriptInterface
        public void failure() {
            returnFailure(4);
        }

        @JavascriptInterface
        public void failure(String responseMap) {

            final Map<String, String> map = CommonUtils.toMap(responseMap);
            Intent intent = new Intent();
            try {
                PaymentRequest request = (PaymentRequest) getIntent().getExtras().get("PAYMENT_REQUEST");
                new StringBuilder("Payment Request:").append(request);

                String requestId = map.get("r");
                Item item = request.getItem();
                String custCode = map.get("cc");
                String failureCause = map.get("tf");
                String errorCode = map.get("ec");
                String errorMessage = map.get("em");

                FailedPaymentResponse response = new FailedPaymentResponse(requestId, item,
                        custCode, failureCause, errorCode, errorMessage);

                IPayyHandler ipayyHandler = null;
                if (getIntent().hasExtra("IPAYY_HANDLER"))
                    ipayyHandler = (IPayyHandler) getIntent().getExtras().getSerializable("IPAYY_HANDLER");

                if (ipayyHandler != null) {
                    // notify the handler of the failure
                    ipayyHandler.onIPayyFailure(response, RequestType.NEW_PAYMENT);
                }
                intent.putExtra("FailedPaymentResponse", response);
            } catch (Exception ex) {
                // ignored
            }

            setResult(5000, intent);
            closeActivity();
        }

        /**
         * we set this field when the notification is called on WebView
         */
        @JavascriptInterface
        public void notifyPaymentComplete() {
            PaymentActivity.this.paymentNotified = true;
        }

        @JavascriptInterface
        public void success(String responseMap) {

            final Map<String, String> map = CommonUtils.toMap(responseMap);
            Intent intent = new Intent();
            try {
                PaymentRequest request = (PaymentRequest) getIntent().getExtras().get("PAYMENT_REQUEST");
                new StringBuilder("Payment Request:").append(request);

                String requestId = map.get("r");
                Item item = request.getItem();
                String transactionCode = map.get("cc");
                String transactionId = map.get("tx");
                Long id = transactionId != null && transactionId.length() > 0 ? Long.valueOf(transactionId) : null;
                long date = Long.parseLong(map.get("td"));
                Date transactionDate = new Date(date);
                String chargeCurrency = map.get("c");
                BigDecimal chargeAmount = new BigDecimal(map.get("ac"));

                SuccessPaymentResponse response = new SuccessPaymentResponse(requestId, item,
                        transactionCode, id, transactionDate, chargeAmount, chargeCurrency);

                new StringBuilder("Success Payment Response:").append(response.toString());

                IPayyHandler ipayyHandler = null;
                if (getIntent().hasExtra("IPAYY_HANDLER"))
                    ipayyHandler = (IPayyHandler) getIntent().getExtras().getSerializable("IPAYY_HANDLER");

                if (ipayyHandler != null) {
                    // Call Success handler
                    ipayyHandler.onIPayySuccess(response, RequestType.NEW_PAYMENT);
                }
                intent.putExtra("SuccessPaymentResponse", response);
            } catch (Exception ex) {
                // a success whose fields can't be read is returned as a failure
                setResult(5000, intent);
                closeActivity();
                return;
            }

            setResult(2000, intent);
            closeActivity();
        }
    }
}
