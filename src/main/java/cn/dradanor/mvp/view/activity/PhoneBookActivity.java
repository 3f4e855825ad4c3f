/*
 * Lists the contacts held on a connected Bluetooth device and lets the user add or delete them. On
 * start it sets up the title bar and the list, then asks the device for its contacts through
 * K6BlueTools; entries arrive one at a time through addContacts. A delete goes through a confirm
 * dialog that only sends a command, and the row is removed later when removeItem is called, using
 * the position saved at tap time. Adding opens another activity and appends the contact it
 * returns.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.Constant;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.dialog.CustomDialog;
import cn.dradanor.dialog.DialogHelper;
import cn.dradanor.mvp.presenter.PhoneBookPresenter;
import cn.dradanor.mvp.view.adapter.PhoneBookAdapter;
import cn.dradanor.mvp.view.interfaceview.IPhoneBookView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

public class PhoneBookActivity extends MultipleActivity<PhoneBookPresenter<IPhoneBookView>,IPhoneBookView>implements IPhoneBookView {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PhoneBookAdapter phoneBookAdapter;
    private CustomDialog delDialog;

    @Override
    public void addContacts(K6_DATA_TYPE_CONTACT_SYNC contact_sync) {
        // Appends one entry per call, so rows appear in the order the contacts arrive.
        phoneBookAdapter.addData(contact_sync);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonebook;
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
    /**
     * Dark status-bar icons keep them readable over the white title background set in initView.
     */
    private void initImmersionBars() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }



    @Override
    protected PhoneBookPresenter<IPhoneBookView> createPresenter() {
        return new PhoneBookPresenter<>(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCenterText(WordUtil.getString(R.string.telephone_directory));
        setCenterTextColor(R.color.black);

        setLeftText2("",R.mipmap.icon_black_back,0);
        setRightText2("",R.mipmap.icon_add_phone3,0);
        setTitleBackground(R.color.white);

        initImmersionBars();
        phoneBookAdapter = new PhoneBookAdapter();
        recyclerView.setAdapter(phoneBookAdapter);

        // Registers iv_del as a clickable child so taps on it reach the child listener below
        // rather than the empty item listener.
        phoneBookAdapter.addChildClickViewIds(R.id.iv_del);
        phoneBookAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
        phoneBookAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Saved for removeItem, which reads it later; a tap on another row before then
                // replaces it.
                delPosition = position;
                showDelDialog(position);
            }
        });
        // Sync is requested only after the adapter is attached, so incoming contacts have a list
        // to land in.
        K6BlueTools.sendContactsSync(0);
    }

    private int delPosition;
    /**
     * The dialog is built once and reused. The left button only dismisses, while the right button
     * listener is replaced on every call because it captures the position being deleted.
     */
    private void showDelDialog(final int position) {
        if (delDialog==null){
            delDialog= DialogHelper.showDoubleDialog(this,
                    WordUtil.getString(R.string.prompt),
                    WordUtil.getString(R.string.del_contacts));
            delDialog.setOnLeftBtnListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delDialog.dismiss();
                }
            });
        }

        delDialog.setOnRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is not removed here; the list changes only when removeItem is called.
                delDialog.dismiss();
                // the device numbers contacts from 1
                K6BlueTools.sendDelContacts(position+1);
            }
        });
        delDialog.show();
    }

    @Override
    protected void onRightClick(View v) {
        super.onRightClick(v);
        // Adding needs a connected device, a finished sync (presenter.isSync) and fewer than 30
        // listed entries, and each failed check shows its own toast. For example, with 30 rows the
        // add screen does not open.
        if (K6BlueTools.isConnectOk()){
            if (presenter.isSync){
                if (phoneBookAdapter.getData().size()>=30){
                    ToastUtil.show(WordUtil.getString(R.string.At_most_entries_add));
                }
                else {
                    readyGoForResult(AddPhoneNumberActivity.class,Constant.REQRESCODE.ADDNUMBER);
                }
            }else {
                ToastUtil.show(WordUtil.getString(R.string.synchronizing));
            }
        }
        else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ADDNUMBER matches the request code used in onRightClick; the new contact comes back as the
        // serializable extra "bean".
        if (requestCode==Constant.REQRESCODE.ADDNUMBER
        &&data!=null){
            K6_DATA_TYPE_CONTACT_SYNC contact_sync= (K6_DATA_TYPE_CONTACT_SYNC) data.getSerializableExtra("bean");
            // Appended at the end like synced entries, without a new sync round.
            phoneBookAdapter.addData(contact_sync);
        }
    }

    @Override
    public void removeItem() {
        // Removes the row whose delete icon was last tapped, using the index stored in the child
        // click listener.
        phoneBookAdapter.removeAt(delPosition);
    }
}
