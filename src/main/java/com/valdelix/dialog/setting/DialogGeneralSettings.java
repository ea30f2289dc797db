/*
 * Builds the settings list in this order: the header, Theme, Main colour, whatever rows onCreated
 * appends, and More apps last. A tap is routed by comparing the tapped MenuInfo with the stored
 * row objects, so the app's rows may take any positions. A theme or colour choice is saved through
 * AppController, re-themes this dialog, refreshes every row and notifies onUpdateUIListener.
 */
package com.valdelix.dialog.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdelix.R;
import com.valdelix.adapter.MenuAdapter;
import com.valdelix.callback.OnMenuCreateListener;
import com.valdelix.callback.OnUpdateUIListener;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.DialogList;
import com.valdelix.model.MenuInfo;
import com.valdelix.util.ColorUtils;
import com.valdelix.view.popup.PopupMenu;
import com.valdelix.view.popup.PopupMenuSimple;

import java.util.ArrayList;

/**
 * Settings list: General header, Theme and Main colour, then the app's own rows (from index 3),
 * then More apps. Own rows are told apart by identity; other taps go to the app.
 */
public class DialogGeneralSettings extends DialogList {
    /**
     * Parallel to COLOR_NAMES: entry i of each describes the same choice, so both must keep the
     * same length and order.
     */
    private static final int[] COLORS = {R.color.main_blue, R.color.main_red, R.color.main_green, R.color.main_orange};
    private static final int[] COLOR_NAMES = {R.string.color_blue, R.string.color_red, R.string.color_green, R.string.color_orange};

    private final String developerName;
    private final OnMenuCreateListener onMenuCreateListener;
    private final OnUpdateUIListener onUpdateUIListener;
    private final ArrayList<MenuInfo> listMenu = new ArrayList<>();
    private MenuAdapter adapter;
    private MenuInfo menuTheme;
    private MenuInfo menuColor;
    private MenuInfo menuMoreApps;

    public DialogGeneralSettings(String developerName, OnMenuCreateListener onMenuCreateListener, OnUpdateUIListener onUpdateUIListener) {
        super(R.string.main_settings);
        this.developerName = developerName;
        this.onMenuCreateListener = onMenuCreateListener;
        this.onUpdateUIListener = onUpdateUIListener;
    }

    @Override
    protected void initList() {
        // The description reads the stored theme, so reopening the dialog shows the last choice.
        menuTheme = new MenuInfo(0, getString(R.string.settings_theme), getString(AppController.isLightMode(activity) ? R.string.theme_light : R.string.theme_dark), false, false, false, false);
        menuColor = new MenuInfo(0, getString(R.string.settings_main_color), "", false, false, false, false);
        menuMoreApps = new MenuInfo(0, getString(R.string.settings_more_apps), developerName, false, false, false, false);
        listMenu.add(new MenuInfo(0, getString(R.string.settings_general), "", true, false, false, false));
        listMenu.add(menuTheme);
        listMenu.add(menuColor);
        adapter = new MenuAdapter(activity, listMenu, this);
        // Called after the three built-in rows exist and before More apps is appended, so rows the
        // app appends land between them; two such rows take positions 3 and 4, and More apps
        // becomes 5.
        onMenuCreateListener.onCreated(listMenu, adapter);
        listMenu.add(menuMoreApps);

        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
    }

    private void updateUI() {
        // Re-applies background, header and empty-text colours from the stored settings, then
        // rebinds every row so titles pick up the new colour.
        initTheme();
        adapter.notifyDataSetChanged();
    }

    private void setLightMode(boolean lightMode) {
        AppController.setLightMode(activity, lightMode);
        menuTheme.setDescription(getString(lightMode ? R.string.theme_light : R.string.theme_dark));
        updateUI();
        // Light mode reports 0 and dark mode reports 1.
        onUpdateUIListener.onThemeChanged(lightMode ? 0 : 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        MenuInfo menu = listMenu.get(position);
        if (menu == menuTheme) {
            PopupMenu popupMenu = new PopupMenu(activity);
            popupMenu.addAction(getString(R.string.theme_light), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLightMode(true);
                }
            });
            popupMenu.addAction(getString(R.string.theme_dark), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setLightMode(false);
                }
            });
            popupMenu.setPosition(1);
            popupMenu.show();
        } else if (menu == menuColor) {
            PopupMenuSimple popupMenu = new PopupMenuSimple(activity);
            for (int i = 0; i < COLORS.length; i++) {
                // Resolved now, so the value stored and reported is a colour int, not a resource
                // id.
                final int color = ColorUtils.getColor(activity, COLORS[i]);
                popupMenu.addAction(getString(COLOR_NAMES[i]), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppController.setAppMainColor(activity, color);
                        updateUI();
                        onUpdateUIListener.onColorChanged(color);
                    }
                });
            }
            popupMenu.setPosition(5);
            popupMenu.show();
        } else if (menu == menuMoreApps) {
            try {
                // Opens a store search for the developer name; when no app handles market links
                // the exception is caught and the tap does nothing.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + developerName)));
            } catch (ActivityNotFoundException e) {
                // No store app
            }
        } else {
            // Any other row, including the header, goes to the app with its position, the live
            // list and the adapter.
            onMenuCreateListener.onItemClick(position, listMenu, adapter);
        }
    }
}
