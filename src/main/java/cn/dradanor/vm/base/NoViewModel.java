/*
 * AndroidViewModel subclass with no state or behavior beyond the required constructor.
 */
package cn.dradanor.vm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class NoViewModel extends AndroidViewModel {
    public NoViewModel(@NonNull Application application) {
        super(application);
    }
}
