/*
 * Describes one menu dish: naming, pricing, stock, rating, sort order and an array of
 * specifications. Most accessors store and return values unchanged. The exceptions are setBrand
 * and setTag, which filter their input, and getName and getDisplayName, which trim fields in place
 * as they read them.
 */
package com.braletra.beiji.model;

import java.io.Serializable;

/**
 * 菜单项模型
 */

public class Dish implements Serializable {
    private String code;

    private String name;

    private String category;

    /**
     * specs is stored and returned by reference, not copied.
     */
    private Specification specs[];


    private String description;

    private String image;

    private int stock;

    //标签
    private String tag;

    private double price;


    private String label;

    private double rating;

    //排序
    private int sort;

    private int count;

    private String unit;

    private String brand;

    private String subTitle;


    private String tip;

    public int getSort() {
        return sort;
    }


    public void setPrice(double price) {
        this.price = price;
    }


    public void setSort(int sort) {
        this.sort = sort;
    }


    public void setTip(String tip) {
        this.tip = tip;
    }



    public void setSpecs(Specification[] specs) {
        this.specs = specs;
    }
    public String getTip() {
        return tip;
    }


    public void setRating(double rating) {
        this.rating = rating;
    }


    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Null and the literal text "null" are ignored, which leaves the earlier brand in place. Any
     * other value is stored, including an empty string.
     */
    public void setBrand(String brand) {
        if (brand != null && !brand.equals("null")) {
            this.brand = brand;
        }
    }


    public int getCount() {
        return count;
    }


    public void setStock(int stock) {
        this.stock = stock;
    }


    public void setLabel(String label) {
        this.label = label;
    }


    public int getStock() {
        return stock;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }


    public void setImage(String image) {
        this.image = image;
    }


    public String getCategory() {
        return category;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }


    public String getImage() {
        return image;
    }


    /**
     * Uses the same filter as setBrand: null or "null" keeps the current tag.
     */
    public void setTag(String tag) {
        if (tag != null && !tag.equals("null")) {
            this.tag = tag;
        }
    }


    public String getUnit() {
        return unit;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }


    public String getSubTitle() {
        return subTitle;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public double getPrice() {
        return price;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public Specification[] getSpecs() {
        return specs;
    }


    public String getName() {
        // The trimmed value is written back into the field, so after one call the stored name is
        // trimmed too.
        name = (name != null) ? name.trim() : name;
        return name;
    }


    public String getDisplayName() {

        // The subtitle is added inside 【】 only when it has non-blank text.
        String subTitle = "";
        if (getSubTitle() != null && getSubTitle().trim().length() > 0) {
            subTitle = "【" + getSubTitle().trim() + "】";
        }

        description = (description != null) ? description.trim() : description;

        // For example, subTitle " hot ", name " Noodles " and description "beef " give
        // "【hot】Noodles beef". With a blank subtitle and an empty description the result is just
        // "Noodles", because the trailing space is trimmed. A null description or name is joined
        // as the text "null". This call also stores the trimmed description.
        return (subTitle + this.getName() + " " + description).trim();
    }

    public double getRating() {
        return rating;
    }

}
