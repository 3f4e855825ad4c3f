/*
 * View contract whose one call removes the matching logo image from the main page after a
 * shutdown-screen logo is tapped.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IOnOffWatchScreenView extends IBaseView {

    /**
     * 关机屏幕logo点击后 自动在主页面删除相应的图片
     */
    void delLogoImage();
}
