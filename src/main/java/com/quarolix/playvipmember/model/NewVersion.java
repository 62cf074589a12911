package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of apk_version.php: the version name of the newest apk.
 */
public class NewVersion {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("new_version")
    @Expose
    private String newVersion;

    public String getSuccess() {
        return success;
    }

    /**
     * This is the version name as text. Gson leaves it null if new_version is missing.
     */
    public String getNewVersion() {
        return newVersion;
    }
}
