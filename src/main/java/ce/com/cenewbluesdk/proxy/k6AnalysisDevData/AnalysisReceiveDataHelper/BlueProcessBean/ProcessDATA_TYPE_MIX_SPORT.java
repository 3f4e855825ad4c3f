/*
 * Splits a type-10 payload into K6_Mix_sport_Struct records and posts the list under
 * RCVD_MIX_SPORT_DATA_k6. The count in byte 2 divides the bytes after a 3-byte header into equal
 * slices. ByteParser reads the slices in order and K6_Mix_sport_Struct.parse decodes each one.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_Mix_sport_Struct;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteParser;

import java.io.Serializable;
import java.util.ArrayList;

public final class ProcessDATA_TYPE_MIX_SPORT extends BaseK6AnalysiDevData<ArrayList<K6_Mix_sport_Struct>> {

    public ProcessDATA_TYPE_MIX_SPORT(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(10);
        setMessageKey("RCVD_MIX_SPORT_DATA_k6");
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    protected boolean sendResult(ArrayList<K6_Mix_sport_Struct> obj) {
        proxy.sendMeg(
                proxy.createMessage(
                        getMessageKey(),
                        (Serializable) obj
                )
        );
        return false;
    }


    @Override
    public ArrayList<K6_Mix_sport_Struct> realProcess(byte[] data) {
        // The count is read unsigned. With a count of zero the loop never runs, so the division
        // below is never reached and an empty list is returned.
        int allItem = data[2] & 0xFF;

        byte[] mixSports = new byte[data.length - 3];
        //数组起始地址，目的数组，目的数组起始地址，移动长度
        System.arraycopy(data, 3, mixSports, 0, data.length - 3);
        ByteParser byteParser = new ByteParser(mixSports);
        ArrayList<K6_Mix_sport_Struct> mSportStructs = new ArrayList<>();
        // If reading or parsing throws, the loop stops and the entries parsed so far are returned.
        try {
            for (short i = 0; i < allItem; i = (short) (i + 1)) {
                // Slice size is the remaining length divided by the count, rounded down. For
                // example, 61 bytes with 3 items gives 20-byte slices, and the last byte is never
                // read.
                byte[] bytes = byteParser.readBytes(mixSports.length / allItem);
                K6_Mix_sport_Struct mSportStruct = K6_Mix_sport_Struct.parse(bytes);

                mSportStructs.add(mSportStruct);
            }
        } catch (Exception e) {
        }
        return mSportStructs;
    }

    @Override
    public boolean processResult(ArrayList<K6_Mix_sport_Struct> obj) {
        return false;
    }

}
