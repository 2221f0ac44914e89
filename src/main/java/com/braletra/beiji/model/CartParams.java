/*
 * Collects one cart change (merchant, goods, count) and turns it into a one-element JSON array
 * string. The account that gets written depends on login state. Resolving it also sets pathSuffix,
 * so getPathSuffix returns null until resolveAccountId or toJson has run.
 */
package com.braletra.beiji.model;

import com.braletra.beiji.app.BeiJiApp;

import java.io.File;

public class CartParams {
    private String accountId;
    private String merchantId;
    private String goodsId;
    private int count;
    private String pathSuffix;

    /**
     * When logged in, returns the stored accountId and sets the suffix to the separator plus "0".
     * Otherwise returns BeiJiApp.deviceId and sets the suffix to the separator plus "1".
     */
    public String resolveAccountId() {
        if (BeiJiApp.isLoggedIn()) {
            pathSuffix = File.separator + "0";
            return accountId;
        } else {
            pathSuffix = File.separator + "1";
            return BeiJiApp.deviceId;
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getCount() {
        return count;
    }

    public String getPathSuffix() {
        return pathSuffix;
    }

    public String toJson(){
        // For example, logged in as "a1" with merchant "m", goods "g" and count 2, the result is
        // [{"accountId":"a1","merchantId":"m","goodsId":"g","count":2}]. count is written
        // unquoted, as a number.
        String params = "[{\"accountId\":\"" + resolveAccountId() + "\",";
        params += "\"merchantId\":\"" +this.getMerchantId()+"\",";
        params += "\"goodsId\":\"" + this.getGoodsId() +"\",";
        params += "\"count\":" + this.getCount() + "}]";
        return params;
    }
}
