/*
 * Interface for showing a case layout from a view or a layout id, inflating layouts and restoring
 * the layout.
 */
package cn.dradanor.widget;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {
    View getCurrentView();

    void showCaseLayout(View view);

    Context getContext();

    View inflate(int layoutId);

    void restoreLayout();

    void showCaseLayout(int layoutId);

    View getDataView();

}
