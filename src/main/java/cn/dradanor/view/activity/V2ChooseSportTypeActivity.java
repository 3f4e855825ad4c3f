/*
 * Shows a list of sport types handed in by the caller and returns the one the user taps. The same
 * CHOOSE_RESULT key carries the input list and the single SportType sent back with RESULT_OK,
 * after which the screen finishes.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dradanor.entity.SportType;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.ChooseSportTypeAdatper;
import cn.dradanor.vm.base.NoViewModel;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityChooseSportBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2ChooseSportTypeActivity extends BaseActivity<NoViewModel, V2ActivityChooseSportBinding> {
    public final static String CHOOSE_RESULT = "CHOOSE_RESULT";
    /**
     * Started from a Fragment, so the result reaches that fragment's onActivityResult with
     * requestCode.
     */
    public static void startChooseSport(Fragment context,ArrayList<SportType> result,int requestCode){
        Intent intent = new Intent(context.getActivity(), V2ChooseSportTypeActivity.class);
        intent.putExtra(CHOOSE_RESULT,result);
        context.startActivityForResult(intent,requestCode);
    }
    ChooseSportTypeAdatper sportAdapter;
    List<SportType> choosedSportTypes = new ArrayList<>();

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choose_sport);
        initImmersionBar();
        setTitle(R.string.exercise_type);
        // The list passed in by startChooseSport is read back unchecked and becomes the adapter's
        // data.
        choosedSportTypes = (List<SportType>) getIntent().getSerializableExtra(CHOOSE_RESULT);
        sportAdapter = new ChooseSportTypeAdatper(choosedSportTypes);
        bindingView.sportRecordRecyView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.sportRecordRecyView.setAdapter(sportAdapter);
        sportAdapter.setOnItemClickListener(new ChooseSportTypeAdatper.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SportType sportType) {
                Intent intent = new Intent();
                // Only the tapped SportType is returned, under the same key that carried the list.
                intent.putExtra(CHOOSE_RESULT,sportType);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
