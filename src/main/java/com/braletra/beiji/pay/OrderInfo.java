package com.braletra.beiji.pay;

/**
 * What one payment request asks for: the store (description), what is bought (category), the
 * amount in yuan (title) and the merchant's order number (orderId).
 */
public class OrderInfo {

    /**
     * Sent as subject in the payment request, while category goes out as body.
     */
    private String description;
    private String category;
    /**
     * Sent as total_fee, so it must hold the amount as a plain number string.
     */
    private String title;
    private String orderId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
