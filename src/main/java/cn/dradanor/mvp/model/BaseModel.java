package cn.dradanor.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the MVP models: an application-scoped view model whose server calls run on the io
 * scheduler and answer on the main thread.
 */
public class BaseModel extends AndroidViewModel {

    public BaseModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Moves the request to the io scheduler and its results to the Android main thread. Raw, so
     * replies declared as a raw BaseEntity can be observed with a typed observer.
     */
    public ObservableTransformer setThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
