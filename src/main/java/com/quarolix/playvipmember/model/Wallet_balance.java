/*
 * Gson mapping of a wallet balance reply: a result string in res and the balance in wallet, both
 * as strings.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wallet_balance {

@SerializedName("res")
@Expose
private String res;
@SerializedName("wallet")
@Expose
private String wallet;

public String getRes() {
return res;
}

public void setRes(String res) {
this.res = res;
}

public String getWallet() {
return wallet;
}

public void setWallet(String wallet) {
this.wallet = wallet;
}

}
