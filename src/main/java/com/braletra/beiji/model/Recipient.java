/*
 * Holds a recipient's name, phone and address.
 */
package com.braletra.beiji.model;

/**
 * 收货人信息
 *
 */

public class Recipient  {


    private String recipientName;

    private String phone;

    private String address;


    /**
     * 收货人
     *
     * @return 返回收货人名称
     */
    public String getRecipientName() {

        // The trimmed name is written back, so the stored name stays trimmed after the first read.
        // Null is returned unchanged.
        recipientName = (recipientName != null) ? recipientName.trim() : recipientName;
        return recipientName;
    }


    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }


    /**
     * 手机
     */
    public String getPhone() {
        return phone;
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }


    /**
     * 地址
     */
    public void setAddress(String address) {
        // address can be set, but this class has no getter for it.
        this.address = address;
    }

}
