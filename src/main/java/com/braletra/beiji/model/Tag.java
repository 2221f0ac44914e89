/*
 * Holds one tag category as an int id and a name, both passed through unchanged.
 */
package com.braletra.beiji.model;

/**
 * 标签分类
 */
public class Tag {

    private int id;
    private String name;

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setName(String name) {
        this.name =  name;
    }


    public String getName() {
        return name;
    }

}
