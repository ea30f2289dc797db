/*
 * Builds and shows a popup menu of action rows inside a full-window Dialog. The constructor
 * inflates popup_menu and wires tap-outside dismissal, and the setters only store options.
 * addAction appends item_popup_menu_simple rows in call order, and show() applies every stored
 * option, so options and at least one row must come before show(). Any dismissal reaches the
 * dialog's dismiss listener, which forwards to the optional OnAnyScreenActionListener.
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
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;

public class PopupMenuSimple {

    private final Activity activity;
    private final Dialog dialog;

    private final View layoutParent;
    private final ScrollView scrollView;
    private final LinearLayout layoutContent;

    /**
     * Optional; when null, dismissals are not reported.
     */
    private OnAnyScreenActionListener onAnyScreenActionListener;

    /**
     * The outside-tap listener reads this at tap time; the Dialog only receives it inside show().
     */
    private boolean isCancelable = true;
    private boolean isTransparent = false;
    /**
     * Zero means half the screen width in show(); any other value is used as pixels.
     */
    private int width = 0;
    /**
     * Placement codes in show(): 0 bottom-left, 2 bottom-right, 3 top-left, 4 top-right, 5
     * bottom-center; any other value, 1 and 6 included, places the menu top-center.
     */
    private int position = 0;
    private int paddingTop = 0;
    private int paddingBottom = 0;

    public PopupMenuSimple(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);

        dialog.setContentView(R.layout.popup_menu);
        // A transparent window background means only the inflated layout draws.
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

        // The cast throws unless scroll_view's background is a LayerDrawable; ThemeHelper colors
        // its shadow layers, and show() may blank five of them.
        LayerDrawable backgroundShadow = (LayerDrawable) scrollView.getBackground();
        ThemeHelper.setBackgroundShadow(activity, backgroundShadow);

        // The flag is read at tap time, so setCancelable(false) takes effect even while showing.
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
     * Indexes follow add order; ViewGroup.getChildAt returns null outside 0 to count-1.
     */
    public ViewGroup getItemView(int indexAt) {
        return (ViewGroup) layoutContent.getChildAt(indexAt);
    }

    /**
     * Only the enabled flag changes before AlphaHelper gets the row; the icon and name colors
     * chosen by addAction stay as they were.
     */
    public void setEnableAtIndex(int index, boolean enabled) {
        View itemView = layoutContent.getChildAt(index);

        itemView.setEnabled(enabled);
        AlphaHelper.setAlpha(itemView);
    }

    public void addAction(int idIcon, String name, boolean enabled, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, enabled, true, onClickListener);
    }

    public void addAction(String name, boolean enabled, View.OnClickListener onClickListener) {
        addAction(0, name, false, enabled, true,  onClickListener);
    }

    public void addAction(String name, View.OnClickListener onClickListener) {
        // No icon, normal weight, enabled and auto-dismissing.
        addAction(0, name, false, true, true, onClickListener);
    }

    public void addAction(int idIcon, String name, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, true, true, onClickListener);
    }

    /**
     * The only shorthand that lets the caller keep the menu open after a tap.
     */
    public void addAction(int idIcon, String name, boolean enabled, boolean isAutoDismiss, View.OnClickListener onClickListener) {
        addAction(idIcon, name, false, enabled, isAutoDismiss, onClickListener);
    }

    /**
     * The overload all other addAction calls reach. The row parent gets the list-item background,
     * and a disabled row is drawn gray. The listener must be non-null and runs before any
     * auto-dismiss.
     */
    public void addAction(final int idIcon, String name, boolean isBold, boolean enabled, final boolean isAutoDismiss, final View.OnClickListener onClickListener) {
        ViewGroup itemMenu = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_popup_menu_simple, null);
        View layoutParent = itemMenu.findViewById(R.id.layout_parent);
        ImageView ivIcon = itemMenu.findViewById(R.id.iv_icon);
        TextView tvName = itemMenu.findViewById(R.id.tv_name);

        ThemeHelper.setBackgroundListItem(activity, layoutParent);

        if (enabled) {
            ThemeHelper.setImageViewBlack(activity, ivIcon);
            ThemeHelper.setTextViewBlack(activity, tvName);
        } else {
            ThemeHelper.setImageViewGray(activity, ivIcon);
            ThemeHelper.setTextViewGray(activity, tvName);
        }

        // idIcon 0 hides the icon with GONE so the name takes its space.
        if (idIcon != 0) {
            ivIcon.setImageResource(idIcon);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        if (isBold) {
            tvName.setTypeface(null, Typeface.BOLD);
        }

        tvName.setText(name);

        // Disabling the row stops View click dispatch, so a gray row never runs its listener.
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
        // Top and bottom padding in pixels from the setters.
        layoutParent.setPadding(0, paddingTop, 0, paddingBottom);

        // Unless setTransparent() was called, the parent gets the crystal color, and each of the
        // first five shadow layers gets a fully transparent SRC_IN filter, so they draw nothing;
        // at least five layers must exist.
        if (!isTransparent) {
            layoutParent.setBackgroundColor(ColorUtils.getColor(activity, R.color.crystal));

            LayerDrawable backgroundShadow = (LayerDrawable) scrollView.getBackground();
            for (int i = 0; i < 5; i++) {
                Drawable layer = backgroundShadow.getDrawable(i);
                layer.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
        }

        ViewGroup.LayoutParams scrollViewLP = scrollView.getLayoutParams();
        // For example, a 1080 px wide screen with width 0 gives 540 px.
        scrollViewLP.width = (width == 0) ? ScreenUtils.getScreenWidth(activity) / 2 : width;
        scrollView.requestLayout();

        // The same params object as scrollViewLP; rules are only added, never removed, so repeated
        // show() calls accumulate them.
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
        } else { // top-center
            scrollViewRL.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            scrollViewRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        scrollView.setLayoutParams(scrollViewRL);

        // Needs at least one row, since an empty menu makes getChildAt(-1) return null. The last
        // row's layout_parent gets margin_normal on both sides and a -1 dp bottom margin, and its
        // parent must be a RelativeLayout for the cast.
        View itemMenuBottom = layoutContent.getChildAt(layoutContent.getChildCount() - 1);
        View layoutParent = itemMenuBottom.findViewById(R.id.layout_parent);
        RelativeLayout.LayoutParams layoutParentRL = (RelativeLayout.LayoutParams) layoutParent.getLayoutParams();
        layoutParentRL.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_normal), DPIUtils.dpToPx(activity, -1.0F));
        layoutParent.setLayoutParams(layoutParentRL);

        // Copied just before showing, so the back key follows the same rule as outside taps.
        dialog.setCancelable(isCancelable);
        dialog.show();

        // 5 uses slide_up_in and 6 slide_down_in, even though 6 reaches top-center through the
        // else placement branch; 0 and 3 use slide_left_in and every other value slide_right_in.
        if (position == 5 || position == 6) { // bottom-center, top-center
            AnimationHelper.startAnimation(activity, scrollView, (position == 5) ? R.anim.slide_up_in : R.anim.slide_down_in);
        } else { // bottom-left, top-left, bottom-right, top-right
            AnimationHelper.startAnimation(activity, scrollView, (position == 0 || position == 3) ? R.anim.slide_left_in : R.anim.slide_right_in);
        }
    }

    /**
     * Hides without dismissing, so the dismiss listener does not fire; visibility goes GONE as
     * soon as the fade starts.
     */
    public void hide() {
        AnimationHelper.startAnimation(activity, layoutParent, android.R.anim.fade_out);
        layoutParent.setVisibility(View.GONE);
    }

    /**
     * Replays only slide_left_in for positions 0 and 3 and slide_right_in for all others, 5 and 6
     * included, so the animation can differ from the one show() used.
     */
    public void showAfterHide() {
        layoutParent.setVisibility(View.VISIBLE);
        AnimationHelper.startAnimation(activity, layoutParent, android.R.anim.fade_in);

        // bottom-left, top-left, bottom-right, top-right
        AnimationHelper.startAnimation(activity, scrollView, (position == 0 || position == 3) ? R.anim.slide_left_in : R.anim.slide_right_in);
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
