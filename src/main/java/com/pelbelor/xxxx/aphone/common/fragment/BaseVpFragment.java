/*
 * Base fragment for pages that inflates the layout from getLayoutId, then calls bindViews and
 * initViews. It runs loadData once the view exists and the page is visible. onViewCreated and
 * setUserVisibleHint both make this check, so whichever comes last starts the load, and dataLoaded
 * limits it to one load per view.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import zhl.common.base.BaseFragment;

/**
 * 翻页碎片基类：加载布局、绑定控件，页面首次显示时（可见且视图已建）加载数据
 */
public abstract class BaseVpFragment extends BaseFragment {

    protected View rootView;
    /**
     * onDestroyView unbinds this, so bindViews must assign it.
     */
    protected Unbinder unbinder;
    private boolean dataLoaded;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        bindViews();
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadDataIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadDataIfShown();
    }

    /** 视图销毁后重建的页面（翻页适配器移出再移回）再次显示时重新加载 */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        rootView = null;
        dataLoaded = false;
    }

    private void loadDataIfShown() {
        // Before onCreateView, rootView is null, so an early visibility change waits for
        // onViewCreated.
        if (!dataLoaded && rootView != null && getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }

    public void bindViews() {
    }

    public void initViews() {
    }

    public void loadData() {
    }
}
