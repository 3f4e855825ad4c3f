/*
 * One click callback that passes a flag string and a content string.
 */
package cn.ralravik.listener;

public interface OnDoubleDialogClickListener {
    void onDialogBtnClick(String flag, String content);
}
