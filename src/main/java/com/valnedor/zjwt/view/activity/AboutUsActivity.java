/*
 * Opened by the user tab's about entry in either login state, as the test checks.
 */
package com.valnedor.zjwt.view.activity;

public class AboutUsActivity extends android.app.Activity {
}
