/*
 * Lists the watch's QR code entries. Each row shows the entry's name as its title and an icon
 * chosen from the entry's type code.
 */
package cn.dradanor.mvp.view.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_QR_CODE_INFO;

import cn.ralravik.view.MyItemView;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class QRCodeAdapter extends CommonAdapter<K6_DATA_TYPE_QR_CODE_INFO> {

    public QRCodeAdapter() {
        super(R.layout.item_qrcode);
    }


    /**
     * Every branch casts R.id.item_qrcode to MyItemView, so the row layout must declare that view
     * type or binding throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, K6_DATA_TYPE_QR_CODE_INFO item) {
        ((MyItemView) helper.getView(R.id.item_qrcode)).setTitle(item.getQrName());
        // Types 1 to 14 each map to a specific app icon, and type 15 maps to a generic other icon.
        // Any other value sets no icon, so a recycled row keeps the icon it showed before. A new
        // type needs both a branch here and a matching mipmap resource.
        if (item.getQrType() == 1) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_weixin);
        } else if (item.getQrType() == 2) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_qq);
        } else if (item.getQrType() == 3) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_alipay);
        } else if (item.getQrType() == 4) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_whatsapp);
        } else if (item.getQrType() == 5) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_twitter);
        } else if (item.getQrType() == 6) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_linkedin);
        } else if (item.getQrType() == 7) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_instagram);
        } else if (item.getQrType() == 8) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_facebook);
        } else if (item.getQrType() == 9) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_weibo);
        } else if (item.getQrType() == 10) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_line);
        } else if (item.getQrType() == 11) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_tim);
        } else if (item.getQrType() == 12) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_snapchat);
        } else if (item.getQrType() == 13) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_viber);
        } else if (item.getQrType() == 14) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_paypal);
        } else if (item.getQrType() == 15) {
            ((MyItemView) helper.getView(R.id.item_qrcode)).setIcon(R.mipmap.icon_other);
        }
    }
}
