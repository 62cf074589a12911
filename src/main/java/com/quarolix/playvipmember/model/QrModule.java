package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of qr_code.php: the URL of the QR image.
 */
public class QrModule {

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * This is the QR image address as the server sends it.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
