/*
 * Holds a weather response as a list of entries, each with a status string and a now block of
 * condition code, temperature and condition text. The toString methods nest, so printing the model
 * prints every entry.
 */
package cn.ralravik.data.HeWeather;

import java.util.ArrayList;

public class HeModel {
    public ArrayList<BasicModel> HeWeather6;

    @Override
    public String toString() {
        return "HeWeather6 " + HeWeather6;
    }

    class BasicModel {
        class NowModel {
            public int cond_code;
            public int tmp;
            public String cond_txt;
            @Override
            public String toString() {
                return "cond_code " + cond_code + " tmp " + tmp + " cond_txt " + cond_txt;
            }
        }
        public NowModel now;

        public String status;

        @Override
        public String toString() {
            return "now " + now + " status " + status;
        }
    }
}
