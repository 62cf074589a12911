/*
 * Gson mapping for one commission row: its date, the amount played through a referral and the
 * commission on it, all strings that callers must parse before doing arithmetic.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Commission_res {

@SerializedName("date")
@Expose
private String date;
@SerializedName("ref_play_game_amnt")
@Expose
private String refPlayGameAmnt;
@SerializedName("commission_amnt")
@Expose
private String commissionAmnt;

public String getDate() {
return date;
}

public void setDate(String date) {
this.date = date;
}

public String getRefPlayGameAmnt() {
return refPlayGameAmnt;
}

public void setRefPlayGameAmnt(String refPlayGameAmnt) {
this.refPlayGameAmnt = refPlayGameAmnt;
}

public String getCommissionAmnt() {
return commissionAmnt;
}

public void setCommissionAmnt(String commissionAmnt) {
this.commissionAmnt = commissionAmnt;
}

}
