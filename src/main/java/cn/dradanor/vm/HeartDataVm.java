/*
 * Extends BaseBlueToothVM with an OnDataReceived override that does nothing with each message it
 * receives, and adds no state of its own.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import cn.dradanor.vm.base.BaseBlueToothVM;

public class HeartDataVm extends BaseBlueToothVM {
    public HeartDataVm(@NonNull Application application) {
        super(application);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

}
