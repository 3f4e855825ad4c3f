package cn.ralravik.data.sql.db_content_provider;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.manager.HeartDataManager;
import cn.ralravik.data.sql.entity.HeartData;
import cn.ralravik.util.TimeUtil;

/**
 * The store the data managers rest on. Its tables are made on first use; a reading saved
 * with the watch's time in seconds is read back by its day in milliseconds, end exclusive; its
 * values are bound as parameters, so a quote in a user id is data; and a reading the watch sends
 * again replaces the stored one.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentProxyTest {

    @Test
    public void aReadingIsStoredOnceAndReadBackByItsDay() {
        HeartDataManager hearts = DataManagerFactory.getInstance().getHeartDataManager();
        long day = TimeUtil.dayStart(System.currentTimeMillis());
        long eight = day / 1000 + 8 * 3600;
        hearts.saveData(reading("o'neil", eight, 70));
        hearts.saveData(reading("o'neil", eight, 72));
        hearts.saveData(reading("o'neil", day / 1000 + 24 * 3600, 90));
        hearts.saveData(reading("o", eight, 60));

        List<HeartData> read = hearts.getDataList("o'neil", day + "", day + 24 * 3600 * 1000L + "");
        assertEquals(1, read.size());
        assertEquals(72, read.get(0).getHeartNumber());
        assertEquals(eight * 1000, read.get(0).getStartTime());
    }

    private static HeartData reading(String user, long watchSeconds, int bpm) {
        HeartData data = new HeartData();
        data.setUserId(user);
        data.setStartTime(watchSeconds);
        data.setHeartNumber(bpm);
        return data;
    }
}
