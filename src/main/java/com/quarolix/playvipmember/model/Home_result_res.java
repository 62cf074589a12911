/*
 * Gson maps "response" to a status string and "data" to a list of Home_result_model, the same row
 * type Adapter displays. Either field stays null if its key is missing from the reply.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of home_result.php: the newest result of each game.
 */
public class Home_result_res {

    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("data")
    @Expose
    private List<Home_result_model> data;

    public String getResponse() {
        return response;
    }

    public List<Home_result_model> getData() {
        return data;
    }
}
