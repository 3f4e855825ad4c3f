/*
 * Binds watch face choices into cards whose look depends on each item's type. Types 0 and 2 show a
 * plain preview image, and type 1 shows a custom watch view plus an edit button built from the
 * item's watch face info. The facetype field decides whether the image views are drawn as circles,
 * and it is taken from the item at position 0 whenever that row binds.
 */
package cn.dradanor.view.adapter;

import androidx.annotation.Nullable;

import cn.ralravik.view.MyWatchCustomView;
import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.ChoiceWatchInfoShowBean;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;

public class WatchMarketAdapter extends CommonAdapter<ChoiceWatchInfoShowBean> {

    private int facetype;

    public WatchMarketAdapter(@Nullable List<ChoiceWatchInfoShowBean> data) {
        super(R.layout.adapter_choice_watch_face, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceWatchInfoShowBean item) {
        if (item == null){
            return;
        }
        // Only row 0 updates facetype. Rows that bind before it use the last value set, either by
        // setFacetype or by an earlier bind of row 0.
        if (helper.getAdapterPosition()==0){
            setFacetype(item.getWatchType());
        }
        // A facetype other than 0 or 1 leaves both views with the circle setting from their
        // previous bind.
        if (facetype == 0){
            ((ShapedImageView)helper.getView(R.id.iv_item)).setShowCircle(true);
            ((MyWatchCustomView)helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(true);
        }else if (facetype == 1){
            ((ShapedImageView)helper.getView(R.id.iv_item)).setShowCircle(false);
            ((MyWatchCustomView)helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(false);
        }
        // Cleared first so that a recycled row does not keep a selection when the item's type
        // matches none of the cases below.
        helper.getView(R.id.rb_item2).setSelected(false);
        switch (item.getType()){
            // Type 2 loads with Glide's default options, while type 0 applies GlideMediaLoader's
            // request options. Apart from that the two cases are the same.
            case 2:
                helper.setVisible(R.id.iv_item,true);
                helper.setGone(R.id.my_watch_view,true);
                helper.setGone(R.id.btn_edit,true);
                helper.getView(R.id.rb_item2).setSelected(item.isSelected());
                Glide.with(getContext()).load(item.getImgPath()).into(((ShapedImageView)helper.getView(R.id.iv_item)));
                break;
            case 0:
                helper.setVisible(R.id.iv_item,true);
                helper.setGone(R.id.my_watch_view,true);
                helper.setGone(R.id.btn_edit,true);
                helper.getView(R.id.rb_item2).setSelected(item.isSelected());
                Glide.with(getContext()).load(item.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(((ShapedImageView)helper.getView(R.id.iv_item)));
                break;
            // Both the watch info and the preview image go to the same MyWatchCustomView, with the
            // image loaded into the view returned by getWatchFace.
            case 1:
                helper.setGone(R.id.iv_item,true);
                helper.setVisible(R.id.my_watch_view,true);
                helper.setVisible(R.id.btn_edit,true);
                ((MyWatchCustomView)helper.getView(R.id.my_watch_view)).cmd2WatchInfo(item.getK6_data_type_watch_face_info_cmd2());
                helper.getView(R.id.rb_item2).setSelected(item.isSelected());
                Glide.with(getContext()).load(item.getImgPath()).apply(GlideMediaLoader.getRequestOptions()).into(((MyWatchCustomView)helper.getView(R.id.my_watch_view)).getWatchFace());
                break;
        }
    }

    public void setFacetype(int type){
        this.facetype=type;
    }
}
