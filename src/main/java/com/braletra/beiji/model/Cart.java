/*
 * Holds one cart line: dish name, image, unit price, a total count and a current quantity, plus a
 * list of sub-items.
 */
package com.braletra.beiji.model;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车模型
 */
public class Cart implements Serializable{
    //菜品名
    private String name;
    private String image;
    /**
     * items is a raw List, so its element type is not fixed here and callers must cast what they
     * read from it.
     */
    private List items;
    //单价
    private double price;
    //总数
    private  int count;
    //当前数量
    private int quantity;

    public int getCount() {
        return count;
    }

    /**
     * price is stored as given; nothing here multiplies it by count or quantity.
     */
    public void setPrice(double price) {
        this.price = price;
    }


    public void setCount(int count) {
        this.count = count;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setItems(List items) {
        this.items = items;
    }


    public List getItems() {
        return items;
    }


    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }



    public double getPrice() {
        return price;
    }


    public int getQuantity() {
        return quantity;
    }


    public String getImage() {
        return image;
    }

}
