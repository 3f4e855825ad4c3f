/*
 * Shows the watch faces on the connected device as a list, with the chosen face marked, and lets
 * the user pick, edit or add a custom face. The view model drives the screen through LiveData.
 * nImages holds the face items and watchInfoLiveData holds the device's current face info. Each
 * observer marks the selected item from the device's index and pushes the list into
 * WatchMarketAdapter. The footer "more" item and the edit button open other screens for a result.
 * Both result branches call requestBleInfo again so the device state, and with it the selection,
 * is read fresh. All observers are registered before the first requestBleInfo call at the end of
 * onCreate.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;
import ce.com.cenewbluesdk.uitl.Lg;

import cn.dradanor.Constant;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.view.adapter.ChoiceWatchFaceAdapter;
import cn.dradanor.view.adapter.WatchMarketAdapter;
import cn.dradanor.vm.V2ChoiceClockdialVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityChoiceClockDialBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class V2ChoiceClockdialActivity extends BaseActivity<V2ChoiceClockdialVM, V2ActivityChoiceClockDialBinding> implements View.OnClickListener, ChoiceWatchFaceAdapter.OnEditBtnClickListner {

    /**
     * Request code for the more-faces screen; its result carries a chosen image and is handled in
     * the first branch of onActivityResult.
     */
    private int requestMore=10012;
    /**
     * Request code for the modify screen; RESULT_OK from it re-reads the device info and reloads
     * the images.
     */
    private int requestModifyWatch=Constant.REQRESCODE.MODIFY_WATCH;

    /**
     * Created in onCreate, so it is null before that. The watchType of its first item is used as
     * the face type for the whole list.
     */
    private WatchMarketAdapter choiceWatchFaceAdapter;
    public static String customUrl;
    public static String customImg;
    /**
     * Set to the tapped position just before editWatchFace runs from the item edit button.
     */
    private int indexSelected;


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Needs a live BLE connection, otherwise it only shows a toast. It passes the current cmd2
     * payload, or null if no watch info has arrived yet, together with the view model's facetype.
     */
    private void editWatchFace(){
        if (K6BlueTools.isConnectOk()){
            if (((V2ChoiceClockdialVM) viewModel).watchInfoLiveData.getValue()!=null){
                V2ModifyClockDialActivity.start(this,((V2ChoiceClockdialVM) viewModel).watchInfoLiveData.getValue().getCmd2(),requestModifyWatch,((V2ChoiceClockdialVM) viewModel).facetype);
            }else {
                V2ModifyClockDialActivity.start(this,null,requestModifyWatch,((V2ChoiceClockdialVM) viewModel).facetype);
            }
        }else {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }

    /**
     * Pads the status bar area using rootView as the title bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(bindingView.rootView)
                .init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == requestMore){//get custom image
            if (resultCode==RESULT_OK&&data!=null){
                // The chosen image comes back as a URI string under "CHOICEMOREDIAL". Without it
                // the method returns early and the device info is not refreshed.
                String uriString = data.getStringExtra("CHOICEMOREDIAL");
                if(uriString==null){
                    return;
                }

                List<ChoiceWatchInfoShowBean> data1 = null;
                int index = 0;
                ChoiceWatchInfoShowBean watchInfoShowBean=null;
                if (choiceWatchFaceAdapter!=null){
                    data1 = choiceWatchFaceAdapter.getData();
                }
                boolean hasCustom=false;
                // Finds the type 2 (custom) item and gives it the new image. If several type 2
                // items exist, index and the bean from the last match are the ones used below.
                if (data1!=null&&data1.size()>0){
                for (ChoiceWatchInfoShowBean item:data1){
                    if (item!=null&&item.getType()==2){//custom watchface item
                        hasCustom=true;
                        index=data1.indexOf(item);
                        watchInfoShowBean=item;
                        watchInfoShowBean.setImgPath(uriString);
                        if (data1.get(0)!=null){
                            // The custom item takes the list's face type from the first item, so
                            // it matches the rest of the list.
                            watchInfoShowBean.setWatchType(data1.get(0).getWatchType());
                        }
                    }
                }
            }

                if (viewModel!=null){
                    viewModel.copyImageFile( uriString);
                }


                // If a custom item exists it is replaced in place; otherwise a new custom item,
                // already marked selected, is appended.
                if (hasCustom){//has custom watch item
                    if (choiceWatchFaceAdapter!=null){
                        choiceWatchFaceAdapter.setData(index,watchInfoShowBean);
                    }
                }else {//add new custom item
                    ChoiceWatchInfoShowBean watchInfo=new ChoiceWatchInfoShowBean();
                    watchInfo.setType(2);
                    watchInfo.setImgPath(uriString);
                    if (data1!=null&&data1.size()>0) {
                        if (data1.get(0)!=null){
                            watchInfo.setWatchType(data1.get(0).getWatchType());
                        }
                    }
                    watchInfo.setSelected(true);
                    // The new item is preferably added through nImages and republished with
                    // setValue, so the nImages observer rebuilds the adapter. The direct addData
                    // call at the end of the adapter data is used only when that LiveData has no
                    // list.
                    if (viewModel!=null&&((V2ChoiceClockdialVM)viewModel).nImages!=null&&((V2ChoiceClockdialVM)viewModel).nImages.getValue()!=null){
                        ((V2ChoiceClockdialVM)viewModel).nImages.getValue().add(watchInfo);
                        ((V2ChoiceClockdialVM)viewModel).nImages.setValue(((V2ChoiceClockdialVM)viewModel).nImages.getValue());
                    }else if (choiceWatchFaceAdapter!=null&&data1!=null){
                        choiceWatchFaceAdapter.addData(data1.size(),watchInfo);
                    }



                }


                // Re-reading the device info updates watchInfoLiveData, whose observer then
                // recomputes which item is selected.
                if (viewModel!=null){
                    ((V2ChoiceClockdialVM)viewModel).requestBleInfo();
                }
            }
        }else if(requestCode==requestModifyWatch){//modify watch face
            if (resultCode==RESULT_OK){
                if (viewModel!=null){
                    ((V2ChoiceClockdialVM) viewModel).requestBleInfo();
                    viewModel.refreshImgs();
                }
            }

        }
    }
    @Override
    public void onClick(View view) {
        // In the no-data state, the retry button reloads the face configuration from the network.
        if (bindingView.btnRetry == view) {//no data button
            viewModel.configFromNet();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_choice_clock_dial);
        setTitle(R.string.watch_face_choice_title);
        initImmersionBar();
        refreshWhiteBg();

        //add more item
        View choiceWatchFaceMore = LayoutInflater.from(this).inflate(R.layout.choice_watch_face_more, bindingView.recyclerView, false);
        choiceWatchFaceMore.setOnClickListener(v -> {
            //跳转更多表盘
            if(K6BlueTools.isConnectOk()){
                // Passes the request code, the current face type and the view model's customId;
                // the picked image returns through onActivityResult.
                V2MoreWatchFaceActivity.startActivity(this,requestMore,((V2ChoiceClockdialVM) viewModel).facetype,V2ChoiceClockdialVM.customId);
            }else {
                ToastUtil.showToast(getApplication(), R.string.device_not_connected);
            }

        });

        // Starts empty; the nImages observer fills it.
        choiceWatchFaceAdapter = new WatchMarketAdapter(new ArrayList<>());
        choiceWatchFaceAdapter.addFooterView(choiceWatchFaceMore);
        bindingView.recyclerView.setAdapter(choiceWatchFaceAdapter);
        // Only btn_edit is registered, so the child-click listener below fires only for that view.
        choiceWatchFaceAdapter.addChildClickViewIds(R.id.btn_edit);
        choiceWatchFaceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if(view.getId()==R.id.btn_edit){
                    indexSelected=position;
                    editWatchFace();
                }
            }
        });
        choiceWatchFaceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((V2ChoiceClockdialVM) viewModel).choiceIndex(position);
            }
        });

        bindingView.btnRetry.setOnClickListener(this);


        viewModel.loadingMld.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean open) {
                if (open) {
                    showLoading();
                } else {
                    dismissLoading();
                }
            }
        });
        viewModel.dataStatusLivedata.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                // Empty status hides the list and the retry button and shows the no-data text.
                // Error status shows the no-data panel but leaves the retry button's visibility
                // unchanged.
                if (status == V2ChoiceClockdialVM.STATU_EMPTY) {
                    bindingView.llNoData.setVisibility(View.VISIBLE);
                    bindingView.llData.setVisibility(View.GONE);
                    bindingView.btnRetry.setVisibility(View.GONE);
                    bindingView.tvNodata.setText(R.string.gps_detail_no_data);
                } else if (status == V2ChoiceClockdialVM.STATU_DATA) {
                    bindingView.llNoData.setVisibility(View.GONE);
                    bindingView.llData.setVisibility(View.VISIBLE);
                } else if (status == V2ChoiceClockdialVM.STATU_ERROR) {
                    bindingView.llNoData.setVisibility(View.VISIBLE);
                    bindingView.llData.setVisibility(View.GONE);
                }
            }
        });

        viewModel.watchInfoLiveData.observe(this, new Observer< K6_DATA_TYPE_WATCH_FACE_INFO >() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info) {
                if (k6_data_type_watch_face_info==null)
                    return;

                Lg.e("watchInfoLiveData ="+k6_data_type_watch_face_info);
                List<ChoiceWatchInfoShowBean> nImages = viewModel.nImages.getValue();
                //config selected status
                if (nImages!=null&&nImages.size()> k6_data_type_watch_face_info.getIndex()){
                    // Clears every selection and gives each type 1 item the device's cmd2 payload,
                    // then marks the device's index. setValue then triggers the nImages observer.
                    for (int i = 0; i < nImages.size(); i++) {
                        nImages.get(i).setSelected(false);
                        if (nImages.get(i).getType()==1){//cmd2 watchface item
                            nImages.get(i).setK6_data_type_watch_face_info_cmd2(k6_data_type_watch_face_info.getCmd2());
                        }
                    }
                    nImages.get(k6_data_type_watch_face_info.getIndex()).setSelected(true);
                    viewModel.nImages.setValue(nImages);
                }
                Lg.e("watchinfolivedata  nImages="+nImages);
            }
        });

        viewModel.nImages.observe(this, new Observer<List<ChoiceWatchInfoShowBean>>() {
            @Override
            public void onChanged(@Nullable List<ChoiceWatchInfoShowBean> choiceWatchInfoShowBeans) {
                // Unlike the watch-info observer, this sets cmd2 on every item and does not clear
                // earlier selections. It also copies watchType from the adapter's current first
                // item, which is the list from before setList below.
                K6_DATA_TYPE_WATCH_FACE_INFO k6_data_type_watch_face_info = viewModel.watchInfoLiveData.getValue();
                //config selected status
                if (k6_data_type_watch_face_info!=null&&choiceWatchInfoShowBeans!=null&&choiceWatchInfoShowBeans.size()> k6_data_type_watch_face_info.getIndex()){
                    for (int i = 0; i < choiceWatchInfoShowBeans.size(); i++) {
                        choiceWatchInfoShowBeans.get(i).setK6_data_type_watch_face_info_cmd2(k6_data_type_watch_face_info.getCmd2());
                        if (choiceWatchFaceAdapter!=null&&choiceWatchFaceAdapter.getData()!=null&&choiceWatchFaceAdapter.getData().size()>0){
                            choiceWatchInfoShowBeans.get(i).setWatchType(choiceWatchFaceAdapter.getData().get(0).getWatchType());
                        }
                        if (k6_data_type_watch_face_info.getIndex()==i){
                            choiceWatchInfoShowBeans.get(k6_data_type_watch_face_info.getIndex()).setSelected(true);
                        }
                    }
                }
                // Runs after the selection is set and before the list reaches the adapter.
                viewModel.checkCMD3id();
                Lg.e("watchinfolivedata  nImages= choiceWatchInfoShowBeans"+choiceWatchInfoShowBeans);
                if (choiceWatchInfoShowBeans != null && choiceWatchInfoShowBeans.size() > 0) {
                    choiceWatchFaceAdapter.setList( choiceWatchInfoShowBeans);
                    // Posted so it runs after the new list is laid out. It then takes the face
                    // type from the first item and scrolls to the device's selected index.
                    bindingView.recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (choiceWatchFaceAdapter!=null&&choiceWatchFaceAdapter.getData()!=null&&choiceWatchFaceAdapter.getData().size()>0){
                                ((V2ChoiceClockdialVM) viewModel).facetype=choiceWatchFaceAdapter.getData().get(0).getWatchType();
                            }
                            if (k6_data_type_watch_face_info!=null)
                                bindingView.recyclerView.smoothScrollToPosition(k6_data_type_watch_face_info.getIndex());
                        }
                    });

                }
            }
        });
        // Initial read of the device's face info. It comes after every observer is registered so
        // the first response reaches them.
        viewModel.requestBleInfo();
    }

    /**
     * Callback from ChoiceWatchFaceAdapter.OnEditBtnClickListner. It follows the same edit path as
     * the item edit button but does not update indexSelected.
     */
    @Override
    public void onClick() {
        editWatchFace();
    }
}
