package com.quarolix.playvipmember.model;

/**
 * One crossing or number-to-number bet: its place in the list, the number and the price.
 */
public class Cross {
    private final int position;
    private final String number;
    private final String price;

    public Cross(int position, String number, String price) {
        this.position = position;
        this.number = number;
        this.price = price;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The price is held as text, so a sum must parse it first.
     */
    public String getPrice() {
        return price;
    }
}
