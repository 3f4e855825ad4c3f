/*
 * Bare AndroidViewModel subclass that only passes the application to its superclass.
 */
package cn.dradanor.vm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseVM extends AndroidViewModel {
    public BaseVM(@NonNull Application application) {
        super(application);
    }
}
