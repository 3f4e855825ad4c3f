/*
 * Syncs sleep records between a server and the local database. downLoadData and uploadData post
 * JSON through HttpUtils to endpoints under baseUrl. They forward every reply to a handler on the
 * sleephttphandler thread, tagged 1108584530 for downloads and -243562165 for uploads. That
 * handler parses successful replies into SleepData lists and queues them for the execute sql
 * thread through saveData(List); after a download it also records the server's last update day as
 * a DataUpdateStatus. initManager must run before requests, queries or list saves, since it
 * creates both handler threads and the DAO instances.
 */
package cn.ralravik.data.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.ralravik.data.sql.dao.DataUpdateStatusDao;
import cn.ralravik.data.sql.dao.SleepDataDao;
import cn.ralravik.data.sql.dao.SleepSourceDataDao;
import cn.ralravik.data.sql.entity.BaseData;
import cn.ralravik.data.sql.entity.DataUpdateStatus;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.data.sql.entity.SleepSourceData;
import cn.ralravik.util.HttpUtils;
import cn.ralravik.util.L;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.StringResponseCallback;
import cn.ralravik.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SleepDataManager extends BaseDataManager
{
    private OkHttpClient client;
    private Handler httphandler;
    private Handler sqlhandler;
    private HandlerThread sqlhandlerThread;
    private SleepDataDao sleepDataDao;
    private DataUpdateStatusDao statusDao;
    private SleepSourceDataDao sleepSourceDataDao;
    private Timer timer;
    private TimerTask task;
    /**
     * Page-size limit after a download: with 100 or more rows and a last update day other than
     * today, checkServerData is called; with 99 rows it is not.
     */
    int dataCountThreshold =100;


    @Override
    public void downLoadData(String... params) {
        JSONObject post = new JSONObject();
        try {
            post.put("userId", params[0]);
            post.put("sleepDay", params[1]);
            post.put("num", params[2]);
        } catch (JSONException e) {
        }
        HttpUtils.postGsonFromUrl(baseUrl + "getSleepData.do", post, new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JSONObject result = new JSONObject();
                try {
                    result.put("code", "100");
                    result.put("error", "local exception");
                } catch (JSONException e2) {
                }
                Message msg = new Message();
                msg.what = 1108584530;
                msg.obj = result.toString();
                httphandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                msg.what = 1108584530;
                msg.obj = response;
                httphandler.sendMessage(msg);
            }
        });
    }

    @Override
    public BaseData getData(Class clazz, String... params) {
        if (clazz == DataUpdateStatus.class) {
            return statusDao.getDataUpdateStatus(params[1], params[0]);
        } else if (clazz == SleepData.class) {
            return SleepDataDao.getSleepData(Long.parseLong(params[1]), params[0], params[2]);
        } else {
            return null;
        }
    }

    @Override
    public List<SleepData> getDataList(String... params) {
        // Needs four strings, passed to the DAO in the given order.
        List<SleepData> data = sleepDataDao.getDataList(params[0], params[1], params[2], params[3]);
        return data;
    }

    /**
     * Saves synchronously on the caller's thread through saveData(BaseData).
     */
    public void handleBlueSleepData(SleepData data)
    {
        saveData(data);
    }


    @Override
    public void initManager()
    {
        client = new OkHttpClient.Builder()
                .connectTimeout(10,TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();
        HandlerThread httpthread = new HandlerThread("sleephttphandler");
        httpthread.start();
        // 开启一个新线程来处理网络任务
        httphandler = new Handler(httpthread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // msg.obj is always a String here. Replies whose code is not "0", including the
                // local error objects, pass through without effect.
                String data = (String) msg.obj;
                try
                {
                    JSONObject jsonobj = new JSONObject(data);
                    String code = jsonobj.getString("code");
                    if (code.equals("0"))
                    {
                        JSONObject jo = (JSONObject) jsonobj.get("result");
                        // result.data holds a JSON array encoded as a string, hence getString
                        // followed by new JSONArray. A missing field throws JSONException, which
                        // is only logged.
                        JSONArray ja = new JSONArray(jo.getString("data"));
                        List<SleepData> datas = new ArrayList<>();
                        if (ja.length() > 0)
                        {
                            int length = ja.length();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jsonObject = ja.getJSONObject(i);
                                SleepData curData = new SleepData();
                                // Each element needs all nine fields. userId and sleepDetail
                                // accept any JSON value via toString; the rest must convert to
                                // long or int.
                                curData.setUserId(jsonObject.get("userId").toString());
                                curData.setStartTime(jsonObject.getLong("startTime"));
                                curData.setEndTime(jsonObject.getLong("endTime"));
                                curData.setSleepDay(jsonObject.getLong("sleepDay"));
                                curData.setSleepTime(jsonObject.getInt("sleepTime"));
                                curData.setLightTime(jsonObject.getInt("lightTime"));
                                curData.setDeepTime(jsonObject.getInt("deepTime"));
                                curData.setSleepDetail(jsonObject.get("sleepDetail").toString());
                                curData.setUploadTime(jsonObject.getLong("uploadTime"));
                                datas.add(curData);
                            }
                            // Rows are written later on the execute sql thread. An empty array
                            // saves nothing, but the status step below still runs.
                            saveData(datas);
                        }
                        switch (msg.what)
                        {
                            // Upload replies with code "0" have already had their rows queued
                            // above and get no status row.
                            case -243562165:

                                break;
                            case 1108584530:
                                // 将服务器给的最近数据更新时间，保存到本地
                                DataUpdateStatus status = new DataUpdateStatus();
                                // The status row is written synchronously through statusDao,
                                // unlike the queued rows; updateDay keeps the server's value as a
                                // string.
                                status.setType(2);
                                status.setUpdateDay(jo.getString("lastUpdateDay"));
                                status.setUserId(SharedPreferenceUtils.getInstance().getUserId() + "");
                                saveData(status);
                                // 云端最近更新日不是今天时，可能还有未同步的数据
                                if (jo.getLong("lastUpdateDay")/1000 != TimeUtil.getNowLongDayStart()/1000) {
                                    // 本次返回的条数达到上限时，继续检查服务器数据
                                    if (ja.length() >= dataCountThreshold) {
                                        // Both times are divided by 1000 before comparing, so
                                        // milliseconds are dropped: 86400500 and 86400000 both
                                        // give 86400 and count as the same day.
                                        checkServerData();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (JSONException e)
                {
                    // Ends handling of this message. Rows queued before the error are still saved.
                    L.e("rd95", "DevSportDataManager handleMessage: JSONEXception");
                }
            }
        };



        sleepDataDao = new SleepDataDao();
        statusDao = new DataUpdateStatusDao();
        sleepSourceDataDao = new SleepSourceDataDao();
        sqlhandlerThread = new HandlerThread("execute sql");
        sqlhandlerThread.start();
        sqlhandler = new Handler(sqlhandlerThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // Every element that is not exactly SleepData is cast to SleepSourceData, so a
                // list may hold only these two types; anything else throws ClassCastException on
                // this thread.
                List<BaseData> curData = (List<BaseData>) msg.obj;

                for (BaseData dd : curData)
                {
                    if (dd.getClass() == SleepData.class)
                    {
                        SleepDataDao.save((SleepData) dd);
                    }
                    else
                    {
                        SleepSourceDataDao.save((SleepSourceData) dd);
                    }
                }

            }
        };
    }

    @Override
    public boolean saveData(BaseData data) {
        // Dispatches on the exact runtime class, so subclasses are not matched and return false
        // like any other type.
        if (data.getClass() == SleepData.class) {
            return SleepDataDao.save((SleepData) data);
        } else if (data.getClass() == DataUpdateStatus.class) {
            return statusDao.save((DataUpdateStatus) data);
        } else if (data.getClass() == SleepSourceData.class) {
            return SleepSourceDataDao.save((SleepSourceData) data);
        } else {
            return false;
        }
    }

    @Override
    public List<SleepData> getDataList(String userId, String customerId, long... params) {
        // Needs two longs. They are converted to strings and passed between userId and customerId,
        // so this runs the same DAO query as getDataList(String...) with (userId, params[0],
        // params[1], customerId).
        List<SleepData> data = sleepDataDao.getDataList(userId, params[0] + "", params[1] + "", customerId);
        return data;
    }

    @Override
    public void uploadData(String... params) {
        JSONObject post = new JSONObject();
        try {
            // Sends params[0] unchanged as the data field. Both callbacks use the upload tag, so
            // these replies skip the status update in httphandler.
            post.put("data", params[0]);
        } catch (JSONException e) {
        }
        HttpUtils.postGsonFromUrl(baseUrl + "uploadSleepData.do", post, new StringResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                JSONObject result = new JSONObject();
                try {
                    result.put("code", "100");
                    result.put("error", "local exception");
                } catch (JSONException e2) {
                }
                Message msg = new Message();
                msg.what = -243562165;
                msg.obj = result.toString();
                httphandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response, int id) {
                Message msg = new Message();
                msg.what = -243562165;
                msg.obj = response;
                httphandler.sendMessage(msg);
            }
        });
    }

    @Override
    public boolean saveData(List<? extends BaseData> Data)
    {
        // Queues the list on the execute sql thread and returns false at once, before any row is
        // written; sqlhandler exists only after initManager.
        Message message = new Message();
        message.obj = Data;
        sqlhandler.sendMessage(message);
        return false;
    }

        public void checkDataToUpload() {

        }

        public void checkServerData() {

        }
}
