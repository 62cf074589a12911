package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply with a result flag and a message, shared by the wallet, play and profile calls.
 */
public class Add_wallet_Amount {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * Wallet compares this with "success". Any other value, or null, counts as not done.
     */
    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
