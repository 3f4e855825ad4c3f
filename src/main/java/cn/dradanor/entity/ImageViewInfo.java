package cn.dradanor.entity;

/**
 * One image of a preview grid, given by its URL.
 */
public class ImageViewInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
