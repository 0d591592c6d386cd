/*
 * Opened by the user tab's top row and settings entry while no user number is stored.
 */
package com.valnedor.zjwt.view.activity;

public class LoginActivity extends android.app.Activity {
}
