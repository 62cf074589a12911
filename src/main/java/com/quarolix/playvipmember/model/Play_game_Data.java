/*
 * Gson fills every game field as a string from snake_case keys, for example "g_name" into gName
 * and "close_time" into closeTime. Times such as "09:30PM" and the day offset are not parsed here.
 * Nothing in this class checks status or compares times, so callers decide whether a game is open.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one game: open and close time as hh:mmAM, the result-date offset in days and the status ("1" open).
 */
public class Play_game_Data {

    @SerializedName("g_name")
    @Expose
    private String gName;

    @SerializedName("g_id")
    @Expose
    private String gId;

    @SerializedName("open_time")
    @Expose
    private String openTime;

    @SerializedName("close_time")
    @Expose
    private String closeTime;

    @SerializedName("result_date")
    @Expose
    private String result_date;

    @SerializedName("status")
    @Expose
    private String status;

    public String getgName() {
        return gName;
    }

    public String getgId() {
        return gId;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getResult_date() {
        return result_date;
    }

    public String getStatus() {
        return status;
    }
}
