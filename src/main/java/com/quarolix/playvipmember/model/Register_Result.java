/*
 * Gson mapping of a register reply: a result string in res, and a list under data that stays null
 * when the key is absent.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Register_Result {

@SerializedName("res")
@Expose
private String res;
@SerializedName("data")
@Expose
private List<Register_data> data = null;

public String getRes() {
return res;
}

public void setRes(String res) {
this.res = res;
}

public List<Register_data> getData() {
return data;
}

public void setData(List<Register_data> data) {
this.data = data;
}

}
