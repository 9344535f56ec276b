/*
 * Uploads locally stored analytics rows to a remote endpoint in batches of at most ten.
 * onHandleIntent caches the application instance and starts getOfflineDataFromDB, which queries
 * the database with "1" and falls back to "2" only when that returns nothing. sendOfflineData
 * turns a batch into a JSON body and records its row ids in the shared static offlineDataIds list,
 * and getVikatanOffline posts the body. A successful reply deletes the sent rows and re-enters
 * getOfflineDataFromDB, so batches continue until both queries come back empty, while a failed
 * call leaves its ids queued and ends the chain.
 */
package com.lorravex.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.lorravex.applications.VikatanApplication;
import com.lorravex.localdb.AnalyticsDataBaseHelper;
import com.lorravex.retrofitPojos.allinfo.AllInfoClass;
import com.lorravex.retrofitPojos.allinfo.DataResponseClass;
import com.lorravex.retrofitPojos.allinfo.VikatanAnalyticsDBModel;
import com.lorravex.retrofitoperation.AppInterface;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LorravexAnalyticsSyncService extends IntentService {
    public static String TAG = LorravexAnalyticsSyncService.class.getSimpleName();
    public static final String SYNCSERVICE = "VikatanAnalyticsService";
    public AnalyticsDataBaseHelper dbHelper;
    /**
     * Static, so ids queued by one batch are shared across service instances; it holds only the
     * ids of the batch in flight and is cleared after a successful response.
     */
    private static ArrayList<Integer> offlineDataIds = new ArrayList<>();
    VikatanApplication vikatanAnalytics;

    @Override
    public void onCreate() {
        Log.e(LorravexAnalyticsSyncService.class.getSimpleName(), "Service onCreate ...."+System.currentTimeMillis());
        super.onCreate();
    }

    public LorravexAnalyticsSyncService() {
        super(SYNCSERVICE);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        Log.e(LorravexAnalyticsSyncService.class.getSimpleName(), "Service onStartCommand ...."+System.currentTimeMillis());
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds a new Retrofit client on every call, with a lenient Gson converter so loosely formed
     * JSON replies still parse; the base URL is read from the system property lorravex.ping.url,
     * with the built-in default used when it is unset.
     */
    public static AppInterface getInterfaceService() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        return new Retrofit.Builder().baseUrl(System.getProperty("lorravex.ping.url", "https://ping.example/app/index.php/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).build().create(AppInterface.class);

    }

    public void getVikatanOffline(JSONObject object) {
        Call<JSONObject> call = getInterfaceService().OfflineVikatanBeat(object);
        Log.d(TAG, object.toString());
        // Copied under the lock before enqueueing, so the callback works on the ids queued at send
        // time even if other batches add ids meanwhile.
        final ArrayList<Integer> sentIds;
        synchronized (offlineDataIds) {
            sentIds = new ArrayList<>(offlineDataIds);
        }
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                try {
                    Log.d(TAG, new Gson().toJson(response.body()));
                    System.out.println("New jkjfd" + new Gson().toJson(response.body()));
                    // Rows are deleted only on a successful response; an HTTP error response
                    // leaves the ids queued, as onFailure does.
                    if (!response.isSuccessful()) {
                        return;
                    }
                    // Each sent row is deleted before its id leaves the queue, and only then is
                    // the next batch read, so the deleted rows cannot be picked up again.
                    for (int i = 0; i < sentIds.size(); i++) {
                        dbHelper.deleteOfflineData(sentIds.get(i));
                    }
                    synchronized (offlineDataIds) {
                        offlineDataIds.removeAll(sentIds);
                    }
                    // Chains the next batch; with 25 rows under "1", this sends 10, 10 and 5, then
                    // moves on to rows under "2".
                    getOfflineDataFromDB();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.d("check msg", String.valueOf(t.getMessage()));
            }
        });

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e(LorravexAnalyticsSyncService.class.getSimpleName(), "Service onHandleIntent ...."+System.currentTimeMillis());
        // sendOfflineData reads the common params from this instance, so it must be set before the
        // first batch is built.
        vikatanAnalytics = VikatanApplication.getInstance();
        getOfflineDataFromDB();
    }

    private void getOfflineDataFromDB() {
        // A fresh helper replaces dbHelper on each pass, and the response callback uses this field
        // to delete rows.
        dbHelper = new AnalyticsDataBaseHelper(getApplicationContext());
        ArrayList<VikatanAnalyticsDBModel> list = dbHelper.getVA_offlineData("1");
        if (list != null && list.size() > 0) {
            sendOfflineData(list);
        } else {
            ArrayList<VikatanAnalyticsDBModel> list1 = dbHelper.getVA_offlineData("2");
            if (list1 != null && list1.size() > 0) {
                sendOfflineData(list1);
            }
        }
    }

    /**
     * Takes at most the first ten entries: with 7 rows it sends all 7, with 15 it sends 10 and
     * leaves 5 for the next pass. Callers pass only non-empty lists, which the get(0) calls below
     * rely on.
     */
    private void sendOfflineData(ArrayList<VikatanAnalyticsDBModel> offlineDataArrayList) {

        ArrayList<DataResponseClass> listResponse = new ArrayList<>();
        AllInfoClass object = new AllInfoClass();

        synchronized (offlineDataIds) {
            if (offlineDataArrayList.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    listResponse.add(offlineDataArrayList.get(i).getVikatanAnalyticsData());
                    offlineDataIds.add(Integer.valueOf(offlineDataArrayList.get(i).getID()));
                }
            } else {
                for (int i = 0; i < offlineDataArrayList.size(); i++) {
                    listResponse.add(offlineDataArrayList.get(i).getVikatanAnalyticsData());
                    offlineDataIds.add(Integer.valueOf(offlineDataArrayList.get(i).getID()));
                }
            }
        }

        object.setResponse(listResponse);
        object.setCparams(vikatanAnalytics.getCommonParams());
        // The mode of the first row is applied to the whole batch.
        object.setMod(offlineDataArrayList.get(0).getMode());
        object.setType("2");

        try {
            // The request body is rebuilt by hand as JSON with the keys data, cparams, mod and
            // type, each element serialized through its own toJSONObject.
            JSONObject jsonObj = new JSONObject();
            JSONArray responseJsonArray = new JSONArray();

            for (int i = 0; i < object.getResponse().size(); ++i) {
                responseJsonArray.put(object.getResponse().get(i).toJSONObject());
            }
            JSONObject cObject = object.getCparams().toCparamsJSONObject();

            jsonObj.put("data", responseJsonArray);
            jsonObj.put("cparams", cObject);
            jsonObj.put("mod", offlineDataArrayList.get(0).getMode());
            jsonObj.put("type", "2");

            if ("https://ping.example/app/index.php/" != null && !"https://ping.example/app/index.php/".equals("")) {
                getVikatanOffline(jsonObj);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(LorravexAnalyticsSyncService.class.getSimpleName(), "Service Killed ...."+System.currentTimeMillis());
    }

}
