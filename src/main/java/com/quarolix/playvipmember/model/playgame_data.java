package com.quarolix.playvipmember.model;

/**
 * One amount entered on the play grid: the game type ("jantri", "andr" or "bhr"), the amount and
 * the number it is placed on.
 */
public class playgame_data {
    /**
     * This is one of "jantri", "andr" or "bhr", compared as text.
     */
    private final String name;
    /**
     * The amount is the entered text and has not been parsed.
     */
    private final String amount;
    private final String number;

    public playgame_data(String name, String amount, String number) {
        this.name = name;
        this.amount = amount;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getNumber() {
        return number;
    }
}
