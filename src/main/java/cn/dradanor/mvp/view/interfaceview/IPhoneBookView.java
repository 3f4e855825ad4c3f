/*
 * View contract for a phone-book list; its caller removes an item or adds contacts from a
 * contact-sync record.
 */
package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

public interface IPhoneBookView extends IBaseView {
    /**
     * 删除item
     */
    void removeItem();

    /**
     * 添加联系人
     */
    void addContacts(K6_DATA_TYPE_CONTACT_SYNC sync);
}
