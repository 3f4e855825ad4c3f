/*
 * Parses each type-118 packet into a K6_SEND_APP_SPORT_STRUCT and posts it to the app under its
 * key.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_SEND_APP_SPORT_STRUCT;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * The watch's side of a phone-led workout (pause, restart, end from the wrist), data type 118.
 */
public final class ProcessDATA_TYPE_APP_SPORT extends BaseK6AnalysiDevData<K6_SEND_APP_SPORT_STRUCT> {

    public ProcessDATA_TYPE_APP_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        // This must come before setMessageKey, which files the current data type under the key in
        // the shared type-to-key map.
        setDataType(K6_SEND_APP_SPORT_STRUCT.DATA_TYPE);
        setMessageKey("RCVD_APP_SPORT");
    }

    @Override
    protected K6_SEND_APP_SPORT_STRUCT realProcess(byte[] data) {
        return new K6_SEND_APP_SPORT_STRUCT(data);
    }

    @Override
    protected boolean sendResult(K6_SEND_APP_SPORT_STRUCT obj) {
        proxy.sendMeg(proxy.createMessage(getMessageKey(), obj));
        return false;
    }

    @Override
    protected boolean processResult(K6_SEND_APP_SPORT_STRUCT obj) {
        // Returning false lets the base class go on to post the struct.
        return false;
    }
}
