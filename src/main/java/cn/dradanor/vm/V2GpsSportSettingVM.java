/*
 * An AndroidViewModel that holds no state of its own and only passes the Application to its
 * parent.
 */
package cn.dradanor.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class V2GpsSportSettingVM extends AndroidViewModel {
    public V2GpsSportSettingVM(@NonNull Application application) {
        super(application);
    }
}
