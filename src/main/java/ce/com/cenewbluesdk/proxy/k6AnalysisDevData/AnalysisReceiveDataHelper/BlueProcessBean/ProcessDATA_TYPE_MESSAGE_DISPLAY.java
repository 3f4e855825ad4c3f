/*
 * Reads a type-124 payload into a K6_Send_Watch_Face_And_Notification_Set and posts it under
 * RCVD_Watch_Face_And_Notification_Set_k6. Parsing happens in realProcess and posting happens in
 * sendResult.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Send_Watch_Face_And_Notification_Set;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public final class ProcessDATA_TYPE_MESSAGE_DISPLAY extends BaseK6AnalysiDevData<K6_Send_Watch_Face_And_Notification_Set> {


    public ProcessDATA_TYPE_MESSAGE_DISPLAY(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(124);
        setMessageKey("RCVD_Watch_Face_And_Notification_Set_k6");
    }


    @Override
    protected boolean sendResult(K6_Send_Watch_Face_And_Notification_Set obj) {
        // Posts the object as is, with no null check.
        proxy.sendMeg(
                proxy.createMessage(
                        getMessageKey(),
                        obj
                )
        );
        return false;
    }

    @Override
    public K6_Send_Watch_Face_And_Notification_Set realProcess(byte[] payloads) {
        // Only the first getItemSize() bytes, from offset 0, are kept, and any extra bytes are
        // ignored. A shorter payload makes System.arraycopy throw an IndexOutOfBoundsException.
        byte[] data = new byte[K6_Send_Watch_Face_And_Notification_Set.getItemSize()];
        System.arraycopy(payloads, 0, data, 0, K6_Send_Watch_Face_And_Notification_Set.getItemSize());

        return new K6_Send_Watch_Face_And_Notification_Set( data);
    }

    @Override
    public boolean processResult(K6_Send_Watch_Face_And_Notification_Set obj) {
        return false;
    }


}
