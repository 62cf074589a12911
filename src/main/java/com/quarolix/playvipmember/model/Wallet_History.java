/*
 * Only the data array is mapped, into Wallet_History_data rows. Other keys in the reply are
 * ignored, and data is null when absent.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the wallet history calls.
 */
public class Wallet_History {

    @SerializedName("data")
    @Expose
    private List<Wallet_History_data> data;

    public List<Wallet_History_data> getData() {
        return data;
    }
}
