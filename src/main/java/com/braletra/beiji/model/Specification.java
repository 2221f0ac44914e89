/*
 * Describes one dish specification: title, description, price, code, image and stock count.
 */
package com.braletra.beiji.model;

/**
 * 菜品规格
 */

public class Specification  {

    /**
     * 规格
     */
    private String title;

    /**
     * 描述
     */
    private String description;

    /**
     * 价格
     */
    private String  price;

    /**
     * 规格编码
     */
    private String code;

    /**
     * 图片
     * */
    private String image;

    /**
     * 库存
     * */
    private int count;

    /**
     * 规格
     */
    public String getTitle() {
        return title;
    }


    /**
     * count is a primitive int, so a specification whose stock was never set reads as 0.
     */
    public void setCount(int count) {
        this.count = count;
    }


    /**
     * 描述
     */
    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * 规格
     */
    public void setTitle(String title) {
        this.title = title;
    }


    public int getCount() {
        return count;
    }


    public String getCode() {
        return code;
    }


    /**
     * 价格
     */
    public void setPrice(String price) {
        // price is kept as text, unlike the double price on Dish, so it is neither parsed nor
        // checked here.
        this.price = price;
    }


    /**
     * image, description and price can be set but have no getters in this class.
     */
    public void setImage(String image) {
        this.image = image;
    }


    public void setCode(String code) {
        this.code = code;
    }

}
