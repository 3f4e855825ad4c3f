/*
 * Carries two int values, switchMode and switchContent, set either together through the
 * two-argument constructor or one by one through the setters, with no range check.
 */
package cn.dradanor.entity;

import java.io.Serializable;

/**
 * 手腕亮屏模式
 **/

public class SwitchModeBean implements Serializable {
    private int switchMode;

    private int switchContent;

    public int getSwitchContent() {
        return switchContent;
    }

    public int getSwitchMode() {
        return switchMode;
    }

    public void setSwitchContent(int switchContent) {
        this.switchContent = switchContent;
    }

    public void setSwitchMode(int switchMode) {
        this.switchMode = switchMode;
    }

    public SwitchModeBean(int switchMode, int switchContent) {
        this.switchMode = switchMode;
        this.switchContent = switchContent;
    }

    /**
     * Leaves both values at 0, which cannot be told apart from an explicit 0.
     */
    public SwitchModeBean() {
    }

}
