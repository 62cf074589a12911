package com.quarolix.playvipmember.model;

/**
 * A name with its id, such as a month and its two-digit number.
 */
public class Model1 {
    private final String name;
    /**
     * The id is kept as text, so a leading zero like "01" survives.
     */
    private final String id;

    public Model1(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
