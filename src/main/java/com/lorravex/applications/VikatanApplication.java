/*
 * Gathers device, network and app details into static fields when the process starts, and uses
 * them to report analytics in two ways: Google Analytics hits through the shared tracker, and
 * "beat" GET requests sent as a relative "pingv" query path through a freshly built Retrofit
 * service. Each beat stamps a new random 18-character session id and a millisecond timestamp into
 * shared static fields. When a beat gets a response, those values are copied into the
 * previous-session fields, so the next beat reports them as pssid and pts. With no connection, the
 * page and event beats store their values in the local analytics database instead of sending them.
 * The constructor installs a default uncaught-exception handler that sends one beat before passing
 * the exception on. onCreate must run before the beat and tracking methods, because they read the
 * preferences, database helper and app session id it creates.
 */
package com.lorravex.applications;

import android.app.Application;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.lorravex.R;
import com.lorravex.SessionManager.Sharedpreference;
import com.lorravex.Utills.CheckNetwork;
import com.lorravex.Utills.DecryptionAlgorithm;
import com.lorravex.Utills.GsonCall;
import com.lorravex.activity.BaseActivity;
import com.lorravex.activity.LatestSeperateArticleActivity;
import com.lorravex.localdb.AnalyticsDataBaseHelper;
import com.lorravex.retrofitPojos.CommonPojoForDecryption;
import com.lorravex.retrofitPojos.Metadata;
import com.lorravex.retrofitPojos.allinfo.CparamsClass;
import com.lorravex.retrofitPojos.allinfo.DataResponseClass;
import com.lorravex.retrofitPojos.share.ShareArticlePojo;
import com.lorravex.retrofitPojos.share.ShareArticleRequest;
import com.lorravex.retrofitPojos.share.ShareArticleResponse;
import com.lorravex.retrofitoperation.AppClient;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VikatanApplication extends Application{
    /**
     * Set to this in onCreate and not read anywhere else in this class.
     */
    private static VikatanApplication mInstance;
    private static final String TAG = "VikatanApplication";
    /**
     * Filled once in onCreate and read by the beat callers and getCommonParams; mobiledata stays
     * null if neither Wi-Fi nor mobile reports connected at start, and IPaddress stays null if
     * neither network type is connected.
     */
    public  static String IPaddress, online, devicename, mobiledata, appname, versionname, lorravex_Versionname;
    public static int versionCode;
    public static Typeface bold;
    public static Typeface normal;
    /**
     * Instance returned by getInstance; onCreate overwrites it with the instance the system
     * created.
     */
    public static VikatanApplication application;

    /**
     * Metadata of the last decrypted share reply; ShareArticle compares its message with
     * "success".
     */
    static Metadata metadata;

    /**
     * Whole parsed share reply, from which the response and metadata fields are taken.
     */
    static ShareArticlePojo shareArticlePojo;

    static ShareArticleResponse shareArticleResponse;


    /**
     * Created in onCreate; the page and event beats save their offline records through it, so
     * onCreate must have run before either is called while offline.
     */
    static AnalyticsDataBaseHelper analyticsDataBaseHelper;

    /**
     * Record built by the most recent offline beat; each offline call replaces it.
     */
    static DataResponseClass vikatanAnalyticsData;

    static Sharedpreference myPreference;

    /**
     * Last id from getGenerateNumericAlpha; event beats send it as eid, and store it as src when
     * offline.
     */
    static String alphanumeric;

    /**
     * Used once in onCreate to draw appsessionId.
     */
    Random appSessionIDRandom;

    static Random currentrandom;

    /**
     * Per-process session id: the decimal digits of one random int with the minus sign removed, so
     * at most ten digits; for example -123456 becomes "123456".
     */
    static String appsessionId;

    /**
     * Id and timestamp of the beat most recently started; every beat overwrites both before it
     * builds its request.
     */
    static String currentSessionid;

    static String currenttimestamp;

    /**
     * Id and timestamp of the last beat that got a response; both start empty, so the first beat
     * sends empty pssid and pts.
     */
    static String previousSessionid = "";

    static String previoustimestamp = "";

    /**
     * Handler installed as the process default; it sends a crash beat and then delegates to the
     * earlier default.
     */
    private Thread.UncaughtExceptionHandler _uncaughtExceptionHandler;

    /**
     * Runs when the application object is instantiated, before onCreate, so the crash handler is
     * in place from the start of the process.
     */
    public VikatanApplication() {

        // Sends a beat for the article page whenever an uncaught exception occurs
        _uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, final Throwable ex) {

                // The beat reports mod "1" and screen "ArticlePage", with the connection flag from
                // onCreate as its type. It reads myPreference and BaseActivity.gpsTracker, so it
                // throws if they are not yet set, which is why the delegation sits in finally.
                try {
                getVikatanBeatAll("1", online, myPreference.getDeviceId(), IPaddress,
                        VikatanApplication.devicename, myPreference.getUserId(), "android",
                        VikatanApplication.versionname, String.valueOf(BaseActivity.width),
                        String.valueOf(BaseActivity.height), VikatanApplication.appname,
                        String.valueOf(VikatanApplication.versionCode),  VikatanApplication.mobiledata,
                        "ArticlePage", String.valueOf(BaseActivity.gpsTracker.getLatitude()),
                        String.valueOf(BaseActivity.gpsTracker.getLongitude()),
                        "", "", "", "", "",
                        "6","","Direct");
                } finally {
                    // Runs whether or not the beat threw, so the earlier default handler still
                    // receives the exception; null means there was no earlier default to pass it
                    // to.
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(thread, ex);
                    }
                }
            }
        };

        // The handler that was the default before this one is kept in uncaughtExceptionHandler.
        // The handler installed below passes each exception on to it.
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(_uncaughtExceptionHandler);
    }

    /**
     * Default handler found at construction time; the anonymous handler reads this field only when
     * an exception arrives, so it may be assigned after that handler is created.
     */
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler;


    /**
     * Returns the instance recorded by onCreate; only if none is recorded yet does it construct
     * one, and that constructor installs another default exception handler.
     */
    public static VikatanApplication getInstance() {
        if(application == null) {
            application = new VikatanApplication();
        }
        return application;
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Preferences, the database helper and application are set first, because every beat and
        // tracking method reaches them through static fields.
        myPreference = new Sharedpreference(getApplicationContext());

        appSessionIDRandom = new Random();

        currentrandom = new Random();

        analyticsDataBaseHelper = new AnalyticsDataBaseHelper(getApplicationContext());

        application = this;
        // Tamil regular and bold fonts are loaded once from assets and shared through the static
        // fields.
        bold = Typeface.createFromAsset(getAssets(), "fonts/NotoSansTamil-Bold.ttf");
        normal = Typeface.createFromAsset(getAssets(), "fonts/NotoSansTamil-Regular.ttf");
        mInstance = this;

        // The tracker holder must be initialized before getGoogleAnalyticsTracker is used; the get
        // call creates the APP tracker now.
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);

        appsessionId = String.valueOf(appSessionIDRandom.nextInt()).replace("-", "");

        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Wi-Fi is checked first, so when both report connected the label is "Wifi"; if neither
        // does, mobiledata keeps its earlier value.
        if (wifi != null && wifi.isAvailable() && wifi.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            mobiledata = "Wifi";
        } else if (mobile != null && mobile.isAvailable() && mobile.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
            mobiledata = "Mobiledata";
        }
        // "1" means connected and "2" not connected; the crash beat sends this value as its type
        // parameter.
        if (CheckNetwork.isConnected()) {
            online = "1";
        } else {
            online = "2";
        }

        ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Every network is scanned by type name, so unlike the label above, both flags can be set
        // at once.
        NetworkInfo[] type = manager.getAllNetworkInfo();
        int wifiFound = 0, mobiledataFound = 0;
        for (NetworkInfo anInfo : type) {
            if (anInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (anInfo.isConnected()) wifiFound = 1;

            if (anInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (anInfo.isConnected()) mobiledataFound = 1;
        }
        if (wifiFound == 1) {
            IPaddress = GetDeviceipWiFiData();
        }

        // Runs after the Wi-Fi branch, so when both are connected the address from getIPAddress
        // replaces the Wi-Fi one.
        if (mobiledataFound == 1) {
            IPaddress = getIPAddress();
        }

        // Whitespace is removed, so "Google Pixel 5" becomes "GooglePixel5".
        devicename = getDeviceName().replaceAll("\\s+","");

        // osv is the Android release string; versionCode and lorravex_Versionname are fixed here
        // rather than read from the package.
        versionname = Build.VERSION.RELEASE;
        appname = this.getResources().getString(R.string.app_name);
        versionCode = 6;
        lorravex_Versionname = "2.4";

    }
    /**
     * Stores the listener in CheckNetwork's static field, so only one listener is held and each
     * call replaces the previous one.
     */
    public void setConnectivityListener(CheckNetwork.ConnectivityReceiverListener listener) {
        CheckNetwork.connectivityReceiverListener = listener;
    }

    /**
     * Synchronized on the instance; it relies on AnalyticsTrackers having been initialized in
     * onCreate.
     */
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }
    public String GetDeviceipWiFiData()
    {
        WifiManager wm = (WifiManager)getApplicationContext().getSystemService(WIFI_SERVICE);
        return Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
    }
    /**
     * Returns the first non-loopback address across all interfaces in enumeration order, which can
     * be IPv6 and need not belong to the mobile interface; it returns null if there is none or if
     * listing the interfaces throws.
     */
    public String getIPAddress() {
        String ipAddress = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ipAddress = inetAddress.getHostAddress();
                        return ipAddress;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the model alone when it already begins with the manufacturer (a case-sensitive check);
     * otherwise it prefixes the capitalized manufacturer, so "samsung" and "SM-G960F" give
     * "Samsung SM-G960F".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Upper-cases the first letter after each whitespace and leaves the other characters
     * unchanged. Non-letters don't use up the flag, so "1plus one" becomes "1Plus One". An empty
     * string or null is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Sends a screen view named by category, with the user id, device id and given id as custom
     * dimensions 1, 2 and 7. It then asks Google Analytics to dispatch queued hits at once; any
     * exception is printed and swallowed.
     */
    public void trackScreenView(String category, String id) {
        try {
            Tracker mTracker = this.getGoogleAnalyticsTracker();
            mTracker.setScreenName(category);
            mTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, myPreference.getUserId())
                    .setCustomDimension(2, myPreference.getDeviceId())
                    .setCustomDimension(7, id).build());
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for an article screen: the name is "[Article] " plus tagNames, and dimensions 3
     * to 9 carry map id, category id, section, title, tag count, station and host.
     */
    public void trackScreenViewAll(String mapId, String catId, String section, String pagetitle, String numberOfTags,
                                   String tagNames, String stationId, String host) {
        try {
            Tracker mTracker = this.getGoogleAnalyticsTracker();
            mTracker.setScreenName("[Article] " + tagNames);
            mTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, myPreference.getUserId())
                    .setCustomDimension(2, myPreference.getDeviceId()).setCustomDimension(3, mapId).setCustomDimension(4, catId)
                    .setCustomDimension(5, section).setCustomDimension(6, pagetitle).setCustomDimension(7, numberOfTags)
                    .setCustomDimension(8, stationId).setCustomDimension(9, host).build());
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a non-fatal exception hit whose description StandardExceptionParser builds from the
     * current thread name and the exception; null is ignored. Unlike the screen methods, errors
     * while sending are not caught.
     */
    public void trackException(Exception e) {
        if (e != null) {
            Tracker t =this.getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(this, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build()
            );
        }
    }
    /**
     * Event hit with the user and device as dimensions 1 and 2; dimension 5 gets the label after
     * removeNull, while setLabel receives the label unchanged.
     */
    public void trackEvent(String category, String action, String label) {
        this.getGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder().setCustomDimension(1, myPreference.getUserId())
                .setCustomDimension(2, myPreference.getDeviceId()).setCustomDimension(5, removeNull(label)).setCategory(category).setAction(action)
                .setLabel(label)
                .build());
    }
    /**
     * Event hit carrying map id, category id and title as dimensions 3 to 5 and stype as dimension
     * 8, besides the usual user and device dimensions.
     */
    public void trackEventAll(String mapid, String catid, String title, String stype, String category, String action, String label) {
        this.getGoogleAnalyticsTracker().send(new HitBuilders.EventBuilder().setCustomDimension(1, myPreference.getUserId())
                .setCustomDimension(2, myPreference.getDeviceId())
                .setCustomDimension(3,mapid).setCustomDimension(4,catid).setCustomDimension(5,title).setCustomDimension(8,stype)
                .setCategory(category).setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Maps null and the text "null" in any letter case, for example "NULL", to an empty string;
     * every other value, including whitespace, passes through.
     */
    public static String removeNull(String value) {
        if (value == null) {
            value = "";
        } else if (value.equalsIgnoreCase("null")){
            value = "";
        }
        return  value;
    }
    /**
     * Builds a new Retrofit service on each call. The base URL comes from the system property
     * "lorravex.beat.url" or its default, and must end in "/" for Retrofit to accept it and
     * resolve the relative "pingv" path. The lenient Gson lets the converter accept loosely formed
     * JSON.
     */
    public static AppInterface getInterfaceService() {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("lorravex.beat.url", "https://beat.example/analytics/app/index.php/")).
                addConverterFactory(GsonConverterFactory.create(gson)).build();
        return retrofit.create(AppInterface.class);
    }
    public static void getVikatanBeatAll(String mod,String type,String did,String ip,String m,String uid, String os, String osv,
                                         String w,String h,String appname, String appv, String ntwk, String sname, String lat,
                                         String lon,String aid,String mid,String cid,String title,String atag,
                                         String s,String psscp,String src) {
        final AppInterface mAPIService = VikatanApplication.getInterfaceService();

        // The fresh id and timestamp go into shared statics, where both the offline record and the
        // response callback read them.
        currenttimestamp = getcurrentTimeStamp();
        currentSessionid = getcurrentSessionID();

        // Connectivity is checked at call time, not taken from onCreate: online the beat is sent,
        // offline it is stored.
        if (CheckNetwork.isConnected()) {
            Call<JSONObject> call = mAPIService.getVikatanbeatall(getVikatanbeatAllRequest(mod, type, did, currentSessionid,
                    currenttimestamp, ip, m, uid, os, osv, w, h, appname, appv, ntwk, sname, lat, lon, aid, mid, cid, title,
                    atag, getappSessionID(), s, previousSessionid, previoustimestamp, psscp, src));

            Log.d(TAG, getVikatanbeatAllRequest(mod, type, did, currentSessionid,
                    currenttimestamp, ip, m, uid, os, osv, w, h, appname, appv, ntwk, sname, lat, lon, aid, mid, cid, title,
                    atag, getappSessionID(), s, previousSessionid, previoustimestamp, psscp, src));

            // enqueue returns at once; onResponse runs for any HTTP response, including error
            // statuses, and onFailure only when no response arrives.
            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {

                        Log.d(TAG,"screen");

                        Gson gson = new Gson();
                        String jsonInString = gson.toJson(response.body());

                        Log.d(TAG, jsonInString);



                        // Only a beat that got a response becomes the previous session. The static
                        // fields are read here rather than captured, so if another beat started in
                        // the meantime, its id and timestamp are the ones copied. On failure the
                        // previous values stay, and the next beat repeats them.
                        previousSessionid = currentSessionid;
                        previoustimestamp = currenttimestamp;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    Log.d("check msg", "" + t.getMessage());
                }
            });
        } else {
            // The offline record keeps only the session, network, location, article and
            // previous-session values; mod goes to saveVikatanAnalytics separately, while type,
            // did, device and app fields are not stored.
            vikatanAnalyticsData = new DataResponseClass();

            vikatanAnalyticsData.setCssid(currentSessionid);
            vikatanAnalyticsData.setCts(currenttimestamp);
            vikatanAnalyticsData.setIp(ip);
            vikatanAnalyticsData.setUid(uid);
            vikatanAnalyticsData.setNtwk(ntwk);
            vikatanAnalyticsData.setSname(sname);
            vikatanAnalyticsData.setLat(lat);
            vikatanAnalyticsData.setLon(lon);
            vikatanAnalyticsData.setAid(aid);
            vikatanAnalyticsData.setMid(mid);
            vikatanAnalyticsData.setCid(cid);
            vikatanAnalyticsData.setTitle(title);
            vikatanAnalyticsData.setAtag(atag);
            vikatanAnalyticsData.setSsid(getappSessionID());
            vikatanAnalyticsData.setS(s);
            vikatanAnalyticsData.setPssid(previousSessionid);
            vikatanAnalyticsData.setPts(previoustimestamp);
            vikatanAnalyticsData.setPsscp(psscp);
            vikatanAnalyticsData.setSrc(src);

            analyticsDataBaseHelper.saveVikatanAnalytics(vikatanAnalyticsData,mod);

        }
    }
    /**
     * Builds the relative "pingv" path with every value passed through removeNull. Title and atag
     * are URL-encoded; other values are concatenated as given. The leading "?&" results in an
     * empty first parameter.
     */
    public static String getVikatanbeatAllRequest(String mod,String type,String did,String cssid,String cts,String ip,String m,String uid,
                                                  String os, String osv, String w,String h,String appname, String appv, String ntwk,
                                                  String sname, String lat, String lon,String aid,String mid,String cid,String title,String atag,
                                                  String ssid,String s,String pssid,String pts,String psscp,String src){
        // URLEncoder turns a title such as "a & b" into "a+%26+b", so it stays one parameter; the
        // other values are appended raw, and a null mod gives "pingv?&mod=&type=...".
        String URl = "pingv?&mod=" + removeNull(mod) + "&type=" + removeNull(type) + "&did=" + removeNull(did)
                + "&cssid=" + removeNull(cssid) + "&cts=" + removeNull(cts)
                + "&ip=" + removeNull(ip) + "&m=" + removeNull(m) + "&uid=" + removeNull(uid)
                + "&os=" + removeNull(os) + "&osv=" + removeNull(osv) + "&w=" + removeNull(w) + "&h=" + removeNull(h)
                + "&appname=" + removeNull(appname) + "&appv=" + removeNull(appv) + "&ntwk=" + removeNull(ntwk)
                + "&sname=" + removeNull(sname) + "&lat=" + removeNull(lat) + "&lon=" + removeNull(lon) + "&aid=" + removeNull(aid)
                + "&mid=" + removeNull(mid) + "&cid=" + removeNull(cid) + "&title=" + encodeValue(title) + "&atag=" + encodeValue(atag)
                + "&ssid=" + removeNull(ssid) + "&s=" + removeNull(s) + "&pssid=" + removeNull(pssid) + "&pts=" + removeNull(pts)
                + "&psscp=" + removeNull(psscp) +
                "&src=" + removeNull(src);
        return URl;
    }

    /**
     * Encodes in the form-urlencoded style with UTF-8, so spaces become "+" and null or "null"
     * becomes empty; if the encoding is rejected, the cleaned text is returned unencoded.
     */
    private static String encodeValue(String value) {
        String cleaned = removeNull(value);
        try {
            return URLEncoder.encode(cleaned, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return cleaned;
        }
    }

    /**
     * Event variant of the page beat: besides the shared id and timestamp, each call draws a new
     * 18-character alphanumeric id; psscp goes out as the e parameter and that id as eid.
     */
    public static void getVikatanBeatEvent(String mod,String type,String did,String ip,String m,String uid, String os, String osv,
                                           String w,String h,String appname, String appv, String ntwk, String sname, String lat,
                                           String lon,String aid,String mid,String cid,String title,String atag,
                                           String s,String psscp) {
        final AppInterface mAPIService = VikatanApplication.getInterfaceService();

        currenttimestamp = getcurrentTimeStamp();
        currentSessionid = getcurrentSessionID();

        // Drawn before the connectivity check, so the request and the offline record carry the
        // same id.
        alphanumeric = getGenerateNumericAlpha();

        if (CheckNetwork.isConnected()) {
            Call<JSONObject> call = mAPIService.getVikatanbeatall(getVikatanbeatEventRequest(mod, type, did, currentSessionid,
                    currenttimestamp, ip, m, uid, os, osv, w, h, appname, appv, ntwk, sname, lat, lon, aid, mid, cid, title,
                    atag, getappSessionID(), s, previousSessionid, previoustimestamp, psscp, alphanumeric));

            Log.d(TAG, getVikatanbeatEventRequest(mod, type, did, currentSessionid,
                    currenttimestamp, ip, m, uid, os, osv, w, h, appname, appv, ntwk, sname, lat, lon, aid, mid, cid, title,
                    atag, getappSessionID(), s, previousSessionid, previoustimestamp, psscp, alphanumeric));

            System.out.println("alpha : " + alphanumeric);

            call.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                    try {

                        Log.d(TAG,"Event");

                        // As in the page beat, the copy happens only when a response arrives.
                        previousSessionid = currentSessionid;
                        previoustimestamp = currenttimestamp;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    Log.d("check msg", "" + t.getMessage());
                }
            });
        } else {
            // Offline, the event value is stored in the psscp slot and the generated id in the src
            // slot, the same slots the page beat uses for psscp and src.
            vikatanAnalyticsData = new DataResponseClass();

            vikatanAnalyticsData.setCssid(currentSessionid);
            vikatanAnalyticsData.setCts(currenttimestamp);
            vikatanAnalyticsData.setIp(ip);
            vikatanAnalyticsData.setUid(uid);
            vikatanAnalyticsData.setNtwk(ntwk);
            vikatanAnalyticsData.setSname(sname);
            vikatanAnalyticsData.setLat(lat);
            vikatanAnalyticsData.setLon(lon);
            vikatanAnalyticsData.setAid(aid);
            vikatanAnalyticsData.setMid(mid);
            vikatanAnalyticsData.setCid(cid);
            vikatanAnalyticsData.setTitle(title);
            vikatanAnalyticsData.setAtag(atag);
            vikatanAnalyticsData.setSsid(getappSessionID());
            vikatanAnalyticsData.setS(s);
            vikatanAnalyticsData.setPssid(previousSessionid);
            vikatanAnalyticsData.setPts(previoustimestamp);
            vikatanAnalyticsData.setPsscp(psscp);
            vikatanAnalyticsData.setSrc(alphanumeric);

            analyticsDataBaseHelper.saveVikatanAnalytics(vikatanAnalyticsData,mod);

        }
    }

    /**
     * Same query as getVikatanbeatAllRequest up to pts; after that it ends with e and eid instead
     * of psscp and src.
     */
    public static String getVikatanbeatEventRequest(String mod,String type,String did,String cssid,String cts,String ip,String m,String uid,
                                                    String os, String osv, String w,String h,String appname, String appv, String ntwk,
                                                    String sname, String lat, String lon,String aid,String mid,String cid,String title,String atag,
                                                    String ssid,String s,String pssid,String pts,String event,String eid){
        String URl = "pingv?&mod=" + removeNull(mod) + "&type=" + removeNull(type) + "&did=" + removeNull(did)
                + "&cssid=" + removeNull(cssid) + "&cts=" + removeNull(cts)
                + "&ip=" + removeNull(ip) + "&m=" + removeNull(m) + "&uid=" + removeNull(uid)
                + "&os=" + removeNull(os) + "&osv=" + removeNull(osv) + "&w=" + removeNull(w) + "&h=" + removeNull(h)
                + "&appname=" + removeNull(appname) + "&appv=" + removeNull(appv) + "&ntwk=" + removeNull(ntwk)
                + "&sname=" + removeNull(sname) + "&lat=" + removeNull(lat) + "&lon=" + removeNull(lon) + "&aid=" + removeNull(aid)
                + "&mid=" + removeNull(mid) + "&cid=" + removeNull(cid) + "&title=" + encodeValue(title) + "&atag=" + encodeValue(atag)
                + "&ssid=" + removeNull(ssid) + "&s=" + removeNull(s) + "&pssid=" + removeNull(pssid) + "&pts=" + removeNull(pts)
                + "&e=" + removeNull(event) +
                "&eid=" + removeNull(eid);
        return URl;
    }

    /**
     * Sends only mod, type, device id, session ids, timestamps, s and src. There is no
     * connectivity check and no offline storage, so without a connection the call ends in
     * onFailure and the previous-session fields stay unchanged.
     */
    public static void getVikatanBeatStatus(String mod,String type,String did,String s,String src) {
        final AppInterface mAPIService = VikatanApplication.getInterfaceService();

        currenttimestamp = getcurrentTimeStamp();
        currentSessionid = getcurrentSessionID();

        alphanumeric = getGenerateNumericAlpha();

        Call<JSONObject> call = mAPIService.getVikatanbeatall(getVikatanbeatStatusRequest(mod, type, did, currentSessionid,
                currenttimestamp, getappSessionID(),s, previousSessionid, previoustimestamp, src));

        Log.d(TAG, getVikatanbeatStatusRequest(mod, type, did, currentSessionid,
                currenttimestamp, getappSessionID(), s, previousSessionid, previoustimestamp, src));

        System.out.println("alpha : " + alphanumeric);

        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {

                    Log.d(TAG,"status");

                    Gson gson = new Gson();
                    String jsonInString = gson.toJson(response.body());

                    Log.d(TAG, jsonInString);

                    // Moves this beat's id and timestamp into the previous-session fields, as the
                    // other beats do on response.
                    previousSessionid = currentSessionid;
                    previoustimestamp = currenttimestamp;

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.d("check msg", "" + t.getMessage());
            }
        });
    }

    /**
     * The shortest of the three query builders; the device, location and article parameters are
     * left out entirely.
     */
    public static String getVikatanbeatStatusRequest(String mod,String type,String did,String cssid,String cts,String ssid,
                                                     String s,String pssid,String pts,String src){
        String URl = "pingv?&mod=" + removeNull(mod) + "&type=" + removeNull(type) + "&did=" + removeNull(did)
                + "&cssid=" + removeNull(cssid) + "&cts=" + removeNull(cts)
                + "&ssid=" + removeNull(ssid) + "&s=" + removeNull(s) +  "&pssid=" + removeNull(pssid) + "&pts=" +
                removeNull(pts)
                +
                "&src=" + removeNull(src);
        return URl;
    }

    /**
     * Returns the id drawn in onCreate, or null before onCreate runs, which removeNull then sends
     * as empty; each call also logs the id at error level.
     */
    public static String getappSessionID() {
        Log.e(LatestSeperateArticleActivity.class.getSimpleName(), "appSessionIDRandom" + appsessionId);
        return appsessionId;
    }

    /**
     * Draws 18 characters independently from 26 uppercase letters and 10 digits, with a new Random
     * for each call. nextFloat is below 1, so the index stays within 0 to 35; for example 0.5 × 36
     * = 18 picks "S".
     */
    public static String getGenerateNumericAlpha() {

        final String AB = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        while (sb.length() < 18) { // length of the random string.
            int index = (int) (rnd.nextFloat() * AB.length());
            sb.append(AB.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Same generator as getGenerateNumericAlpha; every beat calls it, so each beat gets its own
     * current session id.
     */
    public static String getcurrentSessionID() {

        final String AB = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        while (sb.length() < 18) { // length of the random string.
            int index = (int) (rnd.nextFloat() * AB.length());
            sb.append(AB.charAt(index));
        }
        return sb.toString();
    }

    /**
     * Milliseconds since the epoch as decimal text; the Timestamp wrapper returns the same
     * milliseconds it was built from.
     */
    public static String getcurrentTimeStamp() {
        java.sql.Timestamp timeStampDate = new Timestamp(System.currentTimeMillis());
        return String.valueOf(timeStampDate.getTime());
    }

    /**
     * Packs the device fields from onCreate and the screen size from BaseActivity into one params
     * object; appv is the fixed versionCode, not lorravex_Versionname.
     */
    public CparamsClass getCommonParams(){
        CparamsClass cc= new CparamsClass();
        cc.setDid(myPreference.getDeviceId());
        cc.setModel(VikatanApplication.devicename);
        cc.setOs("android");
        cc.setOsv(VikatanApplication.versionname);
        cc.setWidth(String.valueOf(BaseActivity.width));
        cc.setHeight(String.valueOf(BaseActivity.height));
        cc.setAppname(VikatanApplication.appname);
        cc.setAppv(String.valueOf(VikatanApplication.versionCode));
        return cc;
    }

    /**
     * Posts a share request with platform "Any", api-key, content-type and device-id headers, and
     * the stored token, through AppClient rather than the beat service.
     */
    public static void ShareArticle(String article_id, String user_id, String share_url){
        ShareArticleRequest shareArticleRequest = new ShareArticleRequest(article_id,user_id,"Any",share_url);
        Map<String, String> map = new HashMap<>();
        map.put("api-key", "YOUR_API_KEY");
        map.put("Content-Type", "application/json");
        map.put("device_id", myPreference.getDeviceId());

        AppInterface apiInterface1 = AppClient.getClient().create(AppInterface.class);
        Call<CommonPojoForDecryption> callBack = apiInterface1.ShareArticle(map,myPreference.getToken(),shareArticleRequest);
        callBack.enqueue(new Callback<CommonPojoForDecryption>() {
            @Override
            public void onResponse(Call<CommonPojoForDecryption> call, Response<CommonPojoForDecryption> response) {
                // The reply wraps an encrypted string, which is decrypted and parsed into
                // ShareArticlePojo; its response and metadata are kept in the static fields. Any
                // parse or null failure is printed and dropped.
                if (response.body() != null) {
                    try {
                        CommonPojoForDecryption commonPojo = response.body();
                        String output = DecryptionAlgorithm.decryptResponse(commonPojo.getResponse());
                        shareArticlePojo = GsonCall.getGsonInstance().fromJson(output, ShareArticlePojo.class);
                        shareArticleResponse = shareArticlePojo.getResponse();
                        metadata = shareArticlePojo.getMetadata();

                        if (metadata.getMessage().equalsIgnoreCase("success")){
                            System.out.println("working share");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed share is ignored: nothing is retried or stored.
            @Override
            public void onFailure(Call<CommonPojoForDecryption> call, Throwable t) {

            }
        });
    }

}
