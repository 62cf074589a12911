package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of r_history.php: one list of game results per date; status "1" when found.
 */
public class game_history_res {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The outer list is one entry per date and the inner list the games of that date. For example,
     * with two dates of three games each, response.get(1).get(2) is the third game of the second
     * date.
     */
    @SerializedName("response")
    @Expose
    private List<List<Game_history_data>> response;

    /**
     * Compare this with "1" as text before reading response.
     */
    public String getStatus() {
        return status;
    }

    public List<List<Game_history_data>> getResponse() {
        return response;
    }
}
