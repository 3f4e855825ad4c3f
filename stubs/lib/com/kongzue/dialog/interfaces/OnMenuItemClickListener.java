// Replacement for Kongzue DialogV3 (com.kongzue.dialog): told which entry of a bottom menu was chosen.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
