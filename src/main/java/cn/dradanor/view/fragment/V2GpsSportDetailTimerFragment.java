/*
 * Drives the running-timer screen of a GPS sport session. It takes the host activity's shared view
 * model and mirrors its live data (sport type, mixed sport data, elapsed time, location accuracy,
 * running or paused status) into the buttons, the title and the top summary view. Taps and long
 * presses on the round progress buttons go back to the view model as restart, pause, lock, unlock
 * and end calls, and the animating flag blocks most taps while the stop button slides. Before
 * switching to the map, it stores a centre point and two radii in the view model's animation
 * holder and plays an expanding circular reveal over a snapshot bitmap. When the screen becomes
 * visible again, it plays the same reveal in reverse.
 */
package cn.dradanor.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.GpsSportTestInterfaceView;
import cn.ralravik.view.roundprogressbtn.RoundProgressBtn;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.GpsSportHelper.GSState;
import cn.dradanor.view.activity.V2GpsSportActivity;
import cn.dradanor.view.activity.V2GpsSportSettingActivity;
import cn.dradanor.view.fragment.base.BaseFragment;
import cn.dradanor.vm.V2GpsSportVM;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2FragmentGpsSportDetailTimerBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.talsaro.v2.gps.map.gpsutils.HhMmSs;

public class V2GpsSportDetailTimerFragment extends BaseFragment<NoViewModel, V2FragmentGpsSportDetailTimerBinding> implements View.OnClickListener, RoundProgressBtn.OnProgressTouchListener, GpsSportTestInterfaceView.GpsSportTestOnclickCallBack {

    /**
     * Request code for the settings screen opened in onClick; onActivityResult matches it.
     */
    private static final int REQUEST_SETTING = 500;
    /**
     * Set from the host activity in onStart. Every observer and click handler goes through it, so
     * none of them work before onStart has run.
     */
    V2GpsSportVM viewModel3;
    public static Animator circularReveal;
    public static Bitmap bitmap;

    /**
     * stopAnimator slides the stop button from -translationDistance to 0 on pause; restartAnimator
     * slides it back again.
     */
    ObjectAnimator stopAnimator;
    ObjectAnimator restartAnimator;
    /**
     * Duration in milliseconds of both stop-button slide animations.
     */
    int animDuration = 400;
    boolean animating = true;//避免用户在动画尚未执行完毕是操作

    @Override
    public int setContent() {
        return R.layout.v2_fragment_gps_sport_detail_timer;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initImmersionBar() {
        // Below API 23 on one device brand, full-screen mode is added only when a navigation bar
        // exists. Every other case makes the same title-bar call.
        if (Build.VERSION.SDK_INT < 23) {
            if (Build.BRAND.equals("Huawei")) {
                if (ImmersionBar.hasNavigationBar(getActivity())) {
                    ImmersionBar.with(this).titleBar(binding.rootView).fullScreen(true).init();
                } else {
                    ImmersionBar.with(this).titleBar(binding.rootView).init();
                }
            } else {
                ImmersionBar.with(this).titleBar(binding.rootView).init();
            }
        } else {
            ImmersionBar.with(this).titleBar(binding.rootView).init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initImmersionBar();
        // The stop and locked buttons get long-press progress callbacks (onStart, onFinish,
        // onCancle) as well as ordinary clicks.
        binding.stop.setOnProgressTouchListener(this);
        binding.locked.setOnProgressTouchListener(this);
        binding.restart.setOnClickListener(this);
        binding.pause.setOnClickListener(this);
        binding.map.setOnClickListener(this);
        binding.stop.setOnClickListener(this);
        binding.locked.setOnClickListener(this);
        binding.unlocked.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        // Registers this fragment as the top view's callback, so the top view can call onCallBack.
        binding.gpsSportTopView.setL(this);
        // The cast requires the host activity to be V2GpsSportActivity.
        viewModel3 = ((V2GpsSportActivity) getActivity()).getViewModel();
        Log.d("GpsSportTimer", "V2GpsSportDetailTimerFragment=" + viewModel3);
        // The observers are registered in onStart with this fragment as owner, so the earlier ones
        // are removed before each new onStart registers them again.
        viewModel3.sportType.removeObservers(this);
        viewModel3.sportType.observe(this, new Observer<SportType>() {
            @Override
            public void onChanged(@Nullable SportType type) {
                // Passing no status drops any ":paused" suffix, so the title shows the sport name
                // alone.
                setTitle(type, null);
            }
        });

        viewModel3.devMixSportMutableLiveData.removeObservers(this);
        viewModel3.devMixSportMutableLiveData.observe(this, new Observer<DevMixSport>() {
            @Override
            public void onChanged(@Nullable DevMixSport fMeasureInfo) {
                DevMixSport m = fMeasureInfo;
                Log.d("GpsSportTimer", "onchange = " + m);
                binding.gpsSportTopView.setDevMixSport(fMeasureInfo);
            }
        });

        viewModel3.uiAction.removeObservers(this);
        viewModel3.uiAction.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // UI actions are not handled on this screen
                integer.intValue();
                integer.intValue();
                integer.intValue();
            }
        });

        viewModel3.showTime.removeObservers(this);
        viewModel3.showTime.observe(this, new Observer<HhMmSs>() {
            @Override
            public void onChanged(@Nullable HhMmSs hhMmSs) {
                // A null time is skipped, so the display keeps the last time it showed.
                if (hhMmSs != null) {
                    binding.gpsSportTopView.setTime(hhMmSs.toString());
                }
            }
        });

        viewModel3.locationMutableLiveData.removeObservers(this);
        viewModel3.locationMutableLiveData.observe(this, new Observer<Location>() {
            @Override
            public void onChanged(@Nullable Location location) {
                if (null == location) {
                } else {
                    Log.d("GpsSportTimer", location.getAccuracy() + "");
                    // The accuracy in metres is cut to an int for the signal-level view, so 7.8
                    // becomes 7.
                    binding.gpsSignLevel.setLevel((int) location.getAccuracy());
                }
            }
        });
        viewModel3.sportStatus.removeObservers(this);
        viewModel3.sportStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable final Integer status) {
                // Status 1 gives the paused layout: restart, map and stop visible, the stop button
                // sliding in, a paused title and the stop tip. Status 0 hides the tip and slides
                // the stop button back. Only when that slide ends does it switch to the running
                // layout and clear animating.
                if (status == 1) {
                    showBtn(true, false, true, true, false, false);
                    pauseAnnimation();
                    setTitle(viewModel3.sportType.getValue(), getString(R.string.liu_pause));
                    showStopTip();
                } else if (status == 0) {
                    // Set before the slide starts, so onClick ignores taps until the listener
                    // below clears it.
                    animating = true;
                    dismissTip();
                    restartAnnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showBtn(false, true, true, false, false, true);
                            animating = false;
                            setTitle(viewModel3.sportType.getValue(), null);
                        }
                    });
                }
            }
        });

        viewModel3.showNoSaveTip.removeObservers(this);
        viewModel3.showNoSaveTip.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Checks for null before unboxing, and shows the toast only for true.
                if (aBoolean != null && aBoolean) {
                    ToastUtil.showToast(getActivity(), R.string.gps_sport_stop_show_atleast_length_content);
                }
            }
        });
        /**根据地图显示数据来决定测试模式是否显示地图*/
        if (GpsSportTypeConfigItem.hasConfig("map", viewModel3.mGpsSportTypeConfigItem.getTestInterfaceDisplay())) {
            binding.map.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the map button's space in the layout, unlike GONE.
            binding.map.setVisibility(View.INVISIBLE);
        }
        // Any exception while configuring the summary display is only printed, so onStart still
        // finishes.
        try {
            binding.gpsSportTopView.configSummaryDisplay(viewModel3.mGpsSportTypeConfigItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hidden buttons become GONE and free their space in the row.
     */
    private int getVisible(boolean show) {
        return show ? View.VISIBLE : View.GONE;
    }

    private void showLockedTip() {
        binding.viewCenter.setVisibility(View.GONE);
        binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    private void showStopTip() {
        binding.viewCenter.setVisibility(View.VISIBLE);
        binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    /**
     * A translationDistance of 0 means it has not been measured yet. The stop button is hidden and
     * the work is posted, so it runs after layout when the widths are known. Later pauses reuse
     * the cached distance.
     */
    private void pauseAnnimation() {
        animating = true;
        if (translationDistance == 0) {
            /*Delay display the stop button*/
            binding.stop.setVisibility(View.INVISIBLE);
            binding.stop.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.stop.getLayoutParams();
                    // For example, with a left margin of 40 and both buttons 120 wide: 40 + 60 +
                    // 60 = 160, so the stop button starts 160 px to the left.
                    translationDistance = (params.leftMargin + (binding.stop.getWidth() / 2) + (binding.restart.getWidth() / 2));
                    stopAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX", -translationDistance, 0);
                    stopAnimator.setDuration(animDuration);
                    stopAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animating = false;
                        }
                    });

                    stopAnimator.start();
                    // Made visible only after the animator has started from the offset position.
                    binding.stop.setVisibility(View.VISIBLE);
                }
            });

        } else {
            stopAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX", -translationDistance, 0);
            stopAnimator.setDuration(animDuration);
            stopAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                }
            });
            stopAnimator.start();
        }

    }

    /**
     * Pixel offset of the stop button, measured once in pauseAnnimation. restartAnnimation uses it
     * as it stands, so while it is still 0 that slide does not move.
     */
    int translationDistance;

    /**
     * Slides the stop button from 0 back to -translationDistance. The caller's listener runs at
     * the end; the status-0 path uses it to swap the buttons.
     */
    private void restartAnnimation(AnimatorListenerAdapter adapter) {
        restartAnimator = ObjectAnimator.ofFloat(binding.stop, "translationX", 0, -translationDistance);
        restartAnimator.addListener(adapter);
        restartAnimator.setDuration(animDuration);
        restartAnimator.start();
    }

    /**
     * The first flag sets the restart button and the second sets the pause button. Without the GPS
     * action state the map is never shown: a requested map becomes INVISIBLE (its space is kept)
     * and a hidden one becomes GONE.
     */
    private void showBtn(boolean showPause, boolean showRestart, boolean showMap, boolean showStop, boolean showLock, boolean showUnlock) {
        binding.restart.setVisibility(getVisible(showPause));
        binding.pause.setVisibility(getVisible(showRestart));
        if (viewModel3.iGSState.hasSport(GSState.GPS_ACTION)) {
            binding.map.setVisibility(getVisible(showMap));
        } else {
            if (showMap) {
                binding.map.setVisibility(View.INVISIBLE);
            } else {
                binding.map.setVisibility(View.GONE);
            }
        }

        binding.stop.setVisibility(getVisible(showStop));
        binding.locked.setVisibility(getVisible(showLock));
        binding.unlocked.setVisibility(getVisible(showUnlock));

    }

    private void setTitle(SportType sportType, String statusStr) {
        // The title view is looked up inside the root view on each call. The text becomes "name"
        // or "name:status", and nothing changes if the type or the view is missing.
        TextView textView = binding.rootView.findViewById(R.id.tv_title);
        if (sportType != null && textView != null) {
            textView.setText(sportType.name + (statusStr == null ? "" : (":" + statusStr)));
        }
    }


    @Override
    public void onClick(View v) {
        // Settings and map are handled before the animating check, so they still work while a
        // slide runs. Map falls through, but no later id check matches it.
        if (v.getId() == R.id.setting) {
            Intent intent = new Intent(getContext(), V2GpsSportSettingActivity.class);
            startActivityForResult(intent, REQUEST_SETTING);
            return;
        }
        if (v.getId() == R.id.map) {
            // getDView must run first, because it stores the centre and radii that the reveal
            // reads.
            getDView();
            RevealEffectAnimationOut();
        }
        if (animating) {
            return;
        }
        if (v.getId() == R.id.restart) {
            viewModel3.restart();
        }

        if (v.getId() == R.id.pause) {
            // Records that the pause came from the user before calling pause.
            viewModel3.setIsUserPause(true);
            viewModel3.pause();
        }

        if (v.getId() == R.id.locked) {
            // A plain tap on locked leaves restart, map and locked visible. A tap on unlocked
            // leaves only locked visible and shows the locked tip.
            showBtn(true, false, true, false, true, false);
            viewModel3.locked();
        }
        if (v.getId() == R.id.unlocked) {
            showBtn(false, false, false, false, true, false);
            viewModel3.unlocked();
            showLockedTip();
        }
    }

    @Override
    public void onStart(RoundProgressBtn progressBtn) {
        // At the start of a long press, shows the tip for the pressed button. The centre view is
        // shown only for stop.
        if (progressBtn.getId() == R.id.stop) {
            binding.viewCenter.setVisibility(View.VISIBLE);
            binding.tvLongpressTip.setText(R.string.stop_longpress_tip);
        } else if (progressBtn.getId() == R.id.locked) {
            binding.viewCenter.setVisibility(View.GONE);
            binding.tvLongpressTip.setText(R.string.locked_longpress_tip);
        }
        binding.llShowLongpressTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(RoundProgressBtn progressBtn) {
        if (progressBtn.getId() == R.id.stop) {
            // When the stop long press completes, the session ends at once if the distance is
            // enough. Otherwise a dialog opens whose confirm button still ends it.
            if (viewModel3.isDistanceEnough()) {
                viewModel3.end();
            } else {
                this.showLengthAtleastDialog(getActivity());
            }
        } else if (progressBtn.getId() == R.id.locked) {
            // When the locked long press completes, the running layout returns and the tip is
            // hidden.
            showBtn(false, true, true, false, false, true);
            dismissTip();
        }
    }

    private void dismissTip() {
        // INVISIBLE keeps the tip's space, so the layout does not jump when it reappears.
        binding.llShowLongpressTip.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCancle(RoundProgressBtn progressBtn) {
        if (progressBtn.getId() == R.id.stop) {

        } else if (progressBtn.getId() == R.id.locked) {

        }
    }

    public void showLengthAtleastDialog(Context context) {
        // The left (cancel) button only closes the dialog. The right (confirm) button closes it
        // and then ends the session.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setText(context.getResources().getString(R.string.gps_sport_stop_show_atleast_length_title),
                context.getResources().getString(R.string.gps_sport_stop_show_atleast_length_content),
                context.getResources().getString(R.string.CE_Cancel),
                context.getResources().getString(R.string.Comment_sure));
        dialog.setOnLeftBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                viewModel3.end();
            }
        });
        dialog.show();
    }

    private void RevealEffectAnimationOut() {
        // On API levels below Lollipop this method does nothing, so the map is not shown through
        // this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Bitmap bitmap = viewModel3.timeGPSSportAnim.bitmapMap;
            // With no snapshot bitmap, the animation is skipped and the map is shown at once.
            if (bitmap == null) {
                viewModel3.showMap();
                return;
            }
            binding.view.setImageBitmap(bitmap);
            binding.view.setVisibility(View.VISIBLE);
            // The circle grows from radiuS at the map button's centre to radiuB. The map is shown
            // only when the 500 ms animation ends.
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(binding.view, viewModel3.timeGPSSportAnim.x, viewModel3.timeGPSSportAnim.y
                            , viewModel3.timeGPSSportAnim.radiuS,
                            (float) viewModel3.timeGPSSportAnim.radiuB);
            animator.setDuration(500);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {


                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    viewModel3.showMap();
                }

            });

        }
    }

    @Override
    public void onCallBack() {
        /*测试数据界面切换过来后需要数据*/
        MutableLiveData<DevMixSport> devMixSportMutableLiveData = viewModel3.devMixSportMutableLiveData;
        // Setting the current value again sends it to the observers once more, so the top view
        // redraws with the latest sport data.
        devMixSportMutableLiveData.setValue(devMixSportMutableLiveData.getValue());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the snapshot overlay, so a leftover image does not cover the timer.
        binding.view.setVisibility(View.GONE);
        Log.d("GpsSportTimer", "onresurm");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        binding.view.setVisibility(View.GONE);
        // Plays the reverse reveal: it shrinks from radiuB to radiuS around the same centre, then
        // hides the overlay.
        RevealEffectAnimationIn();
    }

    private void getDView() {
        View rootview = (View) getActivity()
                .getWindow().getDecorView();
        // Turns on and builds the decor view's drawing cache; this method does not read the bitmap
        // itself.
        rootview.setDrawingCacheEnabled(true);
        rootview.buildDrawingCache();
        int[] location = new int[2];
        binding.map.getLocationInWindow(location);

        // Centre in window coordinates. For example, a 120-wide button at (600, 1500) gives (660,
        // 1560); y also adds half the width.
        viewModel3.timeGPSSportAnim.x = location[0] + (binding.map.getWidth() / 2);
        viewModel3.timeGPSSportAnim.y = location[1] + (binding.map.getWidth() / 2);

        int w = binding.rootView.getWidth();

        // Start radius of the expanding reveal, a third of the button width: 40 for a 120-wide
        // button.
        viewModel3.timeGPSSportAnim.radiuS = binding.map.getWidth() / 3;

        // The end radius is the distance from the centre to the root view's top-right corner. For
        // a root 1080 wide and centre (660, 1560): disx 420, disy 1560, radius about 1615.5.
        int disx = Math.abs(viewModel3.timeGPSSportAnim.x - binding.rootView.getWidth());
        int disy = Math.abs(viewModel3.timeGPSSportAnim.y - 0);

        viewModel3.timeGPSSportAnim.radiuB = Math.sqrt(disx * disx + disy * disy);


    }

    private void RevealEffectAnimationIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Bitmap bitmap = viewModel3.timeGPSSportAnim.bitmapMap;
            if (bitmap == null) {
                // With no snapshot there is nothing to animate, so the overlay just stays hidden.
                binding.view.setVisibility(View.GONE);
                return;
            }
            binding.view.setImageBitmap(bitmap);
            binding.view.setVisibility(View.VISIBLE);
            Animator animator =
                    ViewAnimationUtils.createCircularReveal(binding.view, viewModel3.timeGPSSportAnim.x, viewModel3.timeGPSSportAnim.y
                            , (float) viewModel3.timeGPSSportAnim.radiuB,
                            viewModel3.timeGPSSportAnim.radiuS);
            animator.setDuration(500);
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.view.setVisibility(View.GONE);
                }
            });

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keep-screen-on is cleared when the fragment is destroyed, so it does not outlast this
        // screen.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTING) {
            // The settings are processed first. The screen-on preference is then applied whatever
            // resultCode the settings screen returned.
            viewModel3.processSetting();
            // 设置屏幕常亮
            if (SharedPreferenceUtils.getInstance().getGPSSettingScreenOn()) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
