/*
 * Fragment base that filters clicks through OnSingleClickHelper, so a subclass sets itself as a
 * view's listener and overrides onSingleClick, which is empty by default.
 */
package cn.ralravik.baseActivity;

import android.view.View;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements View.OnClickListener {
    private final OnSingleClickHelper mSingleClickHelper = new OnSingleClickHelper() {
        @Override
        public void onSingleClick(View v) {
            BaseFragment.this.onSingleClick(v);
        }
    };

    @Override
    public void onClick(View v) {
        mSingleClickHelper.onClick(v);
    }

    public void onSingleClick(View v) {

    }
}
