/*
 * Holds one image URL string, Serializable so the House and Office detail lists that contain it
 * can be serialized.
 */
package com.obnoria.housekeeper.work.ety;

import java.io.Serializable;

public class ImgListBean implements Serializable {

    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
