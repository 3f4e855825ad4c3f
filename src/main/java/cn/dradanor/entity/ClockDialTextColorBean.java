package cn.dradanor.entity;

/**
 * Pairs a color int with a choice flag that starts false. Only the color is taken by the
 * constructor, and both fields can be changed later.
 */
public class ClockDialTextColorBean {

    int color;
    boolean choice;

    public ClockDialTextColorBean(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
