package ce.com.cenewbluesdk.entity.k6;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The do-not-disturb report of the watch: its on/off index and the windows it holds.
 */
public class K6NoDisturbSummary implements Serializable {
    private final int index;
    private final ArrayList<K6_NoDisturb> list;

    public K6NoDisturbSummary(int index, ArrayList<K6_NoDisturb> list) {
        this.index = index;
        this.list = list;
    }

    public ArrayList<K6_NoDisturb> getList() {
        return list;
    }
}
