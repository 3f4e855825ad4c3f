package cn.ralravik.data.manager;

import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_O2;

import cn.ralravik.data.sql.dao.BloodOxygenDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodOxygen;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 血氧数据: stores the watch's blood-oxygen readings (times in seconds) and reads them back.
 */
public class BloodOxygenManager extends BaseDataManager {

    private BloodOxygenDao bloodOxygenDao;

    @Override
    public void initManager() {
        bloodOxygenDao = new BloodOxygenDao();
    }

    @Override
    public boolean saveData(BaseData data) {
        return BloodOxygenDao.save((BloodOxygen) data);
    }

    /** Stores a reading of the watch for the current user. */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_O2 o2) {
        BloodOxygen data = new BloodOxygen();
        data.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
        data.setTime(o2.getTime());
        data.setOvalue(o2.getValue());
        return saveData(data);
    }

    /** {userId, start, end, ...} in seconds, end exclusive; oldest first. */
    @Override
    public List<BloodOxygen> getDataList(String... params) {
        return bloodOxygenDao.getDataList(params[0], params[1], params[2]);
    }

    /** The current user's newest reading, or null. */
    public BloodOxygen getLastTimeData() {
        return bloodOxygenDao.getLatest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }
}
