package cn.ralravik.data.manager;

import java.util.List;

import cn.ralravik.data.sql.dao.DevMixSportDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.data.sql.entity.GpsPoint;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 运动记录与轨迹: stores the workouts (the watch's and the phone's GPS ones, DevMixSport) and the GPS
 * track points, through DevMixSportDao.
 */
public class GpsDataManager extends BaseDataManager {

    private DevMixSportDao devMixSportDao;

    @Override
    public void initManager() {
        devMixSportDao = new DevMixSportDao();
    }

    /** A workout or a track point. */
    @Override
    public boolean saveData(BaseData data) {
        if (data instanceof GpsPoint) {
            return DevMixSportDao.save((GpsPoint) data);
        }
        return DevMixSportDao.save((DevMixSport) data);
    }

    /** A whole track in one insert; other rows one by one. */
    @Override
    public boolean saveData(List<? extends BaseData> data) {
        if (!data.isEmpty() && data.get(0) instanceof GpsPoint) {
            return DevMixSportDao.insertList((List<GpsPoint>) data) == data.size();
        }
        return super.saveData(data);
    }

    /** Stores a workout the watch recorded. */
    public boolean handleBlueMixData(DevMixSport devMixSport) {
        return saveData(devMixSport);
    }

    /** The workouts starting from start (inclusive) to end (exclusive), {userId, start, end, mac}; newest first. */
    @Override
    public List<DevMixSport> getDataList(String... params) {
        return devMixSportDao.getMixSports(params[1], params[2], params[0], params[3]);
    }

    /** The workouts of the user starting between params[0] and params[1], newest first. */
    @Override
    public List<DevMixSport> getDataList(String userId, String mac, long... params) {
        return getDataList(userId, params[0] + "", params[1] + "", mac);
    }

    /** The current user's newest workout of at least a minute (see DevMixSportDao). */
    public DevMixSport getLastestMixSport() {
        return devMixSportDao.getDevMixSportLastest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }

    /** Deletes the user's workout with that start and end; returns how many rows went. */
    public int deleteToday(String userId, String startTime, String endTime) {
        return DevMixSportDao.deleteRecord(userId, startTime, endTime);
    }

    /**
     * 检查服务器数据 for one sport type: as for sleep (SleepDataManager.checkServerData), the
     * server's copy is not fetched after login.
     */
    public void checkServerData(int sportType) {
    }
}
