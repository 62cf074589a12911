/*
 * Gson mapping for notice texts keyed by screen (home page, add money, withdraw and terms), one
 * object per entry of the news list in Message_data.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message_News {

@SerializedName("home_page")
@Expose
private String homePage;
@SerializedName("add_money")
@Expose
private String addMoney;
@SerializedName("withdraw")
@Expose
private String withdraw;
@SerializedName("terms")
@Expose
private String terms;

public String getHomePage() {
return homePage;
}

public void setHomePage(String homePage) {
this.homePage = homePage;
}

public String getAddMoney() {
return addMoney;
}

public void setAddMoney(String addMoney) {
this.addMoney = addMoney;
}

public String getWithdraw() {
return withdraw;
}

public void setWithdraw(String withdraw) {
this.withdraw = withdraw;
}

public String getTerms() {
return terms;
}

public void setTerms(String terms) {
this.terms = terms;
}

}
