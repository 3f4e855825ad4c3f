package cn.dradanor.entity;

import java.io.Serializable;

/**
 * One picture of a photo watch face, by the path of its cropped file.
 */
public class MultipleImageBean implements Serializable {

    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
