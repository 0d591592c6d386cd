/*
 * Opened from the home page's ll_hz entry with the place id as its id extra.
 */
package com.valnedor.zjwt.view.activity;

public class HeZuoActivity extends android.app.Activity {
}
