/*
 * Decodes a type-144 payload into a k6_DATA_TYPE_MOTION_DATA holding three two-byte values and
 * posts it under RCVD_DATA_TYPE_MOTION_DATA.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.entity.k6.k6_DATA_TYPE_MOTION_DATA;
import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;
import ce.com.cenewbluesdk.uitl.ByteUtil;

public class ProcessDATA_TYPE_MOTION_DATA extends BaseK6AnalysiDevData<k6_DATA_TYPE_MOTION_DATA> {

    public ProcessDATA_TYPE_MOTION_DATA(CEDevK6Proxy proxy) {
        super(proxy);
        setDataType(144);
        setMessageKey("RCVD_DATA_TYPE_MOTION_DATA");
    }

    @Override
    protected k6_DATA_TYPE_MOTION_DATA realProcess(byte[] data) {
        // A new object is built for each payload, so no state is shared between calls.
        k6_DATA_TYPE_MOTION_DATA motion_data = new k6_DATA_TYPE_MOTION_DATA();

        // Bytes 0 to 5 form three consecutive two-byte fields, each converted by
        // ByteUtil.byte2ToInt2. A payload under six bytes throws ArrayIndexOutOfBoundsException.
        motion_data.setSpeed_Throw(ByteUtil.byte2ToInt2(new byte[]{data[0], data[1]}));  //掷手速度
        motion_data.setX_Move_Distance(ByteUtil.byte2ToInt2(new byte[]{data[2], data[3]}));//掷手x轴移动距离
        motion_data.setY_Move_Distance(ByteUtil.byte2ToInt2(new byte[]{data[4], data[5]}));//掷手y轴移动距离

        return motion_data;
    }

    @Override
    protected boolean sendResult(k6_DATA_TYPE_MOTION_DATA obj) {
        // Every decoded object is posted, and the method returns false.
        proxy.sendMeg(proxy.createMessage(getMessageKey(), obj));
        return false;
    }

    @Override
    protected boolean processResult(k6_DATA_TYPE_MOTION_DATA obj) {
        return false;
    }
}
