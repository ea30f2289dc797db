/*
 * Lets an app add its own rows when DialogGeneralSettings builds its list, then receive taps on
 * them.
 */
package com.valdelix.callback;

import com.valdelix.adapter.MenuAdapter;
import com.valdelix.model.MenuInfo;

import java.util.ArrayList;

public interface OnMenuCreateListener {
    void onCreated(ArrayList<MenuInfo> listMenu, MenuAdapter adapter);

    void onItemClick(int position, ArrayList<MenuInfo> listMenu, MenuAdapter adapter);
}
