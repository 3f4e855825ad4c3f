/*
 * View contract for a heart-rate screen; setSwitchStatus passes the switch state as an int code.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IHeartRateView extends IBaseView {
    void setSwitchStatus(int status);

}
