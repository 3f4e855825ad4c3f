/*
 * Runnable that asks the sport, sleep and GPS data managers from the shared factory to check their
 * data against the server, checking the GPS manager twice, with arguments 3 and 4.
 */
package cn.dradanor.mvp.presenter;

import cn.ralravik.data.manager.DataManagerFactory;

/**
 * 校验数据
 */
class LoginDataCheckTask implements Runnable {
    @Override
    public void run() {
        DataManagerFactory.getInstance().getDevSportDataManager().checkServerData();
        DataManagerFactory.getInstance().getSleepDataManager().checkServerData();
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(3);
        DataManagerFactory.getInstance().getGpsDataManager().checkServerData(4);
    }
}
