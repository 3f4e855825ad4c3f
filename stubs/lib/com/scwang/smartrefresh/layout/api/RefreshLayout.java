// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout that its listeners tell when a refresh or a page load has ended.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();
}
