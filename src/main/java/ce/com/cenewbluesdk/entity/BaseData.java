package ce.com.cenewbluesdk.entity;

import java.io.Serializable;

/**
 * A struct the app sends to the watch: it knows its own data type and byte layout and turns
 * itself into the packet the link frames.
 */
public abstract class BaseData implements Serializable {

    public abstract CEDevData toCEDevData();

    /**
     * A set packet of the given type holding itemNumber items of itemL bytes each.
     */
    protected static CEDevData packet(int dataType, byte[] data, int itemL, int itemNumber) {
        CEDevData devData = new CEDevData(CEDevData.CMD_SET, dataType);
        devData.setData(data);
        devData.setItemL(itemL);
        devData.setItemNumber(itemNumber);
        return devData;
    }
}
