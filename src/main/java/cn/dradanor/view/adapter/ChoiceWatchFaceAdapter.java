/*
 * SmartRefresh list adapter for watch faces to choose from; each item is either a plain picture or
 * a custom watch view fed with device face data. The shape is decided per row, first from the
 * adapter's circleMode and then from the item's own watch type. One shared click listener on every
 * edit button forwards taps to the OnEditBtnClickListner set from outside, without saying which
 * item was tapped.
 */
package cn.dradanor.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ce.com.cenewbluesdk.uitl.Lg;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class ChoiceWatchFaceAdapter extends SmartRecyclerAdapter<ChoiceWatchInfoShowBean> implements View.OnClickListener {
    /**
     * Caller-supplied edit callback; while it is null, edit taps are ignored.
     */
    OnEditBtnClickListner editClickListener;
    int circleMode;//0:圆角,1:直角
    public ChoiceWatchFaceAdapter(int circleMode) {
        super(R.layout.adapter_choice_watch_face);
        this.circleMode = circleMode;
    }

    /**
     * Callback for edit button taps. It receives no item or position, so the caller must track
     * which face is meant.
     */
    public interface  OnEditBtnClickListner{
        void onClick();
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ChoiceWatchInfoShowBean model, int position) {

        Lg.e("watchinfolivedata position="+position +" model="+model);
        ImageView rb_item2 =  holder.findViewById(R.id.rb_item2);
        ShapedImageView ivItem = holder.findViewById(R.id.iv_item);
        MyWatchCustomView myWatchCustomViewView = holder.findViewById(R.id.my_watch_view);
        // The adapter-wide mode sets the shape first. A watch type of 0 or 1 on the model then
        // overrides it, and any other watch type keeps the mode's choice; e.g. circleMode 1 with
        // watchType 0 draws a circle.
        if(circleMode==0){
            ivItem.setShowCircle(true);
            myWatchCustomViewView.getWatchFace().setShowCircle(true);
        }else{
            ivItem.setShowCircle(false);
            myWatchCustomViewView.getWatchFace().setShowCircle(false);
        }
        if(model.getWatchType()==0){
            ivItem.setShowCircle(true);
            myWatchCustomViewView.getWatchFace().setShowCircle(true);
        }else if(model.getWatchType()==1){
            ivItem.setShowCircle(false);
            myWatchCustomViewView.getWatchFace().setShowCircle(false);
        }

        TextView btn_edit =  holder.findViewById(R.id.btn_edit);
            // The adapter itself is the listener, so every row's edit button calls the same
            // onClick.
            btn_edit.setOnClickListener(this);

        // Types 0 and 2 show a plain preview image, and type 1 shows the custom watch view with an
        // edit button; all three load the same image path. Type 2 skips the shared Glide request
        // options. Any other type changes no visibility, so a recycled row keeps its previous
        // state.
        switch (model.getType()) {
            case 0:
                ivItem.setVisibility(View.VISIBLE);
                myWatchCustomViewView.setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
                rb_item2.setSelected(model.isSelected());
                Glide.with(rb_item2.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(ivItem);
                break;

            case 1:
                ivItem.setVisibility(View.GONE);
                myWatchCustomViewView.setVisibility(View.VISIBLE);
                btn_edit.setVisibility(View.VISIBLE);
                // The custom view is configured from the face info command data before its image
                // is loaded.
                myWatchCustomViewView.cmd2WatchInfo(model.getK6_data_type_watch_face_info_cmd2());
                rb_item2.setSelected(model.isSelected());
                Glide.with(rb_item2.getContext()).load(model.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(myWatchCustomViewView.getWatchFace());
                break;
            case 2:
                ivItem.setVisibility(View.VISIBLE);
                myWatchCustomViewView.setVisibility(View.GONE);
                btn_edit.setVisibility(View.GONE);
                rb_item2.setSelected(model.isSelected());
                Glide.with(rb_item2.getContext()).load(model.getImgPath()).into(ivItem);
                break;

            default:
                break;
        }


    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id stays with its item only while items are not inserted,
        // removed or reordered.
        return position;
    }


    public OnEditBtnClickListner getOnEditBtnClickListner() {
        return editClickListener;
    }

    public void setOnEditBtnClickListner(OnEditBtnClickListner editClickListener) {
        this.editClickListener = editClickListener;
    }

    @Override
    public void onClick(View v) {
        if (editClickListener!=null){
            editClickListener.onClick();
        }
    }
}
