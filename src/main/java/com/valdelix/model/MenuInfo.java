/*
 * Data for one row of a settings list. Icon, title and the header, highlight and switch flags are
 * fixed at construction. Description and checked state can change, so a row can show a new value
 * or switch position without being rebuilt.
 */
package com.valdelix.model;

/**
 * One settings row: a header, or an item with title, description and an optional switch.
 */
public class MenuInfo {
    private final int icon;
    private final String title;
    private String description;
    private final boolean isHeader;
    private final boolean isHighlighted;
    private final boolean hasSwitch;
    private boolean isChecked;

    /**
     * Arguments are stored as given, with no checks between the flags. For example, a header can
     * still be given a switch.
     */
    public MenuInfo(int icon, String title, String description, boolean isHeader, boolean isHighlighted, boolean hasSwitch, boolean isChecked) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.isHeader = isHeader;
        this.isHighlighted = isHighlighted;
        this.hasSwitch = hasSwitch;
        this.isChecked = isChecked;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public boolean hasSwitch() {
        return hasSwitch;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
