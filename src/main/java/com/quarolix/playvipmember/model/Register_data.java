/*
 * Gson maps each snake_case key of a player row to a string field, for example "p_f_name" to
 * pFName and "parent_id" to parentId. The getters return the values unchanged, so the wallet
 * figure is text as well and must be parsed before any arithmetic. A reply that omits a key leaves
 * that field null.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one player row of the register, login and profile replies.
 */
public class Register_data {

    @SerializedName("player_id")
    @Expose
    private String playerId;

    @SerializedName("wallet")
    @Expose
    private String wallet;

    @SerializedName("p_f_name")
    @Expose
    private String pFName;

    @SerializedName("p_l_name")
    @Expose
    private String pLName;

    @SerializedName("p_mobile")
    @Expose
    private String pMobile;

    /**
     * The code field is read separately from parent_id; this class does not relate the two.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("parent_id")
    @Expose
    private String parentId;

    @SerializedName("p_password")
    @Expose
    private String pPassword;

    public String getPlayerId() {
        return playerId;
    }

    public String getWallet() {
        return wallet;
    }

    public String getpFName() {
        return pFName;
    }

    public String getpLName() {
        return pLName;
    }

    public String getpMobile() {
        return pMobile;
    }

    public String getCode() {
        return code;
    }

    public String getParentId() {
        return parentId;
    }

    public String getpPassword() {
        return pPassword;
    }
}
