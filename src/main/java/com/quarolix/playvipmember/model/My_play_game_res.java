/*
 * Gson wraps the history reply: result holds the status string and data holds the list of
 * My_Play_game_data rows. data stays null when the reply omits it.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of play_game_history.php.
 */
public class My_play_game_res {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<My_Play_game_data> data;

    public String getResult() {
        return result;
    }

    public List<My_Play_game_data> getData() {
        return data;
    }
}
