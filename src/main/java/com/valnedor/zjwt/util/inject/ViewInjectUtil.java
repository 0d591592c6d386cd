/*
 * Stores into each ViewInject field of the holder's own class the view found by that id under the
 * root, private fields included.
 */
package com.valnedor.zjwt.util.inject;

import android.view.View;

import java.lang.reflect.Field;

public class ViewInjectUtil {
    public static void initNotInActivity(Object holder, View view) {
        // Inherited fields are not visited, and an id absent from the view tree stores null.
        for (Field field : holder.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject != null) {
                field.setAccessible(true);
                try {
                    field.set(holder, view.findViewById(inject.id()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
