/*
 * Holds one weather snapshot for a city: summary fields at the top level, a NowWeather object with
 * current readings and a list of DayWeather entries. The nested types are inner classes, not
 * static ones, so every NowWeather or DayWeather is tied to a WeatherBean instance and must be
 * created from one, for example bean.new DayWeather(). All three types are Serializable, and
 * toString on the outer bean calls the inner toString methods, so one call prints the whole tree.
 */
package cn.dradanor.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 天气信息
 **/

public class WeatherBean implements Serializable {

    /**
     * tmp is a String here while NowWeather.tmp is an int, so moving a value between them needs an
     * explicit conversion; the top-level fields are not refreshed from nowWeather.
     */
    private String tmp;
    /**
     * updateTime and createTime are separate longs with no check that one follows the other; both
     * read 0 until set.
     */
    private long updateTime;
    private String city;
    /**
     * condCode and weatherCode are two distinct int codes, each stored without mapping or
     * validation.
     */
    private int condCode;
    private String condTxt;
    private long createTime;
    private int weatherCode;
    private NowWeather nowWeather;
    /**
     * Java serialization of this bean writes the list too, so the List implementation passed to
     * setDayList must itself be Serializable or writeObject throws NotSerializableException; a
     * null list is written as null.
     */
    private List<DayWeather> dayList;

    public String getTmp() {
        return tmp;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getCity() {
        return city;
    }

    public int getCondCode() {
        return condCode;
    }

    public String getCondTxt() {
        return condTxt;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this bean's
     * dayList.
     */
    public List<DayWeather> getDayList() {
        return dayList;
    }

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCondCode(int condCode) {
        this.condCode = condCode;
    }

    public void setCondTxt(String condTxt) {
        this.condTxt = condTxt;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setDayList(List<DayWeather> dayList) {
        this.dayList = dayList;
    }

    public void setNowWeather(NowWeather nowWeather) {
        this.nowWeather = nowWeather;
    }

    /**
     * Inner class: each instance holds a hidden reference to the WeatherBean that created it, so
     * serializing a NowWeather on its own also writes that enclosing bean with all its fields.
     */
    public class NowWeather implements Serializable {

        /**
         * Readings mix int fields (cond_code, hum, tmp, wind_spd) with String ones (fl, pres, vis,
         * wind_deg and others), so arithmetic on the String fields needs parsing first.
         */
        private int cond_code;
        private String cond_text;
        private String fl;
        private int hum;
        private String pcpn;
        private String pres;
        private int tmp;
        private String vis;
        private String wind_deg;
        private String wind_dir;
        private String wind_sc;
        private int wind_spd;

        public int getCond_code() {
            return cond_code;
        }

        public String getCond_text() {
            return cond_text;
        }

        public String getFl() {
            return fl;
        }

        public int getHum() {
            return hum;
        }

        public String getPcpn() {
            return pcpn;
        }

        public String getPres() {
            return pres;
        }

        public int getTmp() {
            return tmp;
        }

        public String getVis() {
            return vis;
        }

        public String getWind_deg() {
            return wind_deg;
        }

        public String getWind_dir() {
            return wind_dir;
        }

        public String getWind_sc() {
            return wind_sc;
        }

        public int getWind_spd() {
            return wind_spd;
        }

        public void setCond_code(int cond_code) {
            this.cond_code = cond_code;
        }

        public void setCond_text(String cond_text) {
            this.cond_text = cond_text;
        }

        public void setFl(String fl) {
            this.fl = fl;
        }

        public void setHum(int hum) {
            this.hum = hum;
        }

        public void setPcpn(String pcpn) {
            this.pcpn = pcpn;
        }

        public void setPres(String pres) {
            this.pres = pres;
        }

        public void setTmp(int tmp) {
            this.tmp = tmp;
        }

        public void setVis(String vis) {
            this.vis = vis;
        }

        public void setWind_deg(String wind_deg) {
            this.wind_deg = wind_deg;
        }

        public void setWind_dir(String wind_dir) {
            this.wind_dir = wind_dir;
        }

        public void setWind_sc(String wind_sc) {
            this.wind_sc = wind_sc;
        }

        public void setWind_spd(int wind_spd) {
            this.wind_spd = wind_spd;
        }

        /**
         * Prints all twelve fields; String fields that were never set show up as null inside the
         * quotes, for example fl='null'.
         */
        @Override
        public String toString() {
            return "NowWeather{" +
                    "cond_code=" + cond_code +
                    ", cond_text='" + cond_text + '\'' +
                    ", fl='" + fl + '\'' +
                    ", hum=" + hum +
                    ", pcpn='" + pcpn + '\'' +
                    ", pres='" + pres + '\'' +
                    ", tmp=" + tmp +
                    ", vis='" + vis + '\'' +
                    ", wind_deg='" + wind_deg + '\'' +
                    ", wind_dir='" + wind_dir + '\'' +
                    ", wind_sc='" + wind_sc + '\'' +
                    ", wind_spd=" + wind_spd +
                    '}';
        }
    }

    /**
     * Also an inner class: each entry keeps a hidden link to the WeatherBean used to create it,
     * which need not be the one whose dayList holds it.
     */
    public class DayWeather implements Serializable{

        private String day;
        /**
         * dayCondCode is an int while nightCondCode is a String, so comparing the day and night
         * codes needs a conversion.
         */
        private int dayCondCode;
        private String dayCondTxt;
        /**
         * max and min are stored independently; nothing keeps min at or below max.
         */
        private int max;
        private int min;
        private String nightCondCode;
        private String nightCondTxt;

        /**
         * The nine fields from here on are Strings, each kept exactly as set; none is parsed or
         * checked here.
         */
        private String humidity; //湿度
        private String precip; //降雨量
        private String sunrise; //日出时间
        private String sunset; //日落时间
        private String uvIndex; //紫外线等级
        private String vis; // 能见度
        private String windSpeedDay; //风速
        private String windScaleDay; // 风力等级
        private String winDirDay;//	风向


        public String getDay() {
            return day;
        }

        public int getDayCondCode() {
            return dayCondCode;
        }

        public String getDayCondTxt() {
            return dayCondTxt;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getNightCondCode() {
            return nightCondCode;
        }

        public String getNightCondTxt() {
            return nightCondTxt;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPrecip() {
            return precip;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getVis() {
            return vis;
        }

        public String getWindSpeedDay() {
            return windSpeedDay;
        }

        public String getWindScaleDay() {
            return windScaleDay;
        }

        public String getWinDirDay() {
            return winDirDay;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setDayCondCode(int dayCondCode) {
            this.dayCondCode = dayCondCode;
        }

        public void setDayCondTxt(String dayCondTxt) {
            this.dayCondTxt = dayCondTxt;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setNightCondCode(String nightCondCode) {
            this.nightCondCode = nightCondCode;
        }

        public void setNightCondTxt(String nightCondTxt) {
            this.nightCondTxt = nightCondTxt;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setPrecip(String precip) {
            this.precip = precip;
        }

        public void setSunrise(String sunrise) {
            this.sunrise = sunrise;
        }

        public void setSunset(String sunset) {
            this.sunset = sunset;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setVis(String vis) {
            this.vis = vis;
        }

        public void setWindSpeedDay(String windSpeedDay) {
            this.windSpeedDay = windSpeedDay;
        }

        public void setWindScaleDay(String windScaleDay) {
            this.windScaleDay = windScaleDay;
        }

        public void setWinDirDay(String winDirDay) {
            this.winDirDay = winDirDay;
        }

        /**
         * Covers only day, the two condition codes and texts, max and min; the nine String fields
         * from humidity to winDirDay are not printed, so log output hides them.
         */
        @Override
        public String toString() {
            return "DayWeather{" +
                    "day='" + day + '\'' +
                    ", dayCondCode=" + dayCondCode +
                    ", dayCondTxt='" + dayCondTxt + '\'' +
                    ", max=" + max +
                    ", min=" + min +
                    ", nightCondCode='" + nightCondCode + '\'' +
                    ", nightCondTxt='" + nightCondTxt + '\'' +
                    '}';
        }
    }

    /**
     * Builds one line with nested output: nowWeather uses NowWeather.toString, and dayList uses
     * the list's own toString, which for standard lists such as ArrayList prints [DayWeather{...},
     * ...]; a null nowWeather or dayList prints as null.
     */
    @Override
    public String toString() {
        return "WeatherBean{" +
                "tmp='" + tmp + '\'' +
                ", updateTime=" + updateTime +
                ", city='" + city + '\'' +
                ", condCode=" + condCode +
                ", condTxt='" + condTxt + '\'' +
                ", createTime=" + createTime +
                ", weatherCode=" + weatherCode +
                ", nowWeather=" + nowWeather +
                ", dayList=" + dayList +
                '}';
    }
}
