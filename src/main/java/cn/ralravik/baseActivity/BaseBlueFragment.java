/*
 * Fragment counterpart of BaseBlueActivity: it adds itself to the App's Bluetooth listeners in
 * onCreate, after super, and removes itself in onDestroy, before super. OnDataReceived is an empty
 * default for subclasses to override.
 */
package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.os.Message;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

public class BaseBlueFragment extends BaseFragment implements K6BlueHandler.ReceiveBlueDataListener {
    @Override
    public void OnDataReceived(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addBlueListen(this);
    }

    @Override
    public void onDestroy() {
        App.getInstance().removeBlueListen(this);

        super.onDestroy();
    }
}
