/*
 * Callback through which the accelerometer step sensor reports its step count.
 */
package cn.dradanor.utils.GpsSportHelper.processStrategy;

public interface StepCallBack {
    void Step(int stepNum);
}
