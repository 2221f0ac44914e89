/*
 * Gathers the fields of an order submission and turns them into signed form parameters.
 * buildParams writes each value both into the request body and into a key-sorted map. It then
 * joins the sorted keys and values and hashes them together with a random nonce and the shop
 * secret, and appends the resulting check and the nonce to the body. The getters and setters only
 * store values; buildParams is the only method that combines them.
 */
package com.braletra.beiji.model;

import com.lidroid.xutils.http.RequestParams;
import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.util.SignatureUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * 提交订单的请求数据
 */
public class OrderSubmitRequest {
    private String accountId;// 账户ID
    private String addressId; // 地址ID
    private double totalPrice;// 总计
    private double sendPrice;// 配送费
    private int sendType;// 配送类型
    private String sendTime; // 配送时间
    private String remark; // 订单备注
    private int sendPriceFlag; // 配送费标记
    private double price; // 应付合计
    private double discountPrice; // 商家折扣
    private double reducePrice;  // 满减金额
    //折扣说明
    private String discountText;
    //配送日期
    private int sendDate;
    //满减说明
    private String reduceText;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public double getReducePrice() {
        return reducePrice;
    }

    public void setReducePrice(double reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setSendDate(int sendDate) {
        this.sendDate = sendDate;
    }

    public void setReduceText(String reduceText) {
        this.reduceText = reduceText;
    }

    public String getDiscountText() {
        return discountText;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSendPriceFlag(int sendPriceFlag) {
        this.sendPriceFlag = sendPriceFlag;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getReduceText() {
        return reduceText;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public double getPrice() {
        return price;
    }

    public void setSendPrice(double sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public int getSendType() {
        return sendType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAccountId() {
        return accountId;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public double getSendPrice() {
        return sendPrice;
    }

    public int getSendDate() {
        return sendDate;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getSendPriceFlag() {
        return sendPriceFlag;
    }

    public String getAddressId() {
        return addressId;
    }

    /**
     * 构建请求参数，并附加签名
     *
     * @param shopSecret 参与签名的密钥
     */
    public RequestParams buildParams(String shopSecret) {
        String check;// 签名
        String values = "";
        // TreeMap keeps keys in String order, so the signing order is accountId, addressId,
        // discountPrice, discountText, merchantId, price, reducePrice, reduceText, remark,
        // sendDate, sendPrice, sendPriceFlag, sendTime, sendType, totalPrice, whatever order the
        // puts happen in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        RequestParams params = new RequestParams();
        params.addBodyParameter("accountId", getAccountId());
        treeMap.put("accountId", getAccountId());
        // merchantId comes from the app-wide BeiJiApp.merchantId, not from this object.
        params.addBodyParameter("merchantId", BeiJiApp.merchantId);
        treeMap.put("merchantId", BeiJiApp.merchantId);
        params.addBodyParameter("addressId", getAddressId());
        treeMap.put("addressId", getAddressId());
        // Doubles are written with String.valueOf, so 10 becomes "10.0" and 12.5 stays "12.5". The
        // body and the signed map receive the same text.
        params.addBodyParameter("totalPrice", String.valueOf(getTotalPrice()));
        treeMap.put("totalPrice", String.valueOf(getTotalPrice()));
        params.addBodyParameter("sendPrice", String.valueOf(getSendPrice()));
        treeMap.put("sendPrice", String.valueOf(getSendPrice()));
        params.addBodyParameter("price", String.valueOf(getPrice()));
        treeMap.put("price", String.valueOf(getPrice()));
        params.addBodyParameter("sendType", String.valueOf(getSendType()));
        treeMap.put("sendType", String.valueOf(getSendType()));
        params.addBodyParameter("sendPriceFlag", String.valueOf(getSendPriceFlag()));
        treeMap.put("sendPriceFlag", String.valueOf(getSendPriceFlag()));
        params.addBodyParameter("discountPrice", String.valueOf(getDiscountPrice()));
        treeMap.put("discountPrice", String.valueOf(getDiscountPrice()));
        params.addBodyParameter("reducePrice", String.valueOf(getReducePrice()));
        treeMap.put("reducePrice", String.valueOf(getReducePrice()));

        try {
            // Both texts are URL-encoded as UTF-8 before they are sent and signed. They must not
            // be null, because URLEncoder.encode fails on a null string.
            params.addBodyParameter("discountText", URLEncoder.encode(getDiscountText(), "utf-8"));
            treeMap.put("discountText", URLEncoder.encode(getDiscountText(), "utf-8"));
            params.addBodyParameter("reduceText", URLEncoder.encode(getReduceText(), "utf-8"));
            treeMap.put("reduceText", URLEncoder.encode(getReduceText(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }

        if(getSendDate() != -1){
            params.addBodyParameter("sendDate", String.valueOf(getSendDate()));
            treeMap.put("sendDate", String.valueOf(getSendDate()));
            params.addBodyParameter("sendTime", getSendTime());
            treeMap.put("sendTime", getSendTime());
        }

        // A null remark is left out of both the body and the signature.
        if (getRemark() != null) {
            params.addBodyParameter("remark", getRemark());
            treeMap.put("remark", getRemark());
        }
        // Each entry adds its key followed directly by its value, with no separator. For example,
        // accountId "A1" and addressId "B2" start the string as "accountIdA1addressIdB2".
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            values += entry.getKey()+entry.getValue();
        }
        SecureRandom random = new SecureRandom();
        // nonce is a number from 0 to 999 and is sent in the body next to check. Neither check nor
        // nonce is part of the sorted map.
        int nonce = random.nextInt(1000);
        // 签名: 随机数 + 密钥 + "beiji" + 按键排序拼接的参数名和值
        check = SignatureUtil.sha1Hex(nonce + shopSecret + "beiji" + values);
        // For example, nonce 42 with secret S hashes "42" + S + "beiji" + the joined string built
        // above.
        params.addBodyParameter("check", check);
        params.addBodyParameter("nonce", String.valueOf(nonce));
        return params;
    }
}
