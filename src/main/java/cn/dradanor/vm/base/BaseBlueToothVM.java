/*
 * Base for view models that receive Bluetooth data callbacks. The constructor registers each
 * instance with the application singleton, and subclasses implement OnDataReceived.
 */
package cn.dradanor.vm.base;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cn.ralravik.App;
import cn.ralravik.K6BlueHandler;

/**
 * 需要监听蓝牙通知的ViewModel,释放会主动移除
 */
public abstract class BaseBlueToothVM extends AndroidViewModel implements K6BlueHandler.ReceiveBlueDataListener {
    public BaseBlueToothVM(@NonNull Application application) {
        super(application);
        Log.e("rd95","BaseBlueToothVM");
        App.getInstance().addBlueListen(this);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.e("rd95","onCleared");
        // Pairs with addBlueListen in the constructor, removing the same instance.
        App.getInstance().removeBlueListen(this);
    }
}
