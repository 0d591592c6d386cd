/*
 * Adds nothing to the platform Activity and sets no content view.
 */
package com.valnedor.zjwt.view.activity;

public class KeChengActivity extends android.app.Activity {
}
