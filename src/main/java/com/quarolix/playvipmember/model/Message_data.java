/*
 * Top-level Gson mapping of the message.php reply; CheckTime.ShareAndEarn requires result to be
 * exactly "success" before it reads message.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Message_data {

@SerializedName("result")
@Expose
private String result;
/**
 * Stays null when the key is missing from the JSON.
 */
@SerializedName("message")
@Expose
private List<Message_res> message = null;
@SerializedName("news")
@Expose
private List<Message_News> news = null;

public String getResult() {
return result;
}

public void setResult(String result) {
this.result = result;
}

public List<Message_res> getMessage() {
return message;
}

public void setMessage(List<Message_res> message) {
this.message = message;
}

public List<Message_News> getNews() {
return news;
}

public void setNews(List<Message_News> news) {
this.news = news;
}

}
