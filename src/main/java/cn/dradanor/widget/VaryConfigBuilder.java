/*
 * Collects the settings for an empty state and an error state, each with a message, icon, button
 * text, button visibility and click listener, and turns them into a VaryConfig. Setters store one
 * value each and return the builder so calls can be chained before createVaryConfig.
 */
package cn.dradanor.widget;

import android.view.View;

public class VaryConfigBuilder {
    private int emptyBtnVisible;
    private int errotBtnVisible;
    private String textEmpty;
    private String textEmptyBtn;
    private int empty_icon_source;
    private View.OnClickListener emptyClickListener;
    private String textError;
    private String textErrorBtn;
    private View.OnClickListener errorClickListener;
    private int error_icon_source;


    /**
     * Arguments follow VaryConfig's parameter order, empty group then error group; unset strings
     * and listeners pass as null and unset ints as 0. Each call builds a new config from the
     * current values, so later setter calls do not alter configs already built.
     */
    public VaryConfig createVaryConfig() {
        return new VaryConfig(textEmpty, empty_icon_source,
                textEmptyBtn, emptyClickListener, emptyBtnVisible,
                textError, error_icon_source,
                textErrorBtn, errorClickListener, errotBtnVisible);
    }

    public VaryConfigBuilder setEmptyBtnVisible(int emptyBtnVisible) {
        this.emptyBtnVisible = emptyBtnVisible;
        return this;
    }

    public VaryConfigBuilder setEmptyClickListener(View.OnClickListener emptyClickListener) {
        this.emptyClickListener = emptyClickListener;
        return this;
    }

    public VaryConfigBuilder setEmpty_icon_source(int empty_icon_source) {
        this.empty_icon_source = empty_icon_source;
        return this;
    }

    public VaryConfigBuilder setErrorClickListener(View.OnClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
        return this;
    }

    public VaryConfigBuilder setError_icon_source(int error_icon_source) {
        this.error_icon_source = error_icon_source;
        return this;
    }

    public VaryConfigBuilder setErrotBtnVisible(int errotBtnVisible) {
        this.errotBtnVisible = errotBtnVisible;
        return this;
    }

    public VaryConfigBuilder setTextEmpty(String textEmpty) {
        this.textEmpty = textEmpty;
        return this;
    }

    public VaryConfigBuilder setTextEmptyBtn(String textEmptyBtn) {
        this.textEmptyBtn = textEmptyBtn;
        return this;
    }

    public VaryConfigBuilder setTextError(String textError) {
        this.textError = textError;
        return this;
    }

    /**
     * As with every setter, a repeated call keeps only the last value.
     */
    public VaryConfigBuilder setTextErrorBtn(String textErrorBtn) {
        this.textErrorBtn = textErrorBtn;
        return this;
    }
}
