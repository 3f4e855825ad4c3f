/*
 * Lists game entries; each row shows the game's background image and its name as the title.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tenmeter.smlibrary.entity.SMGameInfo;

public class ShimiGameAdapter extends CommonAdapter<SMGameInfo> {
    public ShimiGameAdapter() {
        super(R.layout.item_shimi_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, SMGameInfo item) {
        // The background value is passed to Glide as the image source and loaded with rounded
        // corners.
        GlideUtil.loadRoundedImage(getContext(), item.getBackground(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_title, item.getGname());
    }
}
