/*
 * Holds one menu entry's display name, key and int view type, all stored and returned unchanged.
 */
package com.braletra.beiji.model;

import java.io.Serializable;

/**
 * 滑动菜单
 */
public class SwipeMenu implements Serializable {

    private String name;

    private String key;

    /**
     * viewType is a primitive int that defaults to 0 when never set.
     */
    private int viewType;

    public String getName() {
        return name;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getViewType() {
        return viewType;
    }
}
