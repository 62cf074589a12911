package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of game.php: the games with their times and status.
 */
public class Play_game_result {

    @SerializedName("result")
    @Expose
    private String result;

    /**
     * This is null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<Play_game_Data> data;

    public String getResult() {
        return result;
    }

    public List<Play_game_Data> getData() {
        return data;
    }
}
