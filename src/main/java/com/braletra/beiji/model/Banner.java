/*
 * Carries one advertisement entry: a code, name, icon, description and link, plus an int type and
 * free-form extra text.
 */
package com.braletra.beiji.model;

/**
 * 广告模型
 */
public class Banner {

    /**
     * Url, type and extra can be set but have no getters.
     */
    private String code;
    /**
     * Every string field starts as null and is stored exactly as passed; no setter trims or checks
     * its input.
     */
    private String name;
    private String url;
    private String icon;
    private String desc;
    private int type;
    private String extra;

    public String getIcon() {
        return icon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setUrl(String url) {
        this.url = url;
    }


    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

}
