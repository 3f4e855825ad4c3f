/*
 * Holds one page of face listings: the page's FaceMoreDetailBean entries, plus pageIndex,
 * pageSize, start, pageCount and total, which place that page within the full listing. Every field
 * starts empty, so pageData is null until setPageData is called, and callers must check it before
 * iterating.
 */
package cn.dradanor.entity;

import java.util.List;

public class FaceMoreBaseBean {

    private int pageCount;
    private int total;
    private int pageSize;
    /**
     * Typed as Object, so it accepts any value, including null, and getSorter returns it without a
     * cast.
     */
    private Object sorter;
    private int pageIndex;
    private int start;
    private List<FaceMoreDetailBean> pageData;

    public FaceMoreBaseBean() {
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<FaceMoreDetailBean> getPageData() {
        return pageData;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Object getSorter() {
        return sorter;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageData(List<FaceMoreDetailBean> pageData) {
        this.pageData = pageData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSorter(Object sorter) {
        this.sorter = sorter;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
