/*
 * Parses a type-73 history record into K6_GPS entries, each built from a fixed-size slice of the
 * payload. sendResult and processResult do nothing with the resulting list.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.K6_GPS;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

import java.util.ArrayList;

@Deprecated
public final class ProcessDATA_TYPE_HISTORY_GPS extends BaseK6AnalysiDevData<ArrayList<K6_GPS>> {


    public ProcessDATA_TYPE_HISTORY_GPS(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(73);
    }

    @Override
    public ArrayList<K6_GPS> realProcess(byte[] payloads) {
        CEDevK6Proxy.lge("DATA_TYPE_HISTORY_GPS");
        // Byte 2 holds the entry count, read unsigned, so it ranges from 0 to 255.
        int allItem = payloads[2] & 0xFF;
        //判断长度是否正确
        if (allItem*K6_GPS.getItemSize() != payloads.length-3){
            // The payload is rejected unless its length after the 3-byte header is exactly count ×
            // item size. For 2 entries it must be 3 + 2 × getItemSize() bytes.
            return null;
        }

        ArrayList<K6_GPS> historyGpsStructArrayList = new ArrayList<>();
        // Entries start after the header at offset 3. Each loop pass advances start by one item
        // size.
        int start =3;
        for (int i = 0; i <allItem; i++) {
            byte[] historyGpsStruct = new byte[K6_GPS.getItemSize() ];
            //数组起始地址，目的数组，目的数组起始地址，移动长度
            System.arraycopy(payloads,start,historyGpsStruct , 0, K6_GPS.getItemSize() );
            historyGpsStructArrayList.add( new K6_GPS(historyGpsStruct));

            start+=K6_GPS.getItemSize();
        }

        return historyGpsStructArrayList;
    }


    @Override
    protected boolean sendResult(ArrayList<K6_GPS> obj) {
        return false;
    }

    @Override
    public boolean processResult(ArrayList<K6_GPS> obj) {
        return false;
    }
}
