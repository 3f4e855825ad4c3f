/*
 * The Builder collects the data view, the optional empty and error pages and a VaryConfig, and
 * build passes them to the private constructor. The show methods hand the swap to a
 * CaseViewHelper, which tracks the view that currently fills the data view's slot, so each swap
 * replaces whatever is there now. Swaps do nothing until the data view has a parent. After
 * releaseVaryView, every show call does nothing.
 */
package cn.dradanor.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Swaps a screen's data view for an empty or error page and back, in the data view's place in its
 * parent. The VaryConfig's click listeners are set on the pages, so a tap on the error page can
 * retry.
 */
public class VaryViewHelper {

    private CaseViewHelper caseViewHelper;
    private View emptyView;
    private View errorView;

    /**
     * Listeners are set only here, once, at build time. A page the builder lacks, or a listener
     * the config lacks, is skipped, and a null config leaves both pages without listeners.
     */
    private VaryViewHelper(Builder builder) {
        caseViewHelper = new CaseViewHelper(builder.dataView);
        emptyView = builder.emptyView;
        errorView = builder.errorView;
        VaryConfig config = builder.varyConfig;
        if (config != null) {
            if (emptyView != null && config.emptyClickListener != null) {
                emptyView.setOnClickListener(config.emptyClickListener);
            }
            if (errorView != null && config.errorClickListener != null) {
                errorView.setOnClickListener(config.errorClickListener);
            }
        }
    }

    public void showDataView() {
        if (caseViewHelper != null) {
            caseViewHelper.restoreLayout();
        }
    }

    /**
     * This does nothing when no empty page was given. Otherwise the empty page replaces the
     * current occupant, so calling it while the error page shows swaps error for empty.
     */
    public void showEmptyView() {
        if (caseViewHelper != null && emptyView != null) {
            caseViewHelper.showCaseLayout(emptyView);
        }
    }

    public void showErrorView() {
        if (caseViewHelper != null && errorView != null) {
            caseViewHelper.showCaseLayout(errorView);
        }
    }

    /**
     * Puts the data view back and drops the pages, when the screen is destroyed.
     */
    public void releaseVaryView() {
        // The data view is restored before the helper is dropped, because once the helper is null
        // no call can put the data view back, and a page left in the slot would stay there.
        if (caseViewHelper != null) {
            caseViewHelper.restoreLayout();
        }
        caseViewHelper = null;
        emptyView = null;
        errorView = null;
    }

    public static class Builder {
        private View dataView;
        private View emptyView;
        private View errorView;
        private VaryConfig varyConfig;

        public Builder setDataView(View dataView) {
            this.dataView = dataView;
            return this;
        }

        public Builder setEmptyView(View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setVaryConfig(VaryConfig varyConfig) {
            this.varyConfig = varyConfig;
            return this;
        }

        public VaryViewHelper build() {
            return new VaryViewHelper(this);
        }
    }

    /**
     * Replaces whatever view stands in the data view's slot of its parent, keeping the data view's
     * layout parameters.
     */
    private static class CaseViewHelper implements ICaseViewHelper {
        private final View dataView;
        private View currentView;

        CaseViewHelper(View dataView) {
            this.dataView = dataView;
            this.currentView = dataView;
        }

        @Override
        public View getCurrentView() {
            return currentView;
        }

        @Override
        public void showCaseLayout(View view) {
            // The parent is taken from the current occupant, not from the data view, because the
            // data view is detached after a swap. Example: with children [header, data, footer],
            // showEmptyView gives [header, empty, footer], showErrorView then replaces empty at
            // index 1, and restoreLayout puts data back at 1.
            ViewGroup parent = (ViewGroup) currentView.getParent();
            if (parent == null || view == currentView) {
                return;
            }
            int index = parent.indexOfChild(currentView);
            parent.removeViewAt(index);
            // A view can have only one parent and addView throws if it still has one, so the page
            // is first detached from wherever it sits.
            ViewGroup oldParent = (ViewGroup) view.getParent();
            if (oldParent != null) {
                oldParent.removeView(view);
            }
            // The data view's layout parameters are reused, so each page gets the same size and
            // placement in the slot.
            parent.addView(view, index, dataView.getLayoutParams());
            currentView = view;
        }

        @Override
        public Context getContext() {
            return dataView.getContext();
        }

        @Override
        public View inflate(int layoutId) {
            return LayoutInflater.from(getContext()).inflate(layoutId, null, false);
        }

        @Override
        public void restoreLayout() {
            showCaseLayout(dataView);
        }

        @Override
        public void showCaseLayout(int layoutId) {
            showCaseLayout(inflate(layoutId));
        }

        @Override
        public View getDataView() {
            return dataView;
        }
    }
}
