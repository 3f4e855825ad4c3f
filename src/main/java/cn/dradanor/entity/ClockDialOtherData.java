/*
 * Pairs an int value with an int show field, plus an optional string for the watch and an int
 * bitmap, for clock dial option lists. Constructors that omit showInWatch or bitmap leave them as
 * null and 0. Every field can still be changed later through the setters.
 */
package cn.dradanor.entity;

public class ClockDialOtherData {

    /**
     * These fields are package-private, so classes in this package can read and write them
     * directly without the setters.
     */
    int value;
    int show;
    int bitmap;

    String showInWatch;

    public ClockDialOtherData(int value, int show) {
        this.value = value;
        this.show = show;
    }

    public ClockDialOtherData(int value, int show, String showInWatch) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
    }

    public ClockDialOtherData(int value, int show, String showInWatch, int bitmap) {
        this.value = value;
        this.show = show;
        this.showInWatch = showInWatch;
        this.bitmap = bitmap;
    }

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

    public int getShow() {
        return show;
    }

    public String getShowInWatch() {
        return showInWatch;
    }

    public int getValue() {
        return value;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setShowInWatch(String showInWatch) {
        this.showInWatch = showInWatch;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
