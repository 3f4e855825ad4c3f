/*
 * Empty view contract that carries only the IBaseView accessors.
 */
package cn.dradanor.mvp.view.interfaceview;

public interface IRegisterAccountView extends IBaseView {

}
