/*
 * Starts an activity by class with the platform fade animations; startAnim must run right after a
 * start or finish call to affect that transition.
 */
package com.valnedor.zjwt.util;

import android.app.Activity;
import android.content.Intent;

public class IntentUtil {
    public static void startActivity(Activity activity, Class<?> clazz) {
        activity.startActivity(new Intent(activity, clazz));
        startAnim(activity);
    }

    public static void startAnim(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
