/*
 * Hosts a SelectorFragment over the whole content area and shows each pick in the window title.
 * onPostCreate asks the fragment to load data for the intent's id extra, which is 0 when absent,
 * and passes this activity as the callback.
 */
package com.valnedor.zjwt.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.valnedor.zjwt.view.fragment.SelectorFragment;

public class CardsActivity extends FragmentActivity implements SelectorFragment.Callback {

    private SelectorFragment selectorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looking up by tag first lets a recreated activity reuse the restored fragment instead of
        // stacking a second one.
        selectorFragment = (SelectorFragment) getSupportFragmentManager().findFragmentByTag(SelectorFragment.TAG);
        if (selectorFragment == null) {
            selectorFragment = new SelectorFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, selectorFragment, SelectorFragment.TAG).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        selectorFragment.getData(getIntent().getIntExtra("id", 0), this);
    }

    /** A tap blocks the selector after this call: free it after. */
    @Override
    public void select(int type, int id) {
        setTitle("类型 " + type + " · 场地 " + id);
        getWindow().getDecorView().post(() -> selectorFragment.setFree(true));
    }
}
