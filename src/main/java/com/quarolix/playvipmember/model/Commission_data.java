/*
 * Gson fills result from "result" and data from "data", a JSON array of Commission_res rows.
 * Either field is left null when its key is absent from the reply.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of commssion.php, one row per date.
 */
public class Commission_data {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<Commission_res> data;

    public String getResult() {
        return result;
    }

    public List<Commission_res> getData() {
        return data;
    }
}
