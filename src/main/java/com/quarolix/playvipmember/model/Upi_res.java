package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the UPI payee: its id (VPA) and name.
 */
public class Upi_res {

    /**
     * upi_id is the VPA that payments are addressed to.
     */
    @SerializedName("upi_id")
    @Expose
    private String upiId;

    @SerializedName("upi_name")
    @Expose
    private String upiName;

    public String getUpiId() {
        return upiId;
    }

    public String getUpiName() {
        return upiName;
    }
}
