/*
 * Opened by the user tab's settings entry once a user number is stored.
 */
package com.valnedor.zjwt.view.activity;

public class SettingActivity extends android.app.Activity {
}
