/*
 * Lists the QR code entries saved for the current account and lets the user add, edit, delete one,
 * or clear them all. Each time the screen resumes, onResume reloads the list from
 * AppUtils.getQRCodeList into the adapter, and the presenter's refresh runs the same reload.
 * qrIndex is shared by two flows. The add button fills it with the lowest free index before
 * opening AddQRCodeActivity. A tap on an item's delete icon fills it with that item's own index,
 * which the confirm dialog then passes to the presenter. Clear-all only sends a Bluetooth command,
 * while the clearAllQRCode view callback wipes the stored list and the adapter.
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
import butterknife.OnClick;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;
import ce.com.cenewbluesdk.uitl.CEBlueSharedPreference;

import cn.ralravik.data.blue.K6BlueTools;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.QRCodeManagerPresenter;
import cn.dradanor.mvp.view.adapter.QRCodeAdapter;
import cn.dradanor.mvp.view.interfaceview.IQRCodeManagerView;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.utils.SPUtils;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * 二维码管理
 */
public class QRCodeManagerActivity extends MultipleActivity<QRCodeManagerPresenter<IQRCodeManagerView>, IQRCodeManagerView> implements IQRCodeManagerView, OnItemClickListener {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private QRCodeAdapter qrCodeAdapter;

    /**
     * Snapshot taken in onResume, where null and empty both mean no codes; the add button's limit
     * of 15 is checked against it.
     */
    private List<K6_DATA_TYPE_QR_CODE_INFO> qrCodeList;

    /**
     * Scratch flag used only by getQRIndex's inner search.
     */
    private boolean isHave;// 遍历是否存在
    /**
     * Holds either the free index for a new code or the index of the code picked for deletion,
     * whichever flow ran last.
     */
    private int qrIndex;// 除存在所以外的下标
    /**
     * Created on first use and reused, listeners included.
     */
    CustomDialog clearAllDialog;// 删除所有二维码
    /**
     * Created on first use; its confirm listener is set again on every show.
     */
    private CustomDialog delQRCodeDialog;// 删除指定二维码

    @Override
    protected QRCodeManagerPresenter<IQRCodeManagerView> createPresenter() {
        return new QRCodeManagerPresenter<>(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aqcodemanager;
    }


    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    // 获取二维码下标
    private void getQRIndex() {
        qrIndex = 0;
        // 判断二维码列表是否空
        if (qrCodeList == null) {
            qrIndex = 0;
            return;
        }
        // 列表是否没有采集到数据
        if (qrCodeList != null && qrCodeList.size() == 0) {
            qrIndex = 0;
            return;
        }
        if (qrCodeList != null && qrCodeList.size() > 0) {
            for (int i = 0; i <= qrCodeList.size(); i++) {
                qrIndex = i;
                isHave = false;
                for (int j = 0; j < qrCodeList.size(); j++) {
                    // 判断是否存在
                    if (qrIndex == qrCodeList.get(j).getQrIndex()) {
                        isHave = true;
                        break;
                    }
                }
                // 不存在
                if (!isHave) {
                    return;
                }
            }
        }
    }

    /**
     * 初始化状态栏
     */
    private void initImmersionBars() {
        // 白色背景使用黑色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.two_dimensional_code_management));
        setCenterTextColor(R.color.black);
        setTitleBackground(R.color.white);
        setLeftText2("", R.mipmap.icon_black_back, 0);
        // The right-hand icon is the clear-all button, handled by onRightClick.
        setRightText2("", R.mipmap.icon_clear_qr, 0);
        // 状态栏字体黑色
        initImmersionBars();
        // 二维码
        qrCodeAdapter = new QRCodeAdapter();
        recyclerView.setAdapter(qrCodeAdapter);
        // Tapping a row opens the editor for that entry, while a tap on its iv_del icon goes to
        // the child listener below instead.
        qrCodeAdapter.setOnItemClickListener(this);// 修改
        qrCodeAdapter.addChildClickViewIds(R.id.iv_del);
        qrCodeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // 删除
                qrIndex = qrCodeAdapter.getItem(position).getQrIndex();
                showDelQRCodeDialog();
            }
        });
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);
        showClearQRDialog();
    }

    @Override
    @OnClick({R.id.bt_addqr})
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.bt_addqr) {
            // 添加二维码
            if (qrCodeList != null && qrCodeList.size() >= 15) {
                return;
            }
            getQRIndex();
            Bundle bundle = new Bundle();
            // The editor gets the free index and an add flag; editing from onItemClick sends the
            // entry as "bean" and no flag.
            bundle.putInt("QRINDEX", qrIndex);
            bundle.putBoolean("ISADDQR", true);
            readyGo(AddQRCodeActivity.class, bundle);
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", qrCodeAdapter.getItem(position));
        readyGo(AddQRCodeActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including on return from AddQRCodeActivity; an empty or missing
        // list is handed to the adapter as null.
        qrCodeList = AppUtils.getQRCodeList();
        if (qrCodeList != null && qrCodeList.size() > 0) {
            qrCodeAdapter.setList(qrCodeList);
        } else {
            qrCodeAdapter.setList(null);
        }
    }

    @Override
    public void refresh() {
        // Reruns the same reload as onResume.
        onResume();
    }

    @Override
    public void clearAllQRCode() {
        // 清空所有二维码
        SPUtils.putString("QRCODEMANAGER" + CEBlueSharedPreference.getCustomerId(), "");
        qrCodeList = null;
        qrCodeAdapter.setList(null);
    }

    /**
     * 删除指定的二维码
     */
    private void showDelQRCodeDialog() {
        if (delQRCodeDialog == null) {
            delQRCodeDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.delete_qr_code));
            delQRCodeDialog.setOnLeftBtnListener(view -> delQRCodeDialog.dismiss());
        }
        // Confirm passes the adapter's current data and qrIndex, as read at click time, to the
        // presenter's DelQRCode.
        delQRCodeDialog.setOnRightBtnListener(view -> {
            delQRCodeDialog.dismiss();
            presenter.DelQRCode(qrCodeAdapter.getData(), qrIndex);
        });
        delQRCodeDialog.show();
    }

    private void showClearQRDialog() {
        if (clearAllDialog == null) {
            clearAllDialog = DialogHelper.showDoubleDialog(this, WordUtil.getString(R.string.prompt), WordUtil.getString(R.string.clear_all_qrcode));
            clearAllDialog.setOnLeftBtnListener(view -> clearAllDialog.dismiss());
            clearAllDialog.setOnRightBtnListener(view -> {
                clearAllDialog.dismiss();
                // 发蓝牙清除所有二维码
                K6BlueTools.sendClearQRCode();
            });
        }
        clearAllDialog.show();
    }
}
