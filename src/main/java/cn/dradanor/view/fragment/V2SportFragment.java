/*
 * Shows the currently chosen sport type and starts a workout for it. The type lives in the view
 * model's sportType LiveData: the chooser result in onActivityResult writes it, and the observer
 * added in onStart puts its name and icon on screen. Clicks on the start control read it, then run
 * the map privacy, permission, GPS and band checks before opening the countdown screen. A true
 * value in the startSport LiveData instead goes to startSport, which resumes from the view model's
 * exercise state. Listeners and observers are attached in onStart, so the view model must already
 * exist by then.
 */
package cn.dradanor.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.utils.GpsSportHelper.GpsSportTypeConfigUtils;
import cn.dradanor.utils.V2SystemUtils;
import cn.dradanor.view.activity.V2ChooseSportTypeActivity;
import cn.dradanor.view.activity.V2CountBackWordsActivity;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.activity.V2GpsSportSettingActivity;
import cn.dradanor.view.activity.V2MainActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2SportTypeVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentSportBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.map.gpsutils.GaodeUtils;

public class V2SportFragment extends BaseFragment<V2SportTypeVM, V2FragmentSportBinding> implements View.OnClickListener {
    /**
     * The chooser is launched with this code in onClick and onActivityResult matches on it, so
     * results for any other request code are ignored.
     */
    int requestCode = 0x01;
    @Override
    public int setContent() {
        return R.layout.v2_fragment_sport;
    }


    @Override
    public void initImmersionBar() {
        // Full screen is added only on API below 23, brand exactly equal to "Huawei"
        // (case-sensitive) and a device with a navigation bar; every other case gets the same
        // title-bar-only setup.
        if (Build.VERSION.SDK_INT < 23 && Build.BRAND.equals("Huawei")) {
            if (ImmersionBar.hasNavigationBar(getActivity())) {
                ImmersionBar.with(this)
                        .titleBar(binding.rootView)
                        .fullScreen(true)
                        .init();
            } else {
                ImmersionBar.with(this).titleBar(binding.rootView).init();
            }
        } else {
            ImmersionBar.with(this).titleBar(binding.rootView).init();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The chosen type comes back as a serializable extra under "CHOOSE_RESULT";
                // posting it lets the sportType observer from onStart refresh the title and icon.
                SportType type = (SportType) data.getSerializableExtra("CHOOSE_RESULT");
                viewModel.sportType.postValue(type);
            }

        }
    }

    @Override
    public void onClick(View view) {

        // The final else handles every other view registered with this listener; in onStart that
        // is only btnGoMap, the start control.
        if (view.getId() == R.id.setting) {
            startActivity(new Intent(getContext(), V2GpsSportSettingActivity.class));
        }else if (view.getId() == R.id.btn_choose_sport) {
            V2ChooseSportTypeActivity.startChooseSport(this, AppUtils.getAppSportTypeList(), requestCode);
        }else {
            // Map type 0 updates map privacy before any location work begins.
            if (SharedPreferenceUtils.getInstance().getMapType() == 0)
                GaodeUtils.gaodeUpdatePrivacy(getActivity());

            if (V2SystemUtils.systemAbove6()) {
                // The host activity must be a V2MainActivity for this cast; a false result from
                // the permission request ends the click with nothing started.
                if (!((V2MainActivity) getActivity()).requestLocationPermission()) {
                    return;
                }


            }

            // With no sport type chosen yet, a click on the start control does nothing.
            if (viewModel.sportType.getValue() != null) {
                GpsSportTypeConfigItem item = GpsSportTypeConfigUtils.getInstance(App.getInstance())
                        .getSensorConfigs(viewModel.sportType.getValue().type);

                // Only sport types whose sensor config includes GPS_ACTION need location
                // permission and the GPS switch; the rest skip straight to the band check.
                if (GpsSportTypeConfigItem.hasConfig(GSState.GPS_ACTION, item.getSensor())) {
                    /* 需要定位*/
                    if (!((V2MainActivity) getActivity()).requestLocPermissionAndOpenGpsSwitch(R.string.open_gps_switch_for_gpssport)) {
                        return ;
                    }
                }

                // A type that needs the band starts only while K6BlueTools reports a good
                // connection; otherwise a toast is shown and nothing starts.
                if (item.isNeedConnectBand()) {
                    if (K6BlueTools.isConnectOk())
                        V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                    else
                        ToastUtil.showToast(getContext(), R.string.device_not_connected);
                }else{
                    V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
                }

            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("onHiddenChanged=" + hidden);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        binding.setting.setOnClickListener(this);
        binding.btnGoMap.setOnClickListener(this);
        binding.btnChooseSport.setOnClickListener(this);
        // onStart runs on every restart, so old observers are removed first; without this each
        // restart would add another observer and every change would be handled several times.
        viewModel.sportType.removeObservers(this);
        viewModel.startSport.removeObservers(this);
        viewModel.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType sportType) {
                if (sportType != null) {
                    binding.myTitle.setText(sportType.name);
                    binding.viewType.setBackgroundResource(sportType.iconBlack);
                }
            }
        });
        viewModel.startSport.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean s) {
                Log.d("zhou", "startsport = " + s);
                if (s != null && s) {
                    startSport(viewModel.getSport());
                    // Resetting to false consumes the trigger, so an observer added on the next
                    // onStart gets false as the latest value and does not start the sport again.
                    viewModel.startSport.setValue(false);
                }
            }
        });

    }

    /**
     * A null state starts a fresh sport through the countdown screen; otherwise the GPS sport
     * screen is opened with the state's start time, total time and value, so an exercise already
     * under way can be continued.
     */
    public  void startSport(K6_ExerciseState state){
        if (state == null) {
            V2CountBackWordsActivity.startMyActivity(getActivity(), viewModel.sportType.getValue());
        } else {
            V2GpsSportActivity.startMyActivity(getActivity(), viewModel.sportType.getValue(),
                    state.getStartTime(), state.getTotalTime(), state.getValue());
        }
    }
}
