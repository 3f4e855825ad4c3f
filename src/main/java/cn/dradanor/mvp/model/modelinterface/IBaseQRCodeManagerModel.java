/*
 * Declares an empty model contract that has no methods.
 */
package cn.dradanor.mvp.model.modelinterface;

public interface IBaseQRCodeManagerModel {
}
