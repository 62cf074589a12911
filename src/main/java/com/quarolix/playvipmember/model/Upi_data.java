/*
 * Gson reads result as a status string and data as a list of Upi_res payees. The list is null when
 * the reply has no data key.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of upi.php, the payee under data.
 */
public class Upi_data {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<Upi_res> data;

    public String getResult() {
        return result;
    }

    public List<Upi_res> getData() {
        return data;
    }
}
