package com.quarolix.playvipmember.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quarolix.playvipmember.Constant.AppUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the app's API. The base URL is AppUrls.LIVE_SERVICE_URL unless the system property
 * api.url names another server. Replies are handed to the main thread, as on a device.
 */
public class APIClient {

    /**
     * endpoint is only the file name the caller is about to ask for (sometimes ""); the
     * NetworkInterface methods name their own files.
     */
    public static Retrofit getClient(Context context, String endpoint) {
        // Callbacks run on the main thread, so they can touch views directly. A new Retrofit is
        // built on every call.
        Handler mainThread = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end in "/", and this also applies to an
        // api.url override.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", AppUrls.LIVE_SERVICE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build();
    }
}
