/*
 * Android view model with no state or behaviour beyond holding the Application its constructor
 * receives.
 */
package cn.dradanor.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class DemoVM extends AndroidViewModel {
    public DemoVM(@NonNull Application application) {
        super(application);
    }

}
