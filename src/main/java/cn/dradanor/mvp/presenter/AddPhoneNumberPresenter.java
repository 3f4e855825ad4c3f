/*
 * Lets a screen pick a phone contact and return it to its caller after a sync result arrives.
 * READ_CONTACTS is checked before the view opens contacts; getContactPhone reads the chosen
 * contact from a cursor, setPhoneData stores it in phoneData, and a success message returns
 * phoneData as the "bean" extra.
 */
package cn.dradanor.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Message;
import android.provider.ContactsContract;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;

import cn.ralravik.util.ToastUtil;
import cn.dradanor.intefaces.OnRequestPermissionsListener;
import cn.dradanor.mvp.view.interfaceview.IAddPhoneNumberView;
import cn.dortafen.sport.R;

import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.Map;

public class AddPhoneNumberPresenter<T extends IAddPhoneNumberView> extends BasePresenter<T> {
    /**
     * Created lazily by setPhoneData and then reused, so it holds the last name and number set; if
     * setPhoneData never ran, the success path returns a null extra.
     */
    public K6_DATA_TYPE_CONTACT_SYNC phoneData ;

    public AddPhoneNumberPresenter(T baseView) {
        super(baseView);
    }

    @Override
    public void OnDataReceived(Message msg) {
        super.OnDataReceived(msg);
        switch (msg.what) {
            // contact sync result
            case -1644334917:
                // Only an arg1 of 1 counts as success and closes the screen with RESULT_OK; any
                // other value shows the failure toast and keeps the screen open.
                if(msg.arg1==1){
                    Intent intent =new Intent();

                    intent.putExtra("bean",phoneData);
                    viewRef.get().getSelfActivity().setResult(Activity.RESULT_OK,intent);
                    viewRef.get().getSelfActivity().finish();
                    ToastUtil.show(R.string.add_contacts_succeed);
                }
                else {
                    ToastUtil.show(R.string.add_contacts_failed);
                }

                break;
        }
    }


    @Override
    protected void initPermissions() {
        super.initPermissions();
        // Replaces the base array, so permission checks in this presenter cover READ_CONTACTS
        // alone.
        permissions = new String[]{Manifest.permission.READ_CONTACTS};
    }

    /**
     * Returns true at once when the permission is held; otherwise it starts a request and returns
     * false, and a later full grant calls the view's openContact while a denial does nothing.
     */
    public boolean checkReadContactsPermission() {
        if (XXPermissions.isHasPermission(viewRef.get().getSelfContext(), permissions)) {
            return true;
        }
        requestPermissionsWithCallback(permissions, contactPermissionListener);
        return false;
    }

    OnRequestPermissionsListener contactPermissionListener = new OnRequestPermissionsListener() {
        @Override
        public void permissionGranted() {
            viewRef.get().openContact();
        }

        @Override
        public void permissionDenied() {

        }
    };

    /**
     * Reads only the cursor's first row and yields a one-entry map of name to number, or an empty
     * map when the cursor is empty or HAS_PHONE_NUMBER is not the text "1".
     */
    public Map<String, String> getContactPhone(Context context, Cursor cursor){
        Map<String ,String> map =new HashMap<>();
        String name;
        String phoneNo ="";
        String hasPhoneNumber;    //判断是否有手机号
        String contactId;         //获取联系人ID
        boolean flag;            //接收是否有手机号

        if (cursor.moveToFirst()) {
            //获取address_book数据库中 联系人的名字
            name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //是否有手机号
            hasPhoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
            //获取contactid
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            flag = Boolean.parseBoolean((hasPhoneNumber.equalsIgnoreCase("1")) ? "true" : "false");
            if (flag) {
                //组装数据
                Cursor phonesCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                        null, null);

                // Each row overwrites phoneNo, so a contact with three numbers keeps only the
                // third; with no rows the name maps to an empty string.
                while (phonesCursor.moveToNext()) {
                    //获取address_book数据库中 联系人的电话
                    phoneNo = phonesCursor.getString(phonesCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                map.put(name,phoneNo);
                phonesCursor.close();
            }
        }
        return map;
    }
    public  void setPhoneData(String phoneName,String phoneNmuber){

        if(phoneData==null){
            phoneData  =new K6_DATA_TYPE_CONTACT_SYNC();
        }
        phoneData.setPhoneName(phoneName);
        phoneData.setPhoneNumber(phoneNmuber);
    }
}
