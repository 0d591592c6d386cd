/*
 * Gson target for the getImgs answer, whose images come as one unparsed string.
 */
package com.valnedor.zjwt.bean;

public class AutoBeans {
    private String images;

    public String getImages() {
        return images;
    }
}
