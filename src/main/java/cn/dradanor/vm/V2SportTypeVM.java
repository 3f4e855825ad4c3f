/*
 * Holds the selected sport type for a sport screen as LiveData, starting with the second entry of
 * the app's sport type list. getSportType maps a numeric type back to its list entry. The status
 * constants and the exercise state getter are exposed for callers, and incoming Bluetooth messages
 * are ignored.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_ExerciseState;

import cn.dradanor.entity.SportType;
import cn.dradanor.utils.AppUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;

import java.util.List;

public class V2SportTypeVM extends BaseBlueToothVM {

    public static final int SPORT_INIT = -1;
    public static final int SPORT_OBTAIN_DEV_STATUS_ING = 1;//获取手表运动状态
    public static final int SPORT_OBTAIN_DEV_STATUS_OK = 2;//手表运动状态

    public static final int SPORT_START = 3;//开始运动
    public static final int SPORT_START_ING = 4;//开始运动中

    public MutableLiveData<SportType> sportType = new MutableLiveData<>();

    public MutableLiveData<Boolean> startSport = new MutableLiveData<>();

    K6_ExerciseState sport;

    public K6_ExerciseState getSport() {
        return sport;
    }

    public V2SportTypeVM(@NonNull Application application) {
        super(application);
        // Needs the list to hold at least two entries. Because postValue is used, the default
        // reaches observers asynchronously.
        sportType.postValue(AppUtils.getAppSportTypeList().get(1));
    }

    /**
     * A linear search by type. An unknown type returns the first list entry rather than null, so
     * callers get a SportType as long as the list is not empty.
     */
    public SportType getSportType(int type){
        List<SportType> res = AppUtils.getAppSportTypeList();
        for (SportType item:res){
            if (item.type == type){
                return item;
            }
        }
        return AppUtils.getAppSportTypeList().get(0);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }

    public void getDevExerciseState(){
    }

    public void startSport(){
    }
}
