/*
 * Activity base that adds itself to the App's Bluetooth data listeners before super.onCreate and
 * removes itself before super.onDestroy. Subclasses override OnDataReceived, which does nothing by
 * default.
 */
package cn.ralravik.baseActivity;

import android.os.Bundle;
import android.os.Message;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

public class BaseBlueActivity extends BaseActivity implements K6BlueHandler.ReceiveBlueDataListener {
    @Override
    public void OnDataReceived(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getInstance().addBlueListen(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeBlueListen(this);
        super.onDestroy();
    }

}
