/*
 * Gives view-binding fragments a shared base. The subclass builds its binding in viewBinding(),
 * the base returns that binding's root as the fragment view, and once the activity exists it runs
 * the Init hooks in a fixed order. It saves the fragment's hidden flag so a recreated fragment
 * comes back shown or hidden as before. Rx subscriptions go into one composite that is disposed in
 * onDestroy.
 */
package com.valnedor.zjwt.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.valnedor.zjwt.util.DebugUtil;
import com.valnedor.zjwt.view.Init;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements Init {

    protected T mViewBinding;

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public  void tabClick(){
        DebugUtil.log("tabClick","tab4");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getFragmentManager();
        // Only a recreation has a saved bundle. The stored flag is replayed as a show or hide
        // transaction, so the restored fragment keeps the visibility it had when saved.
        if (manager != null && savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = manager.beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This runs before onActivityCreated, so mViewBinding is set by the time initView and the
        // later hooks use it.
        mViewBinding = viewBinding();
        return mViewBinding.getRoot();
    }


    protected Bundle bundle;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bundle is null on a first creation. The hooks run in this order, so initView can
        // rely on init, and initData on initView.
        bundle = savedInstanceState;
        initMvp();
        init();
        initView();
        initData();
    }


    protected CompositeDisposable mDisposable;

    protected void addDisposable(Disposable disposable) {
        // The composite is created on first use. Once disposed it stays disposed, so anything
        // added after onDestroy is disposed at once.
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void initMvp() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }

    protected void unSubscribe() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void loadData() {

    }

    public abstract T viewBinding();

    @Override
    public void freshData() {

    }

}
