/*
 * Starts view animations: either a built-in quick shrink-and-back tap effect, or one loaded from
 * an animation resource id.
 */
package com.valdelix.helper;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

public class AnimationHelper {

    // A short press-in and back, around the view's centre.
    public static void setAnimationClick(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(80);
        // One repeat in REVERSE mode plays the shrink and then the grow back, so a press lasts
        // about 160 ms in total.
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void startAnimation(Activity activity, View view, int animRes) {
        view.startAnimation(AnimationUtils.loadAnimation(activity, animRes));
    }
}
