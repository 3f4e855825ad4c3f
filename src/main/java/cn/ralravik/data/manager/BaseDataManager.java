package cn.ralravik.data.manager;

import java.util.List;

import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.util.HTTPConstant;
import cn.ralravik.util.TimeUtil;

/**
 * Common shape of the data managers that DataManagerFactory hands out: each keeps one kind of the
 * watch's data in the SQLite store (through its DAO) and, where the server keeps a copy, syncs it
 * with the record service at baseUrl. The factory calls initManager once before handing a manager
 * out.
 */
public abstract class BaseDataManager {

    /** The server's record service. */
    protected String baseUrl = HTTPConstant.RECORDURL;

    /** Ten minutes, the step of the heart-rate charts. */
    private static final long MOMENT = 10 * 60 * 1000L;

    /**
     * The start of the ten-minute slot of the day that time falls in, e.g. 08:37:12 gives 08:30:00,
     * so readings line up with the charts' slots.
     */
    public static long getMonmentTime(long time) {
        long dayStart = TimeUtil.dayStart(time);
        return dayStart + (time - dayStart) / MOMENT * MOMENT;
    }

    public abstract void initManager();

    public abstract boolean saveData(BaseData data);

    /** Saves each item; true when all were stored. */
    public boolean saveData(List<? extends BaseData> data) {
        boolean ok = true;
        for (BaseData item : data) {
            ok &= saveData(item);
        }
        return ok;
    }

    /** Rows of the user between two times: {userId, start, end, ...}. */
    public abstract List<? extends BaseData> getDataList(String... params);

    /** Rows of the user between params[0] and params[1]. */
    public List<? extends BaseData> getDataList(String userId, String customerId, long... params) {
        return getDataList(userId, params[0] + "", params[1] + "", customerId);
    }

    /** One row by key; kinds without such a lookup give null. */
    public BaseData getData(Class clazz, String... params) {
        return null;
    }

    /** Sends stored rows to the server; kinds the server keeps no copy of have nothing to send. */
    public void uploadData(String... params) {
    }

    /** Fetches the user's rows from the server; kinds the server keeps no copy of have nothing to fetch. */
    public void downLoadData(String... params) {
    }
}
