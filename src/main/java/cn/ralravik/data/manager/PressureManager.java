/*
 * Turns real-time pressure readings from the device SDK into PressureDB rows, and stores and
 * queries them through PressureDao. initManager must run first. It creates the DAO instance that
 * getDataList uses and the "execute sql" thread whose handler writes lists passed to
 * saveData(List). Single records are written on the caller's thread.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_PRESSURE;

import cn.ralravik.data.sql.dao.PressureDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.UriSharedPreferenceUtils;

import java.util.List;

public class PressureManager extends BaseDataManager
{
    /**
     * Only getDataList uses this instance; saves go through PressureDao's static methods.
     */
    PressureDao pressureDao;
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;

    protected PressureManager()
    {

    }

    @Override
    public void uploadData(String... params)
    {

    }

    @Override
    public void downLoadData(String... params)
    {

    }

    @Override
    public BaseData getData(Class clazz, String... params)
    {
        return null;
    }

    @Override
    public List<PressureDB> getDataList(String... params)
    {
        // Expects at least four strings, passed in order; fewer throw
        // ArrayIndexOutOfBoundsException.
        return pressureDao.getDataList(params[0],params[1],params[2],params[3]);
    }

    @Override
    public List<? extends BaseData> getDataList(String userId, String customerId, long... params)
    {
        return null;
    }

    public PressureDB getLastTimeData()
    {
        return PressureDao.getPressureLatest(SharedPreferenceUtils.getInstance().getUserId() + "");
    }

    /**
     * Returns false without saving for a null reading or time 0. Otherwise it stamps the current
     * user, device address and customer id and saves synchronously.
     */
    public boolean handleBlueData(K6_DATA_TYPE_REAL_PRESSURE pressure)
    {
        if (pressure == null) {
            return false;
        }
        if (pressure.getTime() == 0) {
            return false;
        }
        String mUserId = SharedPreferenceUtils.getInstance().getUserId() + "";
        PressureDB pressureDB = new PressureDB();
        pressureDB.setUserId(mUserId);
        pressureDB.setDevMac(SharedPreferenceUtils.getInstance().getBlueAddress());
        pressureDB.setDevId(UriSharedPreferenceUtils.getCustomerId());

        pressureDB.setPressureValue(pressure.getPressureValue());
        // Device time is in seconds; multiplying by 1000L keeps long arithmetic and gives
        // milliseconds, e.g. 90 becomes 90000.
        pressureDB.setUpdateTime(pressure.getTime() * 1000L);
        pressureDB.setCreateTime(System.currentTimeMillis());
        saveData(pressureDB);
        return true;
    }

    @Override
    public void initManager()
    {
        pressureDao = new PressureDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Runs on the execute sql thread; elements whose exact class is not PressureDB are
                // skipped.
                List<BaseData> curData = (List<BaseData>) msg.obj;

                for (BaseData dd : curData)
                {
                    if (dd.getClass() == PressureDB.class)
                    {
                        PressureDao.save((PressureDB) dd);
                    }
                }
            }
        };
    }

    @Override
    public boolean saveData(BaseData data)
    {
        // Casts without checking, so any BaseData other than PressureDB throws ClassCastException.
        return PressureDao.save((PressureDB) data);
    }

    @Override
    public boolean saveData(List<? extends BaseData> Data)
    {
        // Returns false before anything is written; the list itself is read later on the
        // background thread.
        Message message = new Message();
        message.obj = Data;
        sqlhandler.sendMessage(message);
        return false;
    }
}
