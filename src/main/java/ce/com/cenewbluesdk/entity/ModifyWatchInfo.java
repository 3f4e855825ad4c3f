package ce.com.cenewbluesdk.entity;

import java.io.Serializable;

/**
 * The layout of a custom watch face as the user edits it: where the time sits (time_pos, or
 * time_x/time_y on faces with free placement), what shows above and below it, its colour and
 * font size, the background image, and for faces with several images how they switch.
 */
public class ModifyWatchInfo implements Serializable {
    private int time_pos;
    private int time_up;
    private int time_down;
    private int time_x;
    private int time_y;
    private int color;
    private int fontSize;
    private int switch_mode;
    private int switch_time;
    private String filePath;
    /** Set once the user has changed something, so the face is rebuilt before it is sent. */
    private boolean change;

    public int getTime_pos() {
        return time_pos;
    }

    public void setTime_pos(int time_pos) {
        this.time_pos = time_pos;
    }

    public int getTime_up() {
        return time_up;
    }

    public void setTime_up(int time_up) {
        this.time_up = time_up;
    }

    public int getTime_down() {
        return time_down;
    }

    public void setTime_down(int time_down) {
        this.time_down = time_down;
    }

    public int getTime_x() {
        return time_x;
    }

    public void setTime_x(int time_x) {
        this.time_x = time_x;
    }

    public int getTime_y() {
        return time_y;
    }

    public void setTime_y(int time_y) {
        this.time_y = time_y;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getSwitch_mode() {
        return switch_mode;
    }

    public void setSwitch_mode(int switch_mode) {
        this.switch_mode = switch_mode;
    }

    public int getSwitch_time() {
        return switch_time;
    }

    public void setSwitch_time(int switch_time) {
        this.switch_time = switch_time;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
