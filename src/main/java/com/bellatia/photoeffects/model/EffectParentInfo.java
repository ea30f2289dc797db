/*
 * Immutable holder that stores a position, a name and an int avatar at construction and returns
 * each unchanged through record-style accessors.
 */
package com.bellatia.photoeffects.model;

public class EffectParentInfo {
    private final int position;
    private final String name;
    private final int avatar;

    /**
     * Arguments are stored as given with no checks, so name may be null and position may be any
     * int.
     */
    public EffectParentInfo(int position, String name, int avatar) {
        this.position = position;
        this.name = name;
        this.avatar = avatar;
    }

    public int position() {
        return this.position;
    }

    public String name() {
        return this.name;
    }

    public int avatar() {
        return this.avatar;
    }
}
