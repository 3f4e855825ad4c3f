/*
 * Click callback passing a flag string and an integer position.
 */
package cn.ralravik.listener;

public interface OnSingleDialogClickListener {
    void onDialogBtnClick(String flag, int position);
}
