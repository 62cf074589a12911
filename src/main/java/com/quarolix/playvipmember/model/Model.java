package com.quarolix.playvipmember.model;

/**
 * One name for a list row, such as a number of the entry grid or a year.
 */
public class Model {
    /**
     * This is immutable. Game_result_year_adpter shows it and passes it to getyear on a tap.
     */
    private final String name;

    public Model(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
