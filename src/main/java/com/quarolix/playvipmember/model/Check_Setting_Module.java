package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of setting.php; data is the game's setting, "0" or "1".
 */
public class Check_Setting_Module {

    @SerializedName("result")
    @Expose
    private String result;

    /**
     * This is kept as text, so compare it with "0" or "1" rather than parsing it.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
