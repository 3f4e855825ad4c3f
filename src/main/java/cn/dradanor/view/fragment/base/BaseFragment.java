/*
 * Base for data-binding fragments, typed by view model and binding. onCreateView inflates the
 * layout id from setContent into the binding, and only afterwards does onActivityCreated look up
 * the stateful layout in it and obtain the view model. Changes to the visibility hint go to the
 * onVisible (and so lazyLoad) or onInvisible hooks, which subclasses may override.
 */
package cn.dradanor.view.fragment.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProviders;

import cn.dradanor.utils.ClassUtil;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.SimpleImmersionFragment;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public abstract class BaseFragment<VM extends AndroidViewModel, SV extends ViewDataBinding>
        extends SimpleImmersionFragment {
    protected SV binding;
    /** The same binding and view model under the names V2EquipmentFragment uses. */
    protected SV mBinding;

    public abstract int setContent();

    /**
     * viewModel and mViewModel hold the same instance; both stay null until onActivityCreated, so
     * subclasses cannot use them earlier.
     */
    protected VM viewModel;
    protected VM mViewModel;
    /**
     * Found by the id mLlStateful in the inflated layout; it is null when the layout has no view
     * with that id.
     */
    StatefulLayout statefulLayout;

    private void initViewModel() {

        viewModel = mViewModel = onObtainVM();


    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        statefulLayout = binding.getRoot().findViewById(R.id.mLlStateful);

        initViewModel();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false only uses the container for layout params; the fragment manager adds the
        // returned root itself.
        binding = mBinding = DataBindingUtil.inflate(inflater, setContent(), container, false);
        Log.d("zhou", "onCreateView");
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * ClassUtil resolves the view model class for this fragment; when it yields null, null is
     * returned and viewModel stays null. ViewModelProviders.of(this) scopes the instance to this
     * fragment.
     */
    protected VM onObtainVM() {
        Class vmClazz = ClassUtil.getViewModel(this);
        if (vmClazz != null)
            return (VM) ViewModelProviders.of(this).get(vmClazz);
        return null;
    }

    protected void onVisible() {
        lazyLoad();
    }

    public void removeSubscription() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After super, getUserVisibleHint already returns the new value, so true goes to onVisible
        // and then lazyLoad.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void lazyLoad() {
        //处理懒加载操作
    }

    protected void onRefresh() {

    }

    /**
     * Clicks go to this fragment's onRefresh.
     */
    protected final View.OnClickListener refreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    };

    protected void onInvisible() {
    }
}
