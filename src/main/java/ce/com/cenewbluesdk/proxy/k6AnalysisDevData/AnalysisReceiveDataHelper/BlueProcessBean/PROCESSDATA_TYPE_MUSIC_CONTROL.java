/*
 * Reads a music-control status from the first payload byte, collapses rapid repeats of statuses 1
 * to 7 into -1, and posts the result to the proxy under its type string.
 */
package ce.com.cenewbluesdk.proxy.k6AnalysisDevData.AnalysisReceiveDataHelper.BlueProcessBean;

import ce.com.cenewbluesdk.proxy.CEDevK6Proxy;

public  final class PROCESSDATA_TYPE_MUSIC_CONTROL extends BaseK6AnalysiDevData<Integer> {
    /**
     * Time of the last packet handled, in milliseconds. It starts at 0 so the first packet never
     * counts as a repeat, and it is updated on every call whatever the status.
     */
    private long exitTime = 0;

    public PROCESSDATA_TYPE_MUSIC_CONTROL(CEDevK6Proxy ceBluetoothProxyBase) {
        super(ceBluetoothProxyBase);
        setDataType(14);
       setDataTypeStr("RCVD_MUSIC_CONTROL_k6");
    }


    @Override
    protected boolean sendMessage(Integer hMusicInfo) {
        proxy.sendMeg(proxy.createMessage(getDataTypeStr(), hMusicInfo));
        return false;
    }

    @Override
    public Integer realProcess(byte[] data) {
        // Masking with 0xFF reads the byte as unsigned, so status ranges from 0 to 255 and only
        // the repeat rule below can make it negative.
        int status = (data[0]&0xFF);
        // control commands 1..7 repeated within 500 ms are reported as -1
        if(status==1||status==2||status==3||status==4||status==5||status==6||status==7){
            // Example: status 3 at t=1000 and status 2 at t=1300 gives -1. A further 2 at t=1700
            // also gives -1, because each suppressed packet resets the timer.
            if(System.currentTimeMillis()-exitTime<500){
                status=-1;
                exitTime =System.currentTimeMillis();
                return status;
            }else {
                exitTime =System.currentTimeMillis();
                return status;
            }
        }else {
            exitTime =System.currentTimeMillis();
            return status;
        }
    }

    @Override
    public boolean processResult(Integer s) {
        return false;
    }
}
