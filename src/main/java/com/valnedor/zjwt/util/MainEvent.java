/*
 * Event for EventBus that carries only an int type.
 */
package com.valnedor.zjwt.util;

public class MainEvent {
    public final int type;

    public MainEvent(int type) {
        this.type = type;
    }
}
