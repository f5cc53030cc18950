/*
 * Base for tab fragments. onCreateView hands inflation to getLayout, and processLogic runs only in
 * onActivityCreated, after the host activity's onCreate has finished, so it can use both the
 * fragment's view and the activity.
 */
package com.dorromex.imchat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tabs give their view from getLayout(), then do their work in processLogic().
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayout(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        processLogic();
    }

    public abstract View getLayout(LayoutInflater inflater);

    protected abstract void processLogic();
}
