package cn.ralravik.data.manager;

import java.util.List;

import cn.ralravik.data.sql.dao.GpsStepInfoPointDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.GpsStepInfoPoint;

/**
 * GPS 运动步频步幅与配速点: stores the step and pace samples of a finished GPS workout and reads a
 * workout's samples back by its time span.
 */
public class GpsStepInfoPointManager extends BaseDataManager {

    private GpsStepInfoPointDao gpsStepInfoPointDao;

    @Override
    public void initManager() {
        gpsStepInfoPointDao = new GpsStepInfoPointDao();
    }

    @Override
    public boolean saveData(BaseData data) {
        return GpsStepInfoPointDao.insertList(java.util.Collections.singletonList((GpsStepInfoPoint) data)) == 1;
    }

    /** A workout's samples in one insert. */
    @Override
    public boolean saveData(List<? extends BaseData> data) {
        return GpsStepInfoPointDao.insertList((List<GpsStepInfoPoint>) data) == data.size();
    }

    /** {userId, start, end} in ms, end exclusive; in time order. */
    @Override
    public List<GpsStepInfoPoint> getDataList(String... params) {
        return gpsStepInfoPointDao.getDataList(params[0], params[1], params[2]);
    }
}
