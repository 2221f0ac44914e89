/*
 * Holds one promotion's title, description, discount amount and an int type code.
 */
package com.braletra.beiji.model;

import java.io.Serializable;

/**
 * 促销项
 */
public class Promotion implements Serializable{

    /**
     * 活动名称
     */
    private String title;

    /**
     * 活动描述
     */
    private String description;

    /**
     * 折扣额
     */
    private double amount;

    /**
     * type is a bare int whose meaning is not defined here; it defaults to 0 when unset.
     */
    private int type;

    public int getType() {
        return type;
    }

    /**
     * amount is stored as given, with no sign or range check.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public double getAmount() {
        return amount;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public String getTitle() {
        return title;
    }


    public String getDescription() {
        return description;
    }

}
