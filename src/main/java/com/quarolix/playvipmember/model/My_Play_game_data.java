/*
 * Gson model for one row of a player's bet history. Every value, amounts included, is kept as a
 * string exactly as the server sends it, so callers must parse numbers themselves. The win_amt key
 * is bound to winAmt only through its annotation.
 */
package com.quarolix.playvipmember.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one placed bet: the game, the ah/bh/no picks, the amount and the win amount.
 */
public class My_Play_game_data {

    @SerializedName("game")
    @Expose
    private String game;

    @SerializedName("ah")
    @Expose
    private String ah;

    @SerializedName("bh")
    @Expose
    private String bh;

    @SerializedName("no")
    @Expose
    private String no;

    @SerializedName("amt")
    @Expose
    private String amt;

    @SerializedName("win_amt")
    @Expose
    private String winAmt;

    public String getGame() {
        return game;
    }

    public String getAh() {
        return ah;
    }

    public String getBh() {
        return bh;
    }

    public String getNo() {
        return no;
    }

    public String getAmt() {
        return amt;
    }

    public String getWinAmt() {
        return winAmt;
    }
}
