/*
 * Six no-argument hooks; this interface sets no order for calling them.
 */
package com.valnedor.zjwt.view;

public interface Init {
    void initMvp();

    void init();

    void initView();

    void initData();

    void loadData();

    void freshData();
}
