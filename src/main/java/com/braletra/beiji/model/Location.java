/*
 * Holds a located position: province, city, district, street, detailed address and coordinates.
 * Only the coordinates can be read back; the text fields are set but never returned.
 */
package com.braletra.beiji.model;

/**
 * 定位模型
 *
 */
public class Location {
    /**
     * 省份
     */
    private String province;

    /**
     * 城市
     */
    private String city;

    /**
     * 区县
     */
    private String district;

    /**
     * 详情地址
     */
    private String address;

    /**
     * 街道
     */
    private String street;

    /**
     * The coordinates are primitive doubles that default to 0.0, so a position that was never set
     * reads as 0,0.
     */
    private double longitude;

    private double latitude;

    /**
     * 详情地址
     *
     * @param address 地址
     */
    public void setAddress(String address) {
        this.address = address;
    }


    public double getLatitude() {
        return latitude;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public void setProvince(String province) {
        this.province = province;
    }


    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public void setDistrict(String district) {
        this.district = district;
    }


    public void setStreet(String street) {
        this.street = street;
    }

}
