/*
 * Holds the full view of one order: id, status, recipient address, item list, several prices,
 * delivery type and time, a contact phone and two free-text fields. Each setter stores its
 * argument unchanged and no value is computed from another. totalPrice, price, originalPrice,
 * discount and the fees therefore agree only if whoever fills the object makes them agree.
 */
package com.braletra.beiji.model;

import java.util.List;

/**
 * 订单详情
 */

public class OrderDetail  {

    /**
     * 订单标识
     */
    private String orderId;

    /**
     * 订单状态
     */
    private int status;

    /**
     * 收货人信息
     */
    private Address address;

    /**
     * 订单子项集合
     */
    private List items;

    /**
     * sendPrice, originalPrice and price are kept apart from totalPrice; no getter combines them.
     */
    private double sendPrice;

    private double originalPrice;

    private double price;
    /**
     * 应付合计
     */
    private double totalPrice;




    /**
     * 节省金额
     */
    private double discount;


    /**
     * 包装费
     */
    private double packagingFee;

    /**
     * sendType is a bare int code; its values are not defined in this class.
     */
    private int sendType;

    //配送时间
    private String deliveryTime;


    /**
     * phone is stored independently of any phone inside address; the two are not kept in step.
     */
    private String phone;

    /**
     * note and remark are independent strings; setting one leaves the other untouched.
     */
    private String note;


    /**
     * 订单备注
     */
    private String remark;



    /**
     * deliveryTime is free text, stored exactly as received.
     */
    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getStatus() {
        return status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    /**
     * 订单状态
     */
    public void setStatus(int status) {
        this.status = status;
    }


    public void setAddress(Address address) {
        this.address = address;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setItems(List items) {
        this.items = items;
    }


    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }


    public void setSendType(int sendType) {
        this.sendType = sendType;
    }


    /**
     * 订单备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }


    public double getOriginalPrice() {
        return originalPrice;
    }


    /**
     * packagingFee can be set but has no getter in this class.
     */
    public void setPackagingFee(double packagingFee) {
        this.packagingFee = packagingFee;
    }



    public void setPhone(String phone) {
        this.phone = phone;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }


    /**
     * 订单备注
     */
    public String getRemark() {
        return remark;
    }

    public void setSendPrice(double sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getPhone() {
        return phone;
    }

    /**
     * 累计节省金额
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }


    /**
     * 收货人信息
     */
    public Address getAddress() {
        return address;
    }

    /**
     * 订单子项集合
     */
    public List getItems() {
        return items;
    }

    /**
     * 应付合计
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * 配送类型
     */
    public int getSendType() {
        return sendType;
    }


    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getNote() {
        return note;
    }

}
