/*
 * Holder of display settings for an empty state and an error state: for each, a text, an icon
 * resource id, a button text, a button visibility and a click listener.
 */
package cn.dradanor.widget;

import android.view.View;

public class VaryConfig {
    public String textEmpty;
    public int empty_icon_source;
    public String textEmptyBtn;
    /**
     * Both button visibilities default to View.VISIBLE; the no-argument constructor leaves the
     * texts and listeners null and the icon ids 0.
     */
    public int emptyBtnVisible=View.VISIBLE;
    public View.OnClickListener emptyClickListener;
    public String textError;
    public int error_icon_source;
    public String textErrorBtn;
    public int errotBtnVisible=View.VISIBLE;
    public View.OnClickListener errorClickListener;

    public VaryConfig() {

    }

    /**
     * Takes the empty-state values first, then the error-state ones, with each listener placed
     * before its visibility, unlike the field order.
     */
    public VaryConfig(String textEmpty, int empty_icon_source, String textEmptyBtn, View.OnClickListener emptyClickListener, int emptyBtnVisible, String textError, int error_icon_source, String textErrorBtn, View.OnClickListener errorClickListener, int errotBtnVisible) {
        this.textEmpty = textEmpty;
        this.empty_icon_source = empty_icon_source;
        this.textEmptyBtn = textEmptyBtn;
        this.emptyClickListener = emptyClickListener;
        this.emptyBtnVisible = emptyBtnVisible;
        this.textError = textError;
        this.error_icon_source = error_icon_source;
        this.textErrorBtn = textErrorBtn;
        this.errorClickListener = errorClickListener;
        this.errotBtnVisible = errotBtnVisible;
    }
}
