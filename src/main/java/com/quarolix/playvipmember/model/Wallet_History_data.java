/*
 * Gson fills date, description and amount as plain strings from keys of the same names. Nothing
 * here parses the amount or the date, so their format is whatever the server sends.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one wallet statement row.
 */
public class Wallet_History_data {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("amount")
    @Expose
    private String amount;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
