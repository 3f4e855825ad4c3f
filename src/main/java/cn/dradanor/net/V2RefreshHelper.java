/*
 * Tracks paging state for a list that is either refreshed or extended. changeMode resets the page
 * index to 0 for a refresh and advances it by one for load-more, and getPageIndex then gives the
 * page to request. The page size, pageNum, defaults to 10 and changes only through setPageNum.
 */
package cn.dradanor.net;

public class V2RefreshHelper {

    /**
     * Mode codes for changeMode; any other value is stored as the status but leaves pageIndex
     * unchanged.
     */
    public static final int STATUS_REFRESH = 1001;
    public static final int STATUS_LOADMORE = 1002;
    /**
     * Starts in refresh mode with pageIndex at 0, so the first load-more asks for page 1.
     */
    private int status = STATUS_REFRESH;
    // 请求的页码
    private int pageIndex;
    // 每页数量
    private int pageNum = 10;



    /**
     * Example: a refresh gives 0, two load-more calls then give 1 and 2, and a later refresh goes
     * back to 0. Call it before reading getPageIndex for the next request.
     */
    public void changeMode(int status) {
        this.status = status;
        switch (status) {
            case STATUS_REFRESH:
                pageIndex = 0;
                break;
            case STATUS_LOADMORE:
                // No upper bound is checked, so the index keeps rising until a refresh or
                // setPageIndex resets it.
                pageIndex++;
                break;
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getStatus() {
        return status;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
