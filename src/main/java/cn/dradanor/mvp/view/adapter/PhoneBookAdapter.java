/*
 * Lists contacts synced with the watch; each row shows a one-based index, the contact name and the
 * phone number.
 */
package cn.dradanor.mvp.view.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @describe:联系人
 **/

public class PhoneBookAdapter extends CommonAdapter<K6_DATA_TYPE_CONTACT_SYNC> {

    public PhoneBookAdapter() {
        super(R.layout.adapter_phonebook);
    }

    @Override
    protected void convert(BaseViewHolder helper, K6_DATA_TYPE_CONTACT_SYNC item) {
        // Adapter positions start at zero, so the first row reads "1".
        helper.setText(R.id.tv_index, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.getPhoneName());
        helper.setText(R.id.tv_phone_number, item.getPhoneNumber());
    }
}
