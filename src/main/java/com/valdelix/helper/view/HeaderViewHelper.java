/*
 * Configures a shared header made of two icon buttons and a title: their visibility, click
 * handlers, text and theme colours. Both setup methods end with updateThemeHome, which can also be
 * called alone to recolour an already configured header after a theme change.
 */
package com.valdelix.helper.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.helper.ThemeHelper;

/**
 * Fills a header included from layout_header (iv_left, tv_title, iv_right).
 */
public class HeaderViewHelper {

    // Home screen: the app name only, no buttons.
    public static void setupHome(Activity activity, View header) {
        // Both buttons are removed from layout rather than made invisible, so the title is laid
        // out as if they were absent.
        header.findViewById(R.id.iv_left).setVisibility(View.GONE);
        header.findViewById(R.id.iv_right).setVisibility(View.GONE);
        ((TextView) header.findViewById(R.id.tv_title)).setText(R.string.app_name);
        updateThemeHome(activity, header);
    }

    public static void updateThemeHome(Activity activity, View header) {
        ThemeHelper.setBackground(activity, header);
        // The ids are looked up on each call, so the header must contain views with these ids and
        // of these types.
        ThemeHelper.setTextViewBlack(activity, header.findViewById(R.id.tv_title));
        ThemeHelper.setImageViewBlack(activity, header.findViewById(R.id.iv_left));
        ThemeHelper.setImageViewBlack(activity, header.findViewById(R.id.iv_right));
    }

    // A zero icon hides its button.
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener left, int rightIcon, View.OnClickListener right, String title) {
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        ImageView ivRight = header.findViewById(R.id.iv_right);
        ivLeft.setImageResource(leftIcon);
        ivLeft.setVisibility(leftIcon == 0 ? View.GONE : View.VISIBLE);
        // The listener is attached whether or not the button shows; a hidden button cannot be
        // tapped, so it stays inactive until the button is shown again.
        ivLeft.setOnClickListener(left);
        ivRight.setImageResource(rightIcon);
        ivRight.setVisibility(rightIcon == 0 ? View.GONE : View.VISIBLE);
        ivRight.setOnClickListener(right);
        ((TextView) header.findViewById(R.id.tv_title)).setText(title);
        // Recolours the whole header, hidden icons included, so an icon shown later already has
        // the right tint.
        updateThemeHome(activity, header);
    }
}
