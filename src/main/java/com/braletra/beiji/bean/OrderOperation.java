package com.braletra.beiji.bean;

/**
 * One step of an order's progress log.
 */
public class OrderOperation {

    private String statusText;
    private String name;
    private String price;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
