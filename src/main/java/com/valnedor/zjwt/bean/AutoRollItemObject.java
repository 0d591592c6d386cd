/*
 * Banner entry; AutoRollLayout reads only imageUrl when it builds a page.
 */
package com.valnedor.zjwt.bean;

public class AutoRollItemObject {
    public final String imageUrl;

    public AutoRollItemObject(String imageUrl, String title, String link, String content) {
        this.imageUrl = imageUrl;
    }
}
