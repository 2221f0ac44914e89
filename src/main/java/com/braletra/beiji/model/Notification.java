/*
 * Holds one notification's name, type, title, content, amount and time as plain fields.
 */
package com.braletra.beiji.model;

/**
 * 通知模型
 */
public class Notification {

    private String name;
    /**
     * type and amount can be set, but this class has no getters for them. Both are primitive ints
     * that default to 0.
     */
    private int type;
    private String title;
    private String content;
    private int amount;
    /**
     * time is kept as text, in whatever form the setter receives it.
     */
    private String time;

    public String getTitle() {
        return title;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public String getName() {
        return name;
    }


    public void setAmount(int amount) {
        this.amount = amount;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getContent() {
        return content;
    }


    public void setContent(String content) {
        this.content = content;
    }


    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }

}
