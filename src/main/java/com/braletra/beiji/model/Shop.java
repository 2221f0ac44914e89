/*
 * Holds one merchant's details: contact data, hours, coordinates, rating, prices, sales, images
 * and a category list. Most accessors pass values through unchanged. getAddress, getPhone and
 * getDescription trim on read, and getPhoneNumber returns the same value as getPhone.
 */
package com.braletra.beiji.model;

import java.util.List;

/**
 * 商户模型
 */
public class Shop  {

    private int id;
    private String address;
    private String phone;
    private String businessHours;
    private double lng;
    private double lat;
    /**
     * notice and reviewCount can be set but have no getters in this class.
     */
    private String notice;
    private String description;
    private int score;
    private int reviewCount;
    private int status;
    /**
     * sendPrice and minPrice are ints, unlike the double prices on orders, so they cannot hold
     * fractional amounts.
     */
    private int sendPrice;
    private int minPrice;
    private int sales;
    private String cover;
    private String logo;
    private List categories;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 纬度
     */
    public double getLat() {
        return lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setCategories(List categories) {
        this.categories = categories;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    /**
     * Trims without a null check, so the address must be set before this is called; a null address
     * throws NullPointerException. The stored value itself stays untrimmed.
     */
    public String getAddress() {
        return address.trim();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Works like getAddress: phone must be set, and a trimmed copy is returned while the stored
     * value stays untrimmed.
     */
    public String getPhone() {
        return phone.trim();
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSendPrice() {
        return sendPrice;
    }


    public void setSendPrice(int sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }



    public String getCover() {
        return this.cover;
    }


    public void setCover(String cover) {
        this.cover = cover;
    }


    public List getCategories() {
        return categories;
    }


    public int getMinPrice() {
        return minPrice;
    }


    public String getBusinessHours() {
        return businessHours;
    }

    public double getLng() {
        return lng;
    }


    /**
     * Delegates to getPhone, so it also trims and also needs phone to be non-null.
     */
    public String getPhoneNumber() {
        return getPhone();
    }


    public int getSales() {
        return this.sales;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getDescription() {
        // Unlike getAddress, this handles null and writes the trimmed text back into the field.
        description = (description == null) ? null : description.trim();
        return description;
    }

}
