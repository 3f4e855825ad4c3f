package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.dradanor.entity.MusicControlInfo;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.MusicControlAdapter;
import cn.dradanor.vm.V2MusicControlVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityMusicControlBinding;

import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Chooses the music app that the watch's play, pause and skip buttons control: the view model
 * lists the installed apps that take media buttons, and a tapped one becomes the preferred player.
 * A row leads to the background guide, since the watch reaches the app only while it runs.
 */
public class V2MusicControlActivity extends BaseActivity<V2MusicControlVM, V2ActivityMusicControlBinding> {

    private MusicControlAdapter adapter;

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_music_control);
        initImmersionBar();
        setTitle(R.string.equipment_music_control);

        adapter = new MusicControlAdapter(this);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MusicControlAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                viewModel.choicePkg(adapter.getDataSet().get(position));
            }
        });
        bindingView.backgroundPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(V2MusicControlActivity.this, V2BackGroundPermissionActivity.class));
            }
        });

        viewModel.datas.observe(this, new Observer<List<MusicControlInfo>>() {
            @Override
            public void onChanged(@Nullable List<MusicControlInfo> musicControlInfos) {
                if (musicControlInfos != null) {
                    adapter.refresh(musicControlInfos);
                }
            }
        });
        // The chosen app is marked in the list by choicePkg, so the rows are redrawn with the name.
        viewModel.choiceData.observe(this, new Observer<MusicControlInfo>() {
            @Override
            public void onChanged(@Nullable MusicControlInfo info) {
                if (info == null) {
                    return;
                }
                bindingView.tvMusicAppName.setText(info.getName());
                adapter.notifyDataSetChanged();
            }
        });
    }
}
