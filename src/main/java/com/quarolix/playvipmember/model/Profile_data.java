/*
 * Gson reads result as a status string and data as a JSON array of Register_data. A reply without
 * data leaves the list null.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of profile_view.php, the player under data.
 */
public class Profile_data {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<Register_data> data;

    public String getResult() {
        return result;
    }

    public List<Register_data> getData() {
        return data;
    }
}
