/*
 * Gson mapping for one entry of Message_data's message list, with all server texts and values held
 * as strings. CheckTime.ShareAndEarn reads shareEarn, splits it at '$' and puts the referral code
 * between the first two pieces.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message_res {

/**
 * Must be non-null for ShareAndEarn, which calls split on it directly; a text with no '$' gets the
 * code added at its end.
 */
@SerializedName("share_earn")
@Expose
private String shareEarn;
@SerializedName("notice")
@Expose
private String notice;
@SerializedName("add_money")
@Expose
private String addMoney;
@SerializedName("with_money")
@Expose
private String withMoney;
@SerializedName("download")
@Expose
private String download;
@SerializedName("commission")
@Expose
private String commission;
@SerializedName("offer")
@Expose
private String offer;
@SerializedName("whatsapp")
@Expose
private String whatsapp;
/**
 * max_with arrives as a string, so any limit check needs the caller to parse it first.
 */
@SerializedName("max_with")
@Expose
private String maxWith;

public String getShareEarn() {
return shareEarn;
}

public void setShareEarn(String shareEarn) {
this.shareEarn = shareEarn;
}

public String getNotice() {
return notice;
}

public void setNotice(String notice) {
this.notice = notice;
}

public String getAddMoney() {
return addMoney;
}

public void setAddMoney(String addMoney) {
this.addMoney = addMoney;
}

public String getWithMoney() {
return withMoney;
}

public void setWithMoney(String withMoney) {
this.withMoney = withMoney;
}

public String getDownload() {
return download;
}

public void setDownload(String download) {
this.download = download;
}

public String getCommission() {
return commission;
}

public void setCommission(String commission) {
this.commission = commission;
}

public String getOffer() {
return offer;
}

public void setOffer(String offer) {
this.offer = offer;
}

public String getWhatsapp() {
return whatsapp;
}

public void setWhatsapp(String whatsapp) {
this.whatsapp = whatsapp;
}

public String getMaxWith() {
return maxWith;
}

public void setMaxWith(String maxWith) {
this.maxWith = maxWith;
}

}
