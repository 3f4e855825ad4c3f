/*
 * Parses each type-129 answer into a K6_DATA_TYPE_CONTACT_SYNC and posts it to the app. Nothing
 * here reacts to position 0, so the caller of sendContactsSync decides when to stop asking.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_CONTACT_SYNC;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

/**
 * A phone-book entry the watch answers with, data type 129; position 0 ends the book.
 */
public final class ProcessDATA_TYPE_CONTACT_SYNC extends BaseK6AnalysiDevData<K6_DATA_TYPE_CONTACT_SYNC> {

    public ProcessDATA_TYPE_CONTACT_SYNC(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(K6_DATA_TYPE_CONTACT_SYNC.DATA_TYPE);
        // The key is set after the type, so the shared map links 129 to it.
        setMessageKey("RCVD_CONTACT_SYNC_TYPE");
    }

    @Override
    protected K6_DATA_TYPE_CONTACT_SYNC realProcess(byte[] data) {
        return new K6_DATA_TYPE_CONTACT_SYNC(data);
    }

    @Override
    protected boolean sendResult(K6_DATA_TYPE_CONTACT_SYNC contact) {
        proxy.sendMeg(proxy.createMessage(getMessageKey(), contact));
        return false;
    }

    @Override
    protected boolean processResult(K6_DATA_TYPE_CONTACT_SYNC contact) {
        // Nothing is kept in the SDK, and returning false lets sendResult post the entry.
        return false;
    }
}
