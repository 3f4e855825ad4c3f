/*
 * Holds one entry of a watch-face choice list: an image path, a position, a selection flag, a
 * watch type and the face info record. type tells whether the entry is a default face, an edit
 * entry or a "more" entry.
 */
package cn.dradanor.entity;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;

public class ChoiceWatchInfoShowBean {
    public static final int WATCH_INFO_DEFAULT = 0;
    public static final int WATCH_INFO_EDIT = 1;
    public static final int WATCH_INFO_MORE = 2;
    /**
     * Starts as WATCH_INFO_DEFAULT and is compared against the three constants above.
     */
    private int type = 0;
    private int index;
    private String imgPath;
    //是否在选中
    private boolean isSelected;
    /**
     * Stays -1 until setWatchType is called.
     */
    private int watchType = -1;

    /**
     * Null until it is set through its setter.
     */
    private K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 k6_data_type_watch_face_info_cmd2;

    public String getImgPath() {
        return imgPath;
    }

    public int getIndex() {
        return index;
    }

    public K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 getK6_data_type_watch_face_info_cmd2() {
        return k6_data_type_watch_face_info_cmd2;
    }

    public int getType() {
        return type;
    }

    public int getWatchType() {
        return watchType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setK6_data_type_watch_face_info_cmd2(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 k6_data_type_watch_face_info_cmd2) {
        this.k6_data_type_watch_face_info_cmd2 = k6_data_type_watch_face_info_cmd2;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    /**
     * watchType is not printed, so two entries that differ only in watchType print the same.
     */
    @Override
    public String toString() {
        return "ChoiceWatchInfoShowBean{" +
                "type=" + type +
                ", index=" + index +
                ", imgPath='" + imgPath + '\'' +
                ", isSelected=" + isSelected +
                ", k6_data_type_watch_face_info_cmd2=" + k6_data_type_watch_face_info_cmd2 +
                '}';
    }
}
