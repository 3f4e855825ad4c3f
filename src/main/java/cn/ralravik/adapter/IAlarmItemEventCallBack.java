package cn.ralravik.adapter;

import ce.com.cenewbluesdk.entity.k6.K6_SendAlarmInfoStruct;

/**
 * What the alarm list tells its screen: an alarm was tapped (to edit it), deleted, or switched on
 * or off.
 */
public interface IAlarmItemEventCallBack {

    void alarmItemOnClick(int position, K6_SendAlarmInfoStruct item, Boolean isEdit);

    void alarmItemDeleteOnClick();

    void alarmItemOnSwithButonChanged();
}
