/*
 * Notified by the settings dialog after the theme (0 light, 1 dark) or main colour changes.
 */
package com.valdelix.callback;

public interface OnUpdateUIListener {
    void onThemeChanged(int theme);

    void onColorChanged(int color);
}
