/*
 * Switches between a Home tab and a User tab kept in one container. The first creation adds both
 * with User hidden, and a recreation finds both by tag. Each tab bar click shows one tab, hides
 * the other and calls the shown tab's tabClick.
 */
package com.valnedor.zjwt.view.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.valnedor.zjwt.R;
import com.valnedor.zjwt.view.fragment.BaseFragment;
import com.valnedor.zjwt.view.fragment.Home;
import com.valnedor.zjwt.view.fragment.User;

public class MainActivity extends FragmentActivity {

    private Home home;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Recreated: BaseFragment restores which is hidden.
        FragmentManager manager = getSupportFragmentManager();
        home = (Home) manager.findFragmentByTag(Home.TAG);
        // User's tag is a literal, so it must match the one in the add below.
        user = (User) manager.findFragmentByTag("User");
        if (home == null) {
            home = new Home();
            user = new User();
            manager.beginTransaction().add(R.id.fl_content, home, Home.TAG).add(R.id.fl_content, user, "User").hide(user).commit();
        }
        findViewById(R.id.tv_home).setOnClickListener(v -> showTab(home, user));
        findViewById(R.id.tv_user).setOnClickListener(v -> showTab(user, home));
    }

    private void showTab(BaseFragment<?> shown, BaseFragment<?> hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        // commit only schedules the swap, so tabClick runs before the change takes effect.
        shown.tabClick();
    }
}
