/*
 * Builds one day's stress chart. loadChartData reads that day's PressureDB records for the current
 * user and device on a background worker, then on delivery pads them with entries at the day's
 * start and end, labels each with an HH:mm time string, stores the result in dataList and turns it
 * into bar entries whose x is the list position. An empty day sends null to the view and skips the
 * chart rebuild.
 */
package cn.dradanor.mvp.presenter;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.PressureDB;
import cn.ralravik.listener.OnRxJavaBackProcessorListenter;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.mvp.view.interfaceview.IPressureView;
import cn.dradanor.utils.DateUtils;
import cn.dradanor.utils.RXJavaUtils;

import com.github.mikephil.charting.data.BarEntry;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class PressurePresenter<T extends IPressureView> extends BasePresenter<T> {
    /**
     * Padded, labelled records behind the last chart drawn; cleared and refilled on each non-empty
     * load, so the view can map bar index j back to dataList.get(j).
     */
    public List<PressureDB>         dataList = new ArrayList<>();
    private List<PressureDB>         dataListTemp;
    /**
     * Start of the requested day, kept for onNext, which runs after loadChartData has returned.
     */
    private long startTime;

    public PressurePresenter(T baseView) {
        super(baseView);
        long time = TimeUtil.getNowDateDayStart().getTime();
        testData(time);
    }

    private void testData(long time){

    }


    /**
     * time is expected to be a day's start in milliseconds, as the constructor computes with
     * TimeUtil.
     */
    public void loadChartData(long time){

        if(viewRef == null) return;

        startTime = time;

        RXJavaUtils.backProcessor(viewRef.get().getSelfContext(), new OnRxJavaBackProcessorListenter<List<PressureDB>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PressureDB>> emitter) {
                // The window ends one minute before the next midnight: time plus 86,400,000 ms
                // minus 60,000 ms, so a day starting at 00:00 is queried up to 23:59.
                long endTime = time + 24 * 60 * 60 * 1000 - 60 * 1000;

                // The query arguments are, in order, the user id, the start, the end and the saved
                // Bluetooth address, all passed as strings.
                List<PressureDB> list = DataManagerFactory.getInstance().getPressureManager().getDataList(
                        new String[]{
                                "" + SharedPreferenceUtils.getInstance().getUserId(),
                                time + "",
                                endTime +"",
                                SharedPreferenceUtils.getInstance().getBlueAddress()
                        });

                // A null result becomes an empty list so onNext always receives a list.
                if(list == null) list = new ArrayList<>();

                emitter.onNext(list);
            }

            @Override
            public void onNext(List<PressureDB> list) {

                // An empty day sends null to the view and returns before dataList is cleared, so
                // the previous day's entries stay there.
                if (list.isEmpty() || list.size() == 0) {
                    if(viewRef == null) return;
                    viewRef.get().setPressureChartData(null);
                    return;
                }

                //数据转换
                viewRef.get().setPressureChartData(list);

                // Recreates dataList if it is null, so the clear and adds below never hit a null
                // list.
                if(dataList == null) dataList = new ArrayList<>();
                dataList.clear();

                ArrayList<BarEntry> yVals = new ArrayList<>();

                boolean isAddStart = false;
                //如果数据的开始是大于，全天0点的时间戳比重置为0 的数据
                if(list!=null && list.size()> 0){
                    // When the first reading comes after its own day-start value from
                    // DateUtils.long2NoHMS, a placeholder dated at the requested day's start and
                    // labelled "00:00" goes first, which stretches the bars to cover the whole
                    // day.
                    if(list.get(0).getUpdateTime() > DateUtils.long2NoHMS(list.get(0).getUpdateTime())){
                        isAddStart = true;

                        PressureDB pressureDBStart = new PressureDB();
                        pressureDBStart.setUpdateTime(DateUtils.long2NoHMS(startTime));
                        pressureDBStart.setTimeStr("00:00");
                        dataList.add(pressureDBStart);
                    }


                    if (isAddStart){
                        // Both branches copy every record in order and give each one its HH:mm
                        // label; the first branch counts from 1 and reads index j-1.
                        for(int j = 1; j<=list.size(); j++){

                            list.get(j-1).setTimeStr(DateUtils.formatDataTime(list.get(j-1).getUpdateTime(), "HH:mm"));
                            dataList.add(list.get(j-1));
                        }
                    }else{
                        for(int j = 0; j<list.size(); j++){
                            list.get(j).setTimeStr(DateUtils.formatDataTime(list.get(j).getUpdateTime(), "HH:mm"));
                            dataList.add(list.get(j));
                        }
                    }


                    //如果数据的结束是小于，全天24点的时间戳重置为0 的数据
                    if(list.get(list.size()-1).getUpdateTime() < DateUtils.long2NoHMS(list.get(list.size()-1).getUpdateTime())+24*60*60*1000){
                        PressureDB pressureDBEnd = new PressureDB();
                        pressureDBEnd.setUpdateTime(DateUtils.long2NoHMS(list.get(list.size()-1).getUpdateTime())+24*60*60*1000);
                        pressureDBEnd.setPressureValue(0);
                        pressureDBEnd.setTimeStr("24:00");
                        dataList.add(pressureDBEnd);
                    }
                    // With eight or more entries, a zero-valued first entry is dropped: for
                    // example 6 daytime readings plus both placeholders make 8, so the 00:00
                    // placeholder goes when its value is 0.
                    if(dataList.size() >= 8 && dataList.get(0).getPressureValue() == 0){
                        dataList.remove(0);
                    }
                }else{
                    for(int i=0;i<5;i++){
                        PressureDB pressureDB0 = new PressureDB();
                        pressureDB0.setDevMac(SharedPreferenceUtils.getInstance().getBlueAddress());
                        pressureDB0.setUserId(SharedPreferenceUtils.getInstance().getUserId()+"");
                        pressureDB0.setDevId(UriSharedPreferenceUtils.getCustomerId());
                        pressureDB0.setPressureValue(0);

                        if(6*i>9){
                            pressureDB0.setTimeStr(6*i+":00");
                        }
                        else{
                            pressureDB0.setTimeStr("0"+6*i+":00");
                        }
                        dataList.add(pressureDB0);
                    }

                }

                // Each bar uses its list position as x and the pressure value as y, so the x
                // values run from 0 to dataList.size() minus 1.
                for(int j = 0; j<dataList.size(); j++){
                    PressureDB pressureDB = dataList.get(j);
                    yVals.add(new BarEntry(j, pressureDB.getPressureValue()));
                }
                viewRef.get().setChartDataView(yVals, 0.1F);
            }
        });
    }


}
