/*
 * Groups one dish with the shop record, location and tag strings that go with it.
 */
package com.braletra.beiji.model;

/**
 * 订单子项
 */
public class CartItem  {

    private Dish dish;
    private Recipient shop;
    /**
     * location can be set, but this class never reads it back.
     */
    private Location location;
    private String[] tags;

    public Recipient getShop() {
        return shop;
    }


    public void setShop(Recipient shop) {
        this.shop = shop;
    }


    /**
     * 位置信息
     */
    public void setLocation(Location location) {
        this.location = location;
    }


    public void setDish(Dish dish) {
        this.dish = dish;
    }


    /**
     * tags is stored by reference, and getTags returns that same array, so changes made through
     * either one show up in the other.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }


    public String[] getTags() {
        return tags;
    }

    /**
     * 菜单项
     */
    public Dish getDish() {
        return dish;
    }
}
