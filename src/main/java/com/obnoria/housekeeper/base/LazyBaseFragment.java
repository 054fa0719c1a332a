/*
 * Abstract fragment that calls lazyLoad each time it is reported visible through
 * setUserVisibleHint, and builds its view through the subclass's initView. It also offers toast
 * and loading-dialog helpers. Subclasses supply lazyLoad, initView, initData, setData and
 * getTitle. Nothing in this class calls initData.
 */
package com.obnoria.housekeeper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.StatusBarUtil;
import com.obnoria.housekeeper.utils.ToastUtils;

public abstract class LazyBaseFragment extends Fragment {

    public void showLoading(){
        LoadingUtils.createLoadingDialog(getActivity());
    }
    public void hideLoading(){
        LoadingUtils.closeDialog();
    }
    public void showMessage(String msg){
        ToastUtils.getInstance(getActivity()).showShortToast(msg);
    }
    /**
     * Set once per instance from the runtime subclass name.
     */
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Mirrors the most recent visibility hint.
     */
    protected boolean isVisible;

    /**
     * 判断是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Super runs first, so getUserVisibleHint reads the value just stored. Every true hint
        // calls lazyLoad again: there is no run-once flag, and nothing here checks that the view
        // exists yet.
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
            onInvisible();
        }

    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * 要实现延迟加载Lazy
     */
    protected abstract void lazyLoad();


    //初始化View
    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化点击事件，数据回显等
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reapplied each time the view is created.
        StatusBarUtil.StatusBarLightMode(getActivity());
        return initView(inflater,container,savedInstanceState);
    }
    public abstract void setData(Object data);
    public abstract String getTitle();
    public View view;
    public String title="LazyBaseFragment";

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the dialog opened by showLoading when the view goes away.
        LoadingUtils.closeDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
