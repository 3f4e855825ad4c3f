/*
 * Serializable record of one watch-face configuration. It holds ids, timestamps, a device id,
 * ordering and display fields, an image URL and an editable flag. Because it is Serializable, the
 * whole bean can travel through Java serialization. Every field goes with it, including the
 * isSelected flag.
 */
package cn.dradanor.entity;

import java.io.Serializable;

public class FaceConfigBean implements Serializable {

    /**
     * These are the values for editable. A new bean has editable 0, which equals
     * FACE_EDITABLE_FALSE.
     */
    public static final int FACE_EDITABLE_FALSE = 0;
    public static final int FACE_EDITABLE_TRUE = 1;

    private long createTime;
    private long updateTime;
    private int id;
    private int showOrder;
    private String deviceId;
    private int type;
    private int showStatus;
    private String imgUrl;
    private int editable;

    /**
     * A selection flag rather than a configuration field; it stays false until setSelected(true)
     * is called.
     */
    private boolean isSelected;

    public FaceConfigBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getEditable() {
        return editable;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
