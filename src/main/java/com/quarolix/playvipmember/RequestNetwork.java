package com.quarolix.playvipmember;

import android.app.Activity;

import org.json.JSONException;

import java.util.HashMap;

/**
 * Holds the parameters of a form request made for an Activity; the listener gets the reply or
 * the error under the request's tag.
 */
public class RequestNetwork {
    private final Activity activity;
    /**
     * setParams replaces this map instead of merging into it. It holds the parameters until a
     * request uses them.
     */
    private HashMap<String, Object> params = new HashMap<>();
    private int requestType = 0;

    public RequestNetwork(Activity activity) {
        this.activity = activity;
    }

    public void setParams(HashMap<String, Object> params, int requestType) {
        this.params = params;
        this.requestType = requestType;
    }

    public interface RequestListener {
        /**
         * This may throw JSONException, so a listener can parse the reply without catching the
         * exception itself.
         */
        void onResponse(String tag, String response, HashMap<String, Object> headers) throws JSONException;

        void onErrorResponse(String tag, String message);
    }
}
