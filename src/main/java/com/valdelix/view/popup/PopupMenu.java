/*
 * Builds and shows a popup menu inside a full-window Dialog. The constructor inflates popup_menu
 * and wires tap-outside dismissal, and the setters only store options. addTitle and addAction
 * inflate rows and append them to layoutContent in call order, and show() reads every stored
 * option to size, place, restyle and animate the menu. Options and rows must therefore come before
 * show(), and at least one row must exist because show() restyles the last one. Every way the
 * dialog closes, whether an outside tap, an auto-dismissing action or dismiss(), runs the dialog's
 * dismiss listener, which forwards to the optional OnAnyScreenActionListener.
 */
package com.valdelix.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;

public class PopupMenu {

    private final Activity activity;
    private final Dialog dialog;

    /**
     * Container filling the dialog; a tap that lands on it rather than on a row closes the menu
     * when cancelable, and show() sets its padding and background.
     */
    private final View layoutParent;
    /**
     * Holds the rows; its LayoutParams carry the width and placement rules set in show(), and its
     * background must be a LayerDrawable.
     */
    private final ScrollView scrollView;
    private final LinearLayout layoutContent;

    /**
     * Optional; when null, dismissals are simply not reported.
     */
    private OnAnyScreenActionListener onAnyScreenActionListener;

    /**
     * The outside-tap listener reads this at tap time, but it is copied to the Dialog itself only
     * inside show(), so a change after show() affects outside taps and not the back key.
     */
    private boolean isCancelable = true;
    private boolean isTransparent = false;
    /**
     * Zero means half the screen width in show(); any other value is used as the scroll view width
     * in pixels.
     */
    private int width = 0;
    /**
     * Codes read by show(): 0 bottom-left, 2 bottom-right, 3 top-left, 4 top-right, 5
     * bottom-center, 6 top-center; any other value, 1 included, centers the menu and zooms it in.
     */
    private int position = 0;
    /**
     * Applied in pixels as the top and bottom padding of layoutParent when show() runs.
     */
    private int paddingTop = 0;
    private int paddingBottom = 0;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);

        dialog.setContentView(R.layout.popup_menu);
        // A transparent window background means only the inflated layout draws anything.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onAnyScreenActionListener != null) {
                    onAnyScreenActionListener.onDismiss();
                }
            }
        });

        layoutParent = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        layoutContent = dialog.findViewById(R.id.layout_content);

        // The cast throws unless popup_menu gives scroll_view a LayerDrawable background;
        // ThemeHelper colors its shadow layers for the theme, and show() may later blank five of
        // them.
        LayerDrawable backgroundShadow = (LayerDrawable) scrollView.getBackground();
        ThemeHelper.setBackgroundShadow(activity, backgroundShadow);

        // The flag is read at tap time, so setCancelable(false) blocks this path even after the
        // menu is showing.
        layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    /**
     * There is no way to unset this; once set, show() leaves the parent background and the shadow
     * layers as the constructor styled them.
     */
    public void setTransparent() {
        isTransparent = true;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    public ViewGroup getLayoutContent() {
        return layoutContent;
    }

    /**
     * Indexes follow add order, with titles and actions sharing one sequence; ViewGroup.getChildAt
     * returns null outside 0 to count-1.
     */
    public ViewGroup getItemView(int indexAt) {
        return (ViewGroup) layoutContent.getChildAt(indexAt);
    }

    /**
     * Expects a row that has iv_icon and tv_name, as built by addAction or the single-name
     * addTitle. It toggles the enabled flag and repaints both views black or gray without
     * rebuilding the row.
     */
    public void setEnableAtIndex(int index, boolean enabled) {
        View itemView = layoutContent.getChildAt(index);
        ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
        TextView tvName = itemView.findViewById(R.id.tv_name);

        itemView.setEnabled(enabled);

        if (enabled) {
            ThemeHelper.setImageViewBlack(activity, ivIcon);
            ThemeHelper.setTextViewBlack(activity, tvName);
        } else {
            ThemeHelper.setImageViewGray(activity, ivIcon);
            ThemeHelper.setTextViewGray(activity, tvName);
        }
    }

    public void addTitle(String name) {
        // No icon and no listener, so the row gets the non-clickable background.
        addTitle(0, name, null);
    }

    public void addTitle(int idIcon, String name, final View.OnClickListener onClickListener) {
        ViewGroup itemMenu = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_popup_menu_title, null);
        View layoutParent = itemMenu.findViewById(R.id.layout_parent);
        ImageView ivIcon = itemMenu.findViewById(R.id.iv_icon);
        TextView tvName = itemMenu.findViewById(R.id.tv_name);

        // A null listener gives a non-clickable background and no click handler; idIcon 0 hides
        // the icon with GONE so the name takes its space.
        if (onClickListener != null) {
            ThemeHelper.setBackgroundListItem(activity, layoutParent);
        } else {
            ThemeHelper.setBackgroundListItemNoClick(activity, layoutParent);
        }

        ThemeHelper.setImageViewBlack(activity, ivIcon);
        ThemeHelper.setTextViewBlack(activity, tvName);

        if (idIcon != 0) {
            ivIcon.setImageResource(idIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        tvName.setText(name);

        if (onClickListener != null) {
            itemMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v);
                }
            });
        }

        layoutContent.addView(itemMenu);
    }

    /**
     * Two names acting as a two-way toggle: the tapped one turns black, the other takes the theme
     * color, and then that name's listener runs. The first name starts out black. Both listeners
     * are called without null checks, so both must be given.
     */
    public void addTitle(String name, String name2, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener2) {
        ViewGroup itemMenu = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_popup_menu_2_title, null);
        View layoutParent = itemMenu.findViewById(R.id.layout_parent);
        final TextView tvName = itemMenu.findViewById(R.id.tv_name);
        final TextView tvName2 = itemMenu.findViewById(R.id.tv_name_2);

        ThemeHelper.setBackgroundListItemNoClick(activity, layoutParent);
        ThemeHelper.setTextViewBlack(activity, tvName);
        ThemeHelper.setTextViewColor(activity, tvName2);

        tvName.setText(name);
        tvName2.setText(name2);

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeHelper.setTextViewBlack(activity, tvName);
                ThemeHelper.setTextViewColor(activity, tvName2);

                onClickListener.onClick(v);
            }
        });

        tvName2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeHelper.setTextViewColor(activity, tvName);
                ThemeHelper.setTextViewBlack(activity, tvName2);

                onClickListener2.onClick(v);
            }
        });

        layoutContent.addView(itemMenu);
    }

    /**
     * No icon, normal weight, enabled and auto-dismissing.
     */
    public void addAction(String name, View.OnClickListener onClickListener) {
        addAction(0, name, false, true, true, onClickListener);
    }

    public void addAction(String name, boolean enabled, View.OnClickListener onClickListener) {
        addAction(0, name, false, enabled, true,  onClickListener);
    }

    public void addAction(int idIcon, String name, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, true, true, onClickListener);
    }

    public void addAction(int idIcon, String name, boolean enabled, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, enabled, true, onClickListener);
    }

    /**
     * The only shorthand that lets the caller keep the menu open after a tap.
     */
    public void addAction(int idIcon, String name, boolean enabled, boolean isAutoDismiss, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, enabled, isAutoDismiss, onClickListener);
    }

    /**
     * The overload all other addAction calls reach. The row parent gets the click background and
     * tv_name the non-clickable one. A disabled row is drawn gray and marked disabled, and Android
     * skips click dispatch on disabled views. The listener must be non-null; it runs before any
     * auto-dismiss, so it still sees the menu open.
     */
    public void addAction(final int idIcon, String name, boolean isBold, boolean enabled, final boolean isAutoDismiss, final View.OnClickListener onClickListener) {
        ViewGroup itemMenu = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_popup_menu, null);
        View layoutParent = itemMenu.findViewById(R.id.layout_parent);
        ImageView ivIcon = itemMenu.findViewById(R.id.iv_icon);
        TextView tvName = itemMenu.findViewById(R.id.tv_name);

        ThemeHelper.setBackgroundClick(activity, layoutParent);

        ThemeHelper.setBackgroundListItemNoClick(activity, tvName);

        if (enabled) {
            ThemeHelper.setImageViewBlack(activity, ivIcon);
            ThemeHelper.setTextViewBlack(activity, tvName);
        } else {
            ThemeHelper.setImageViewGray(activity, ivIcon);
            ThemeHelper.setTextViewGray(activity, tvName);
        }

        if (idIcon != 0) {
            ivIcon.setImageResource(idIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        if (isBold) {
            // A null typeface keeps the current family and only applies the bold style.
            tvName.setTypeface(null, Typeface.BOLD);
        }

        tvName.setText(name);

        itemMenu.setEnabled(enabled);
        itemMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);

                if (isAutoDismiss) {
                    dialog.dismiss();
                }
            }
        });

        layoutContent.addView(itemMenu);
    }

    public void show() {
        layoutParent.setPadding(0, paddingTop, 0, paddingBottom);

        // Unless setTransparent() was called, the parent gets the crystal color, and each of the
        // first five shadow layers gets a SRC_IN filter whose color is fully transparent, so those
        // layers draw nothing; the background needs at least five layers.
        if (!isTransparent) {
            layoutParent.setBackgroundColor(ColorUtils.getColor(activity, R.color.crystal));

            LayerDrawable backgroundShadow = (LayerDrawable) scrollView.getBackground();
            for (int i = 0; i < 5; i++) {
                Drawable layer = backgroundShadow.getDrawable(i);
                layer.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
        }

        ViewGroup.LayoutParams scrollViewLP = scrollView.getLayoutParams();
        // A zero width falls back to half the screen, e.g. a 1080 px wide screen gives 540 px.
        scrollViewLP.width = (width == 0) ? ScreenUtils.getScreenWidth(activity) / 2 : width;
        scrollView.requestLayout();

        // This is the same object as scrollViewLP, cast because the scroll view sits in a
        // RelativeLayout; rules are only added, never removed, so a second show() with another
        // position keeps the earlier rules as well.
        RelativeLayout.LayoutParams scrollViewRL = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        if (position == 0) { // bottom-left
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position == 2) { // bottom-right
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position == 3) { // top-left
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_START);
        } else if (position == 4) { // top-right
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else if (position == 5) { // bottom-center
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            scrollViewRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (position == 6) { // top-center
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scrollViewRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else { // center
            scrollViewRL.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        scrollView.setLayoutParams(scrollViewRL);

        // Restyles the last added row, so the menu must not be empty: getChildAt(-1) returns null
        // and findViewById then throws. That row's tv_name gets a -1 dp bottom margin, one dp past
        // the row's bottom edge, and its parent must be a RelativeLayout for the cast.
        View itemMenuBottom = layoutContent.getChildAt(layoutContent.getChildCount() - 1);
        View tvName = itemMenuBottom.findViewById(R.id.tv_name);
        RelativeLayout.LayoutParams tvNameRL = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        tvNameRL.setMargins(0, 0, 0, DPIUtils.dpToPx(activity, -1.0F));
        tvName.setLayoutParams(tvNameRL);

        // Copied just before showing, so the Dialog's back-key handling matches the outside-tap
        // rule.
        dialog.setCancelable(isCancelable);
        dialog.show();

        // The entry animation follows placement: 5 uses slide_up_in, 6 slide_down_in, 0 and 3
        // slide_left_in, 2 and 4 slide_right_in, and any other value zoom_enter.
        if (position == 5 || position == 6) { // bottom-center, top-center
            AnimationHelper.startAnimation(activity, scrollView, (position == 5) ? R.anim.slide_up_in : R.anim.slide_down_in);
        } else if (position == 0 || position == 3 || position == 2 || position == 4) { // bottom-left, top-left, bottom-right, top-right
            AnimationHelper.startAnimation(activity, scrollView, (position == 0 || position == 3) ? R.anim.slide_left_in : R.anim.slide_right_in);
        } else {
            AnimationHelper.startAnimation(activity, scrollView, R.anim.zoom_enter);
        }
    }

    /**
     * Hides the menu without dismissing the dialog, so the dismiss listener does not fire;
     * visibility goes GONE as soon as the fade starts.
     */
    public void hide() {
        AnimationHelper.startAnimation(activity, layoutParent, android.R.anim.fade_out);
        layoutParent.setVisibility(View.GONE);
    }

    /**
     * Restores visibility and replays the entry animation that show() picks for the current
     * position, without redoing layout or styling.
     */
    public void showAfterHide() {
        layoutParent.setVisibility(View.VISIBLE);
        AnimationHelper.startAnimation(activity, layoutParent, android.R.anim.fade_in);

        if (position == 5 || position == 6) { // bottom-center, top-center
            AnimationHelper.startAnimation(activity, scrollView, (position == 5) ? R.anim.slide_up_in : R.anim.slide_down_in);
        } else if (position == 0 || position == 3 || position == 2 || position == 4) { // bottom-left, top-left, bottom-right, top-right
            AnimationHelper.startAnimation(activity, scrollView, (position == 0 || position == 3) ? R.anim.slide_left_in : R.anim.slide_right_in);
        } else {
            AnimationHelper.startAnimation(activity, scrollView, R.anim.zoom_enter);
        }
    }

    /**
     * Closes the dialog, which runs the dismiss listener.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
