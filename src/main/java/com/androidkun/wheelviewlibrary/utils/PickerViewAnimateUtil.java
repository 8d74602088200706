package com.androidkun.wheelviewlibrary.utils;

import android.view.Gravity;

import com.bigkoo.pickerview.R;

public class PickerViewAnimateUtil {
    /**
     * Returned by getAnimationResource when no default animation exists for the gravity.
     */
    private static final int INVALID = -1;

    /**
     * Get default animation resource when not defined by the user
     *
     * @param gravity     the gravity of the dialog
     * @param isInAnim    in or out animation
     * @return            resource id of the animation resource
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        // Only BOTTOM gravity has default slide animations; every other gravity gets INVALID (-1),
        // so callers must check for it.
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
        }

        return INVALID;
    }
}
