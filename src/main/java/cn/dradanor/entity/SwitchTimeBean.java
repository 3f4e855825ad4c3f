/*
 * Wraps a single int switchTime, given at construction or through the setter; the no-arg
 * constructor leaves it at 0, and no range is enforced.
 */
package cn.dradanor.entity;

import java.io.Serializable;

/**
 * 亮屏时间
 **/

public class SwitchTimeBean implements Serializable{
    private int switchTime;

    public int getSwitchTime() {
        return switchTime;
    }

    public void setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
    }

    public SwitchTimeBean(int switchTime) {
        this.switchTime = switchTime;
    }

    public SwitchTimeBean() {
    }
}
