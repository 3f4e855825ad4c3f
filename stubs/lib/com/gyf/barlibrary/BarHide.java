// Replacement for ImmersionBar 2.x (com.gyf.barlibrary): which system bars ImmersionBar.hideBar hides.
package com.gyf.barlibrary;

/**
 * The bars a screen hides: none, the navigation bar only, or the status and navigation bars.
 */
public enum BarHide {
    FLAG_SHOW_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR
}
