/*
 * Shows the user tab: the title bar without its back button, the logged-in user's number or a
 * login prompt, and entries for login, settings and about. It listens on the default EventBus from
 * init until onDestroy. When a MainEvent of type 0, 1 or 2 arrives, it refreshes the displayed
 * number.
 */
package com.valnedor.zjwt.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.valnedor.zjwt.databinding.UserBinding;
import com.valnedor.zjwt.util.IntentUtil;
import com.valnedor.zjwt.util.LoginUtil;
import com.valnedor.zjwt.util.MainEvent;
import com.valnedor.zjwt.view.activity.AboutUsActivity;
import com.valnedor.zjwt.view.activity.LoginActivity;
import com.valnedor.zjwt.view.activity.SettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class User extends BaseFragment<UserBinding> {

    @Override
    public UserBinding viewBinding() {
        return UserBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mViewBinding.titleWhite.flBack.setVisibility(View.GONE);
        mViewBinding.titleWhite.tvTitle.setText("我的");
        showInfo();
        // The header opens login only when nobody is logged in, and settings falls back to login
        // for a signed-out user.
        mViewBinding.llTop.setOnClickListener((v) -> {
            if (!LoginUtil.isLogin())
                IntentUtil.startActivity(getActivity(), LoginActivity.class);
        });
        mViewBinding.tvSetting.setOnClickListener((v) -> {
            if (LoginUtil.isLogin())
                IntentUtil.startActivity(getActivity(), SettingActivity.class);
            else
                IntentUtil.startActivity(getActivity(), LoginActivity.class);
        });
        mViewBinding.tvAbout.setOnClickListener((v) -> IntentUtil.startActivity(getActivity(), AboutUsActivity.class));

    }

    private void showInfo() {
        String mobile = LoginUtil.getUserNum();
        // An empty or absent number means no login, so the prompt text is shown instead.
        mViewBinding.tvName.setText(TextUtils.isEmpty(mobile) ? "登录/注册" : mobile);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusEvent(MainEvent mainEvent) {
        // Events arrive on the main thread, so showInfo can touch views directly; other event
        // types are ignored.
        if (mainEvent.type == 0 || 1 == mainEvent.type || 2 == mainEvent.type) {
            showInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
