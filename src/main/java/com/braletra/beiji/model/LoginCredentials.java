package com.braletra.beiji.model;

/**
 * 配送时间段
 */
public class LoginCredentials  {

    /**
     * 时间段
     */
    private String time;


    /**
     * 配送费
     */
    private String sendPrice;

    public String getTime() {
        return time;
    }


    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The delivery fee can be set but has no getter.
     */
    public void setSendPrice(String sendPrice) {
        this.sendPrice = sendPrice;
    }
}
