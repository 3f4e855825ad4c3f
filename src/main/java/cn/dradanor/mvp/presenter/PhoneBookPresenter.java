/*
 * Syncs the phone-book contact list from the watch one entry at a time. OnDataReceived posts each
 * received contact into a LiveData shared across the app, and an observer tied to the view's
 * activity lifecycle adds it to the view and asks the device for the next position. When a reply
 * carries position 0 or less, null is posted and isSync becomes true, which ends the loop. A
 * second message code removes a deleted entry from the view.
 */
package cn.dradanor.mvp.presenter;

import android.os.Message;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.ralravik.App;
import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.mvp.model.PhoneBookModel;
import cn.dradanor.mvp.model.modelinterface.IBasePhoneBookModel;
import cn.dradanor.mvp.view.interfaceview.IPhoneBookView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

public class PhoneBookPresenter<T extends IPhoneBookView> extends BasePresenter<T> {

    private IBasePhoneBookModel phoneBookModel;
    /**
     * Becomes true once the final reply arrives; nothing here sets it back to false.
     */
    public boolean isSync;

    public PhoneBookPresenter(T baseView) {
        super(baseView);

        phoneBookModel = new ViewModelProvider(
                viewRef.get().getSelfActivity(),
                new ViewModelProvider.AndroidViewModelFactory(App.getInstance()))
                .get(PhoneBookModel.class);

        // Must run after the model is created, because the observer is registered once, in the
        // constructor, for the activity's lifetime.
        subscriptionContacts();
    }


    private void subscriptionContacts() {

        IBasePhoneBookModel.contactLiveData.observe(viewRef.get().getSelfActivity(), new Observer<K6_DATA_TYPE_CONTACT_SYNC>() {
            @Override
            public void onChanged(K6_DATA_TYPE_CONTACT_SYNC contact) {

                // Null or a non-positive position marks the end of the sync, so no further request
                // goes out.
                if (contact == null || contact.getPosition() <= 0) {
                    isSync = true;
                } else {
                    viewRef.get().addContacts(contact);
                    // The position of the contact just received is sent back, which makes the
                    // device return the next entry.
                    K6BlueTools.sendContactsSync(contact.getPosition());

                }

            }
        });

    }


    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);

        switch (msg.what){
            case -685888193:
                // The contact arrives as a Serializable under the "data" key of the message
                // bundle.
                K6_DATA_TYPE_CONTACT_SYNC contactSync = (K6_DATA_TYPE_CONTACT_SYNC) msg.getData().getSerializable("data");

                //要排除最后一次同步那次
                if (contactSync.getPosition() > 0){
                    // postValue hands the value to the main thread, where the observer above runs.
                    IBasePhoneBookModel.contactLiveData.postValue(contactSync);
                }else{
                    IBasePhoneBookModel.contactLiveData.postValue(null);
                }

                break;

            case 2102584113:
                // Only arg1 of 1 removes the list item; any other value is ignored without a
                // message.
                if(msg.arg1 == 1){
                    viewRef.get().removeItem();
                    ToastUtil.show(WordUtil.getString(R.string.deletion_succeeded));
                }

                break;
        }



    }

}
