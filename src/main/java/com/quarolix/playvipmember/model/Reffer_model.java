package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the referral id check; res is "success" when a player has that code.
 */
public class Reffer_model {

    @SerializedName("res")
    @Expose
    private String res;

    /**
     * Compare this with "success". Any other value means no player has that code.
     */
    public String getRes() {
        return res;
    }
}
