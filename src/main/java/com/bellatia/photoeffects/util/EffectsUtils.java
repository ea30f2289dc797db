/*
 * Supplies the effect catalogue by index. Group i takes its name from NAMES[i], its avatar from
 * AVATARS[i], its filter configs from CONFIGS[i] and its child labels from CHILD_NAMES[i]. The
 * four arrays therefore stay aligned by position, and each config row matches its label row in
 * length. The index stored in each EffectParentInfo is the value later passed back to the child
 * getters.
 */
package com.bellatia.photoeffects.util;

import android.content.Context;

import com.bellatia.photoeffects.R;
import com.bellatia.photoeffects.model.EffectParentInfo;

import java.util.ArrayList;

/**
 * The effect groups and their child effects as GPU filter configs. Every config string is
 * unique, since it also keys the stored intensity.
 */
public class EffectsUtils {
    private static final int[] NAMES = {R.string.effect_light, R.string.effect_colour, R.string.effect_tone, R.string.effect_vintage};
    private static final int[] AVATARS = {R.drawable.avatar_effect_light, R.drawable.avatar_effect_colour, R.drawable.avatar_effect_tone, R.drawable.avatar_effect_vintage};

    /**
     * Rows differ in length (the last has three entries), so callers size their child lists from
     * the returned array rather than from a fixed count.
     */
    private static final String[][] CONFIGS = {
            {"@adjust brightness 0.2", "@adjust brightness -0.2", "@adjust exposure 0.5", "@adjust exposure -0.5"},
            {"@adjust saturation 0", "@adjust saturation 1.8", "@adjust hue 90", "@adjust hue 180"},
            {"@adjust contrast 1.5", "@adjust contrast 0.6", "@adjust sharpen 5", "@curve RGB(0, 0)(128, 160)(255, 255)"},
            {"@curve R(0, 30)(255, 255)B(0, 0)(255, 200)", "@curve RGB(0, 40)(255, 215)", "@adjust saturation 0.4 @adjust brightness 0.1"}
    };

    private static final String[][] CHILD_NAMES = {
            {"Bright", "Dim", "Expose+", "Expose-"},
            {"Mono", "Vivid", "Hue 90", "Hue 180"},
            {"High", "Low", "Sharp", "Lift"},
            {"Warm", "Faded", "Pale"}
    };

    public static ArrayList<EffectParentInfo> getListEffectsParent(Context context) {
        ArrayList<EffectParentInfo> list = new ArrayList<>();
        for (int i = 0; i < NAMES.length; i++) {
            // The loop index goes in as the first value, the same index getListEffectsChild and
            // getListEffectsChildName expect.
            list.add(new EffectParentInfo(i, context.getString(NAMES[i]), AVATARS[i]));
        }
        return list;
    }

    public static String[] getListEffectsChild(int parentPosition) {
        // Returns the stored row itself, not a copy; any index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return CONFIGS[parentPosition];
    }

    public static String[] getListEffectsChildName(int parentPosition) {
        return CHILD_NAMES[parentPosition];
    }
}
