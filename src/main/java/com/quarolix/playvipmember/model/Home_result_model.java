package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one game of the home result strip.
 */
public class Home_result_model {

    @SerializedName("game")
    @Expose
    private String game;

    @SerializedName("result")
    @Expose
    private String result;

    public String getGame() {
        return game;
    }

    /**
     * Adapter shows this as given, and a null value leaves the TextView empty.
     */
    public String getResult() {
        return result;
    }
}
