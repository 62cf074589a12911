package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one declared result of a game on a date.
 */
public class Game_history_data {

    @SerializedName("game")
    @Expose
    private String game;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("date")
    @Expose
    private String date;

    public String getGame() {
        return game;
    }

    public String getResult() {
        return result;
    }

    /**
     * This is the date text as the server formats it. No parsing happens here.
     */
    public String getDate() {
        return date;
    }
}
