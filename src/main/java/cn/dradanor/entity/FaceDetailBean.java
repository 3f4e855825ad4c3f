package cn.dradanor.entity;

import java.io.Serializable;

/**
 * One watch face as the server describes it by bin id: its title and preview image.
 */
public class FaceDetailBean implements Serializable {

    private String title;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
