// Stand-in for SmartRefreshLayout (served only for android.support): the members called, on SwipeRefreshLayout.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    private OnRefreshListener listener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        super.setOnRefreshListener(() -> listener.onRefresh(this));
    }

    /**
     * Calls the listener at once, while the library's autoRefresh first animates its header open.
     */
    public void autoRefresh() {
        setRefreshing(true);
        listener.onRefresh(this);
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
