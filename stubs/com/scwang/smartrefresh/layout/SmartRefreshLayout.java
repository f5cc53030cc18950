/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves:
 * a layout around its content; a pull down where the content can't scroll up refreshes, a pull up
 * where it can't scroll down loads more. autoRefresh() refreshes on the next loop, as the library's
 * delayed auto refresh does.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public boolean autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
        return true;
    }

    private void refresh() {
        if (refreshListener != null && !refreshing) {
            refreshing = true;
            refreshListener.onRefresh(this);
        }
    }

    private void loadmore() {
        if (loadmoreListener != null && !loading) {
            loading = true;
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event) != 0 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int direction = pulled(event);
            if (direction > 0) refresh();
            if (direction < 0) loadmore();
        }
        return true;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, else 0. */
    private int pulled(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return 0;
        }
        float dy = event.getY() - downY;
        if (Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) return 0;
        View content = getChildAt(0);
        if (dy > 0 && (content == null || !content.canScrollVertically(-1))) return 1;
        if (dy < 0 && (content == null || !content.canScrollVertically(1))) return -1;
        return 0;
    }
}
