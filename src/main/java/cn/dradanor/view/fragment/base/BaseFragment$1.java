package cn.dradanor.view.fragment.base;

import android.view.View;

// Non-lambda listener class, captures the outer fragment
class BaseFragment$1 implements View.OnClickListener {
    /**
     * Clicks go to this fragment's onRefresh, so it must be set first.
     */
    BaseFragment fragment;


    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
