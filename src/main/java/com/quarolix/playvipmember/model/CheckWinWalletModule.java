/*
 * Gson mapping for a wallet reply that holds a result string and an amount, both kept as strings.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckWinWalletModule {

    @SerializedName("res")
    @Expose
    private String res;
    /**
     * The JSON key "wallet" fills winWalletAmount, so renaming the Java field does not change the
     * mapping.
     */
    @SerializedName("wallet")
    @Expose
    private String winWalletAmount;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getWinWalletAmount() {
        return winWalletAmount;
    }

    public void setWinWalletAmount(String winWalletAmount) {
        this.winWalletAmount = winWalletAmount;
    }

}
