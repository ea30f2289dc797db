/*
 * Every setter reads the current mode through AppController.isLightMode and picks a light or dark
 * colour resource, or takes AppController's main colour, then applies it to the given view.
 * Colours are resolved on each call and nothing is cached, so calling a setter again after a theme
 * change recolours that view. pick is the shared path for light/dark pairs, and ripple builds the
 * press feedback used by the clickable backgrounds.
 */
package com.valdelix.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.view.LoadingView;

/**
 * Applies the saved light/dark theme and main colour to views.
 */
public class ThemeHelper {

    /**
     * Resolves the light resource in light mode and the dark one otherwise, against the context's
     * theme.
     */
    private static int pick(Context context, int light, int dark) {
        return ColorUtils.getColor(context, AppController.isLightMode(context) ? light : dark);
    }

    /**
     * Surface colour shared by footers, rounded cards, shadow fills and list rows.
     */
    private static int footer(Context context) {
        return pick(context, R.color.footer, R.color.footer_dark);
    }

    /**
     * Main text and icon colour: black in light mode, the dark-mode text colour otherwise.
     */
    private static int black(Context context) {
        return pick(context, R.color.black, R.color.text_dark);
    }

    // Press ripple: dark on light mode, light on dark mode.
    private static RippleDrawable ripple(Context context, ColorDrawable content) {
        // The 0x22 alpha keeps the ripple faint, about 13 percent opacity over the content.
        int color = AppController.isLightMode(context) ? 0x22000000 : 0x22FFFFFF;
        // With content, the content itself bounds the ripple. With no content, the white mask
        // stands in for it, so the ripple still stays within the view on a transparent background.
        return new RippleDrawable(ColorStateList.valueOf(color), content, content == null ? new ColorDrawable(Color.WHITE) : null);
    }

    public static void setBackground(Context context, View view) {
        view.setBackgroundColor(pick(context, R.color.background, R.color.background_dark));
    }

    public static void setBackgroundFooter(Context context, View view) {
        view.setBackgroundColor(footer(context));
    }

    public static void setBackgroundFillNoPadding(Context context, View view, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(footer(context));
        // The radius is given in dp and converted, e.g. 16 dp on a density-2 screen becomes 32 px.
        drawable.setCornerRadius(DPIUtils.dpToPx(context, radiusDp));
        view.setBackground(drawable);
    }

    // The last layer is the fill (a <shape>); the layers below it are the shadow.
    public static void setBackgroundShadow(Context context, LayerDrawable drawable) {
        // Mutating first keeps the recolouring from reaching other drawables loaded from the same
        // resource. The top layer is then cast to GradientDrawable, so a drawable whose last layer
        // is any other type throws ClassCastException.
        drawable.mutate();
        ((GradientDrawable) drawable.getDrawable(drawable.getNumberOfLayers() - 1)).setColor(footer(context));
    }

    public static void setBackgroundListItem(Context context, View view) {
        // The row colour sits under a press ripple, so tapped rows show feedback; the NoClick
        // variant below paints the same colour without it.
        view.setBackground(ripple(context, new ColorDrawable(footer(context))));
    }

    public static void setBackgroundListItemNoClick(Context context, View view) {
        view.setBackgroundColor(footer(context));
    }

    public static void setBackgroundClick(Context context, View view) {
        // Leaves the view transparent but gives it a ripple bounded to its own area.
        view.setBackground(ripple(context, null));
    }

    public static void setTextViewBlack(Context context, TextView textView) {
        textView.setTextColor(black(context));
    }

    public static void setTextViewGray(Context context, TextView textView) {
        textView.setTextColor(ColorUtils.getColor(context, R.color.gray));
    }

    public static void setTextViewColor(Context context, TextView textView) {
        textView.setTextColor(AppController.getAppMainColor(context));
    }

    public static void setImageViewBlack(Context context, ImageView imageView) {
        // The int overload of setColorFilter tints in SRC_ATOP mode, replacing the icon's colours
        // while keeping its shape.
        imageView.setColorFilter(black(context));
    }

    public static void setImageViewGray(Context context, ImageView imageView) {
        imageView.setColorFilter(ColorUtils.getColor(context, R.color.gray));
    }

    public static void setImageViewColor(Context context, ImageView imageView) {
        imageView.setColorFilter(AppController.getAppMainColor(context));
    }

    public static void setSeekBar(Context context, SeekBar seekBar) {
        tintSeekBar(seekBar, AppController.getAppMainColor(context));
    }

    // White, for the video controller drawn over the video.
    public static void setSeekBarDark(Context context, SeekBar seekBar) {
        tintSeekBar(seekBar, Color.WHITE);
    }

    /**
     * Applies one colour to both the progress track and the thumb.
     */
    private static void tintSeekBar(SeekBar seekBar, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        seekBar.setProgressTintList(tint);
        seekBar.setThumbTintList(tint);
    }

    public static void setLoadingView(Context context, LoadingView loadingView) {
        loadingView.setColor(AppController.getAppMainColor(context));
    }
}
