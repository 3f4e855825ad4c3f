/*
 * Holds one process-wide MutableLiveData for contact-sync entities; as an interface field it is
 * implicitly public, static and final.
 */
package cn.dradanor.mvp.model.modelinterface;

import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

public interface IBasePhoneBookModel {
    public static MutableLiveData<K6_DATA_TYPE_CONTACT_SYNC> contactLiveData = new MutableLiveData<>();
}
