package cn.ralravik.data.manager;

import java.util.ArrayList;
import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_Sport;

import cn.ralravik.data.sql.dao.DevSportDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DevDaySport;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;

/**
 * 计步数据: stores the watch's step records, each the day's totals so far at its time, and reads
 * them back as records or as one total per day (the day's last record).
 */
public class DevSportDataManager extends BaseDataManager {

    private DevSportDao devSportDao;

    @Override
    public void initManager() {
        devSportDao = new DevSportDao();
    }

    @Override
    public boolean saveData(BaseData data) {
        return DevSportDao.save((DevSport) data);
    }

    /** Stores a record of the watch (its time in seconds) for the current user. */
    public boolean handleBlueDevSport(K6_Sport sport) {
        DevSport data = new DevSport();
        data.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
        data.setStartSecs(sport.getTime() * 1000L);
        data.setWalkSteps(sport.getWalkSteps());
        data.setDistance(sport.getDistance());
        data.setCalories(sport.getCalories());
        data.setDuration(sport.getDuration());
        return saveData(data);
    }

    /** {userId, start, end, ...} in ms, end exclusive; oldest first. */
    @Override
    public List<DevSport> getDataList(String... params) {
        return devSportDao.getDataList(params[0], Long.parseLong(params[1]), Long.parseLong(params[2]));
    }

    /** The records between start (inclusive) and end (exclusive), oldest first. */
    public List<DevSport> getDayDetailList(String userId, long start, long end, String mac) {
        return devSportDao.getDataList(userId, start, end);
    }

    /** Each day's totals between start and end (inclusive), for the days that have records. */
    public List<DevDaySport> getDayDataList(String userId, long start, long end, String mac) {
        List<DevDaySport> days = new ArrayList<>();
        List<DevSport> records = devSportDao.getDataList(userId, TimeUtil.dayStart(start), TimeUtil.dayStart(end) + 24 * 3600 * 1000L);
        for (int i = 0; i < records.size(); i++) {
            long day = TimeUtil.dayStart(records.get(i).getStartSecs());
            boolean lastOfDay = i == records.size() - 1 || TimeUtil.dayStart(records.get(i + 1).getStartSecs()) != day;
            if (lastOfDay) {
                days.add(new DevDaySport(day, records.get(i)));
            }
        }
        return days;
    }

    /**
     * 检查服务器数据: as for sleep (SleepDataManager.checkServerData), the server's copy of the steps
     * is not fetched after login; the watch's records are the source.
     */
    public void checkServerData() {
    }
}
