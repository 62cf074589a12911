/*
 * Gson fills four strings from the keys status, game, result and result_time. The result_time key
 * differs from the field name resultTime, so the SerializedName annotation is what binds it.
 * Fields absent from the reply stay null.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of latest_result.php: the newest declared result.
 */
public class Latest_result {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("game")
    @Expose
    private String game;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("result_time")
    @Expose
    private String resultTime;

    public String getStatus() {
        return status;
    }

    public String getGame() {
        return game;
    }

    public String getResult() {
        return result;
    }

    public String getResultTime() {
        return resultTime;
    }
}
