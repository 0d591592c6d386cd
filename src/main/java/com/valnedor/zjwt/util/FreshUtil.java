/*
 * Thin wrappers that start and end the refresh state of a SmartRefreshLayout.
 */
package com.valnedor.zjwt.util;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreshUtil {
    public static void autoRefresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.autoRefresh();
    }

    public static void finishFresh(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }
}
