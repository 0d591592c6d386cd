/*
 * One place from getPlaces, filled by Gson; HomeSelectDialog passes all five fields to its
 * listener when that place's row is tapped.
 */
package com.valnedor.zjwt.bean;

public class PlaceBean {
    public int id;
    public String key;
    public String name;
    public String image;
    public String address;

    public PlaceBean(int id, String key, String name, String image, String address) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.image = image;
        this.address = address;
    }
}
