/*
 * Holds one order as summary data: id, status, recipient address, delivery time slots, item and
 * coupon lists, and several money amounts. Every value is stored as given. No method derives
 * amount, price, discount or fees from one another, so these fields agree only if the caller fills
 * them consistently. packagingFee and sendFee can be set but not read back through this class.
 */
package com.braletra.beiji.model;

import java.util.List;

/**
 * 订单模型
 * */
public class Order  {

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
     * 送达时间段
     */
    private List<String> timeSlots;

    /**
     * 订单子项集合
     */
    private List items;

    /**
     * 优惠券集合
     */
    private List coupons;

    /**
     * 应付合计
     */
    private double amount;


    /**
     * 配送费
     */
    private double deliveryFee;


    /**
     * 包装费
     */
    private double packagingFee;
    /**
     * 总交易价
     */
    private double price;


    /**
     * 累计节省金额
     */
    private double discount;

    /**
     * sendFee is separate from deliveryFee; neither setter changes the other.
     */
    private double sendFee;


    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * originalPrice is declared after its accessors, but it is an ordinary stored price like the
     * others.
     */
    private double originalPrice;


    public void setSendFee(double sendFee) {
        this.sendFee = sendFee;
    }

    /**
     * true：已支付；false：未支付
     */
    private boolean paid;

    /**
     * 订单备注
     */
    private String remark;


    public void setStatus(int status) {
        this.status = status;
    }


    public void setAddress(Address address) {
        this.address = address;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * This setter takes a raw List while getTimeSlots returns List<String>, so only strings should
     * be put in. A non-string element throws ClassCastException when a caller reads it as a
     * String.
     */
    public void setTimeSlots(List timeSlots) {
        this.timeSlots = timeSlots;
    }

    /**
     * paid is a primitive boolean, so an order reads as unpaid until setPaid(true) is called.
     */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }


    public boolean isPaid() {
        return paid;
    }


    public double getPrice() {
        return price;
    }

    public void setPackagingFee(double packagingFee) {
        this.packagingFee = packagingFee;
    }


    /**
     * 订单备注
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 订单子项集合
     */
    public void setItems(List items) {
        // items and coupons are raw Lists stored by reference; their element types are not fixed
        // here.
        this.items = items;
    }

    /**
     * 订单状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 总交易价
     */
    public void setPrice(double price) {
        this.price = price;
    }



    public void setCoupons(List coupons) {
        this.coupons = coupons;
    }



    /**
     * 累计节省金额
     */
    public double getDiscount() {
        return discount;
    }

    /**
     * 累计节省金额
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }


    /**
     * 订单标识
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * 配送费
     */
    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    /**
     * 订单备注
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 应付合计
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * 配送费
     */
    public double getDeliveryFee() {
        return deliveryFee;
    }

    public List<String> getTimeSlots() {
        return timeSlots;
    }

    /**
     * 应付合计
     *
     * */
    public double getAmount() {
        return amount;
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
     * 优惠券集合
     */
    public List getCoupons() {
        return coupons;
    }

}
