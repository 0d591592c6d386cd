/*
 * Adds nothing to the platform Activity and sets no content view.
 */
package com.valnedor.zjwt.view.activity;

public class ChangDiYuDingActivity extends android.app.Activity {
}
