package cn.dradanor.entity;

import java.io.Serializable;

/**
 * A watch model's details from the server's app config, of which the app shows the preview image.
 */
public class DeviceDetailBean implements Serializable {

    private String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }
}
