/*
 * Carries only the res field, which Gson fills from the JSON key "res"; any other keys in the
 * reply are ignored.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of change_pwd.php.
 */
public class ChangePasswordModule {

    @SerializedName("res")
    @Expose
    private String res;

    public String getRes() {
        return res;
    }
}
