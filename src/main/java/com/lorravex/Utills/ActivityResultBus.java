package com.lorravex.Utills;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

// one Otto bus that hands activity results on to the fragments and screens registered on it
public class ActivityResultBus extends Bus {
    private static ActivityResultBus instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ActivityResultBus getInstance() {
        if (instance == null) instance = new ActivityResultBus();
        return instance;
    }

    // posts on the main looper after the current message, once the receivers are started again
    public void postQueue(final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                post(event);
            }
        });
    }
}
