/*
 * Shows the list of motion-sensing games supplied by the presenter and starts the game the user
 * taps. initView sets up the title bar, the dark status bar font and the adapter before asking the
 * presenter to load games, so the adapter is ready when loadGameList fills it.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dradanor.mvp.presenter.ShiMiGamePresenter;
import cn.dradanor.mvp.view.adapter.ShimiGameAdapter;
import cn.dradanor.mvp.view.interfaceview.IShiMiGameView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.tenmeter.smlibrary.entity.SMGameInfo;

import java.util.List;

public class ShiMiGameActivity extends MultipleActivity<ShiMiGamePresenter<IShiMiGameView>, IShiMiGameView> implements IShiMiGameView {


    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ShimiGameAdapter shimiGameAdapter;

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.setCenterText(WordUtil.getString(R.string.motion_sensing_game));
        this.setCenterTextColor(R.color.black);
        // Empty left text with a dark back icon, matching the white title background and the dark
        // status bar font set next.
        this.setLeftText2("", R.mipmap.icon_black_back, 0);
        this.setTitleBackground(R.color.white);
        initImmersionBars();
        initRecyclerView();
        // This call must come after initRecyclerView, because loadGameList uses shimiGameAdapter
        // without a null check.
        presenter.loadGameList();
    }

    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    private void initRecyclerView() {
        shimiGameAdapter = new ShimiGameAdapter();
        recyclerView.setAdapter(shimiGameAdapter);
        shimiGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the tapped game object itself, not its index, to the presenter.
                presenter.startGame(shimiGameAdapter.getItem(position));
            }
        });
    }

    @Override
    public void loadGameList(List<SMGameInfo> smGameInfos) {
        // setList replaces any list shown before.
        shimiGameAdapter.setList(smGameInfos);
    }


    @Override
    public Context getSelfContext() {
        return context;
    }


    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    protected ShiMiGamePresenter<IShiMiGameView> createPresenter() {
        return new ShiMiGamePresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shi_mi_game;
    }
}
