package ce.com.cenewbluesdk.entity;

/**
 * One packet of the link, in either direction: a command (1 set, 2 get, 3 delete), the data type
 * that says which struct the data holds, the length of one item and the number of items, and
 * the data itself. The link frames it (CEDevQueue) and the processors read it.
 */
public class CEDevData {
    /** The phone writes (or the watch reports) the data. */
    public static final int CMD_SET = 1;
    /** The phone asks the watch for the data of this type; the watch answers with a CMD_SET packet. */
    public static final int CMD_GET = 2;
    /** The phone asks the watch to delete what the data names. */
    public static final int CMD_DEL = 3;

    private int cmd;
    private int dataType;
    private byte[] data = new byte[0];
    private int itemL;
    private int itemNumber;

    public CEDevData() {
    }

    public CEDevData(int cmd, int dataType) {
        this.cmd = cmd;
        this.dataType = dataType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getItemL() {
        return itemL;
    }

    public void setItemL(int itemL) {
        this.itemL = itemL;
    }

    public int getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
    }
}
