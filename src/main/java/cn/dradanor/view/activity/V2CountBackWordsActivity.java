/*
 * Runs a 3, 2, 1, GO countdown before a GPS sport session. Each step is a one-second overshoot
 * scale animation of the number, with the matching audio played as it starts. When a step ends,
 * countdown is decremented and the next step starts. After GO, V2GpsSportActivity is launched with
 * the sport type and this screen finishes. Back presses are ignored while the countdown runs.
 */
package cn.dradanor.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.OvershootInterpolator;

import cn.ralravik.App;
import cn.dradanor.entity.SportType;
import cn.dradanor.utils.voice.SportAudio;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityCountbackwordsBinding;

public class V2CountBackWordsActivity extends BaseActivity<NoViewModel, V2ActivityCountbackwordsBinding> {
    SportType sportType;
    /**
     * Four steps are shown from this value (3, 2, 1, GO), about four seconds in all; the launch
     * happens when it reaches -1.
     */
    int countdown = 3;
    ObjectAnimator countAnimator;
    AnimatorSet countAnimatorSet;
    SportAudio sportAudio;
    /**
     * The sport type travels under V2GpsSportActivity.SPORT_TYPE; onCreate reads it back and
     * passes it on unchanged.
     */
    public static void startMyActivity(Context context,SportType sportType){
        Intent intent = new Intent(context, V2CountBackWordsActivity.class);
        intent.putExtra(V2GpsSportActivity.SPORT_TYPE,sportType);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_countbackwords);
        sportType = (SportType)getIntent().getSerializableExtra(V2GpsSportActivity.SPORT_TYPE);
        sportAudio = SportAudio.instance();
        sportAudio.setContext(App.getInstance());
        startAnimation();

    }

    private void startAnimation(){
        // Base case of the recursion, reached once the GO step has ended. The next screen is
        // started from the application context, and this one closes.
        if (countdown<0){
            V2GpsSportActivity.startMyActivity(App.getInstance(),sportType);
            this.finish();
            return;
        }
        // 0 is shown as "GO!"; other values show the number.
        bindingView.tvNumber.setText(countdown==0?"GO!":countdown+"");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(bindingView.tvNumber,"scaleX",0,1);
        ObjectAnimator bgAnimatorY = ObjectAnimator.ofFloat(bindingView.tvNumber,"scaleY",0,1);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.play(animatorX).with(bgAnimatorY);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Sound plays at the start of each step, so it lines up with the number appearing.
                if (countdown==0){
                    sportAudio.play_start_sport();
                }else {
                    sportAudio.play_number_sport(countdown+"");
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished step drives the next one, so the chain needs no timer.
                countdown--;
                startAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Kept so onDestroy can stop the running step.
        countAnimatorSet = animatorSet;
        animatorSet.start();
    }

    /**
     * Left empty so back presses do nothing and the countdown can't be interrupted.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countAnimator is never assigned in this class, so this block does nothing; the
        // AnimatorSet chain is cancelled below.
        if (countAnimator!=null){
            if (countAnimator.isRunning()){
                countAnimator.cancel();
            }
            countAnimator = null;
        }
        if (countAnimatorSet!=null){
            // Listeners are removed before cancel because cancelling an AnimatorSet also calls
            // onAnimationEnd. That would otherwise decrement countdown and start the next step, or
            // launch the sport screen, after destruction.
            countAnimatorSet.removeAllListeners();
            countAnimatorSet.cancel();
            countAnimatorSet = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
