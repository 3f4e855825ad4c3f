/*
 * Holds the display configuration for one sport type. It keeps lists of type-and-flag entries for
 * history summaries, sensors and a test interface, along with chart switches, a Kvalue, an
 * isFromDev flag and a needConnectBand flag. Two lookups tell whether a type is switched on: the
 * static hasConfig works on any list it is given, and isDisplayBeanByType searches
 * historySummaryDisplay. isDisplaySportData checks sportType against the fixed showSportData
 * array.
 */
package cn.dradanor.entity;

import android.util.Log;

import java.util.List;

public class GpsSportTypeConfigItem {


    /***
     * 判断对应的类型是否配置为显示
     */
    public static boolean hasConfig(String type, List<HistorySummaryDisplayBean> list) {
        if (list == null) {
            return false;
        }

        for (HistorySummaryDisplayBean bean : list) {

            if (bean.getType() != null && bean.getType().equals(type)) {

                return bean.isValue();
            }

        }
        return false;
    }


    private int sportType;
    private boolean isFromDev;
    private boolean needConnectBand;//是否需要手表连接

    public boolean isNeedConnectBand() {
        return needConnectBand;
    }

    public void setNeedConnectBand(boolean needConnectBand) {
        this.needConnectBand = needConnectBand;
    }

    private List<HistorySummaryDisplayBean> testInterfaceDisplay;
    private List<HistorySummaryDisplayBean> sensor;
    private ShowChartConfigBean ShowChartConfig;
    private List<HistorySummaryDisplayBean> historySummaryDisplay;
    private double Kvalue;
    /**
     * Lists the sport types whose data is displayed. It holds only 1, so isDisplaySportData is
     * true for sportType 1 alone.
     */
    int[] showSportData = {1};

    /**
     * One type name with its on/off flag; they are null and false until set.
     */
    public static class HistorySummaryDisplayBean {
        private String type;
        private boolean value;

        @Override
        public String toString() {
            return "HistorySummaryDisplayBean{" + "type='" + type + '\'' + ", value=" + value + '}';
        }

        public String getType() {
            return type;
        }

        public boolean isValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(boolean value) {
            this.value = value;
        }
    }

    /**
     * Public booleans that each switch on one chart; all of them default to false.
     */
    public static class ShowChartConfigBean {
        public boolean showAltitude;
        public boolean showCadence;
        public boolean showHeart;
        public boolean showMap;
        public boolean showPace;
        public boolean showStride;
    }

    public List<HistorySummaryDisplayBean> getHistorySummaryDisplay() {
        return historySummaryDisplay;
    }

    public double getKvalue() {
        return Kvalue;
    }

    public List<HistorySummaryDisplayBean> getSensor() {
        return sensor;
    }

    public ShowChartConfigBean getShowChartConfig() {
        return ShowChartConfig;
    }

    public int getSportType() {
        return sportType;
    }

    public List<HistorySummaryDisplayBean> getTestInterfaceDisplay() {
        return testInterfaceDisplay;
    }

    /**
     * Unlike hasConfig, this keeps searching after a matching entry that is false. For the entries
     * (a, false) then (a, true), it returns true where hasConfig returns false. A null list or a
     * null type gives false, and every entry visited is logged under the tag SportConfig.
     */
    public boolean isDisplayBeanByType(String type) {

        if (historySummaryDisplay == null || type == null) {
            return false;
        }
        for (GpsSportTypeConfigItem.HistorySummaryDisplayBean bean : historySummaryDisplay) {
            Log.d("SportConfig", "bean type =" + bean.getType() + " type=" + type);
            if (type.equals(bean.getType()) && bean.isValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean isDisplaySportData() {
        for (int i = 0; i < showSportData.length; i++) {
            if (sportType == showSportData[i]) {
                return true;
            }
        }
        return false;
    }

    public boolean isFromDev() {
        return isFromDev;
    }

    public void setFromDev(boolean fromDev) {
        isFromDev = fromDev;
    }

    public void setHistorySummaryDisplay(List<HistorySummaryDisplayBean> historySummaryDisplay) {
        this.historySummaryDisplay = historySummaryDisplay;
    }

    public void setKvalue(double kvalue) {
        Kvalue = kvalue;
    }

    public void setSensor(List<HistorySummaryDisplayBean> sensor) {
        this.sensor = sensor;
    }

    public void setShowChartConfig(ShowChartConfigBean showChartConfig) {
        ShowChartConfig = showChartConfig;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTestInterfaceDisplay(List<HistorySummaryDisplayBean> testInterfaceDisplay) {
        this.testInterfaceDisplay = testInterfaceDisplay;
    }

    /**
     * Prints only sportType, ShowChartConfig and historySummaryDisplay.
     */
    @Override
    public String toString() {
        return "GpsSportTypeConfigItem{" + "sportType=" + sportType + ", ShowChartConfig=" + ShowChartConfig + ", historySummaryDisplay=" + historySummaryDisplay + '}';
    }
}
