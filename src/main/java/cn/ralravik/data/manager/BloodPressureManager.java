package cn.ralravik.data.manager;

import java.util.List;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_BP;

import cn.ralravik.data.sql.dao.BloodPressureDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.BloodPressure;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 血压数据: stores the watch's blood-pressure readings (times in seconds) and reads them back.
 */
public class BloodPressureManager extends BaseDataManager {

    private BloodPressureDao bloodPressureDao;

    @Override
    public void initManager() {
        bloodPressureDao = new BloodPressureDao();
    }

    @Override
    public boolean saveData(BaseData data) {
        return BloodPressureDao.save((BloodPressure) data);
    }

    /** Stores a reading of the watch for the current user. */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_BP bp) {
        BloodPressure data = new BloodPressure();
        data.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
        data.setDevId(SharedPreferenceUtils.getInstance().getBlueAddress());
        data.setTime(bp.getTime());
        data.setSystolicPressure(bp.getSystolicPressure());
        data.setDiastolicPressure(bp.getDiastolicPressure());
        return saveData(data);
    }

    /** {userId, start, end, ...} in seconds, end exclusive; oldest first. */
    @Override
    public List<BloodPressure> getDataList(String... params) {
        return bloodPressureDao.getDataList(params[0], params[1], params[2]);
    }

    /** The current user's newest reading, or null. */
    public BloodPressure getLastTimeData() {
        return bloodPressureDao.getLatest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }
}
