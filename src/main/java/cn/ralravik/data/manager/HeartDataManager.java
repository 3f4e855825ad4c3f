package cn.ralravik.data.manager;

import java.util.ArrayList;
import java.util.List;

import cn.ralravik.data.sql.dao.HeartDataDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.data.sql.entity.HeartDayData;
import cn.ralravik.util.TimeUtil;

/**
 * 心率数据: stores the heart-rate readings the watch sends and reads them back for the heart-rate
 * screens, as single readings or as one summary per day.
 */
public class HeartDataManager extends BaseDataManager {

    private HeartDataDao heartDataDao;

    @Override
    public void initManager() {
        heartDataDao = new HeartDataDao();
    }

    @Override
    public boolean saveData(BaseData data) {
        return HeartDataDao.save((HeartData) data);
    }

    /**
     * Stores a reading from the watch; count is how many the watch sent at once (the callers hand
     * them in one by one).
     */
    public boolean handleBlueHeartData(HeartData data, int count) {
        return saveData(data);
    }

    /**
     * {userId, start, end, ...} with times in ms, end exclusive; oldest first.
     */
    @Override
    public List<HeartData> getDataList(String... params) {
        return heartDataDao.getDataList(params[0], params[1], params[2]);
    }

    /** The user's newest reading, or null. */
    public HeartData getLastData(String userId, String mac) {
        return heartDataDao.getLastData(userId);
    }

    /**
     * One summary per day that has readings, for {userId, start, end, ...}: how many readings, their
     * average and their maximum.
     */
    public List<HeartDayData> getDayDataList(String[] params) {
        List<HeartDayData> days = new ArrayList<>();
        long day = -1;
        int count = 0;
        int sum = 0;
        int max = 0;
        for (HeartData data : getDataList(params)) {
            long dayStart = TimeUtil.dayStart(data.getStartTime());
            if (dayStart != day) {
                if (count > 0) {
                    days.add(new HeartDayData(day, count, sum / count, max));
                }
                day = dayStart;
                count = 0;
                sum = 0;
                max = 0;
            }
            count++;
            sum += data.getHeartNumber();
            max = Math.max(max, data.getHeartNumber());
        }
        if (count > 0) {
            days.add(new HeartDayData(day, count, sum / count, max));
        }
        return days;
    }
}
