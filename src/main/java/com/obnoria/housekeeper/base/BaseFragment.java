/*
 * Base fragment that caches the hosting activity as mContext, wraps the loading-dialog and toast
 * helpers, and closes the loading dialog when its view is destroyed.
 */
package com.obnoria.housekeeper.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obnoria.housekeeper.utils.LoadingUtils;
import com.obnoria.housekeeper.utils.ToastUtils;

public class BaseFragment extends Fragment {

    public Context mContext;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext stays null until onCreate, and getActivity() returns null if the fragment is
        // not attached.
        mContext = getActivity();
    }

    public void showLoading() {
        LoadingUtils.createLoadingDialog(getActivity());
    }
    /**
     * No-op hook that subclasses override to show an empty state.
     */
    public void showEmpty(){};
    public void hideLoading() {
        LoadingUtils.closeDialog();
    }
    public void showMessage(String msg) {
        ToastUtils.getInstance(getActivity()).showShortToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
