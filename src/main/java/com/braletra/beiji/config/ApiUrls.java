/*
 * Holds the app's server endpoints and local storage paths as public static strings. Most are
 * built by appending a path and the start of a query to baseUrl, so callers finish a URL by
 * concatenating an id or extra parameters. Static fields are set in textual order when the class
 * first loads, so every derived URL captures baseUrl's value at that moment. Assigning baseUrl
 * later does not change them.
 */
package com.braletra.beiji.config;

import android.os.Environment;

import java.io.File;

public class ApiUrls {

	/**
	 * If the JVM property "beiji.api" is not set, the default address is used; the same applies to
	 * "beiji.images" for imageBaseUrl below.
	 */
	public static String baseUrl = System.getProperty("beiji.api", "http://api.store.example/eshop") ; // Base URL
	
	public static String imageBaseUrl = System.getProperty("beiji.images", "http://images.shop.example/"); // 获取店铺商品图片
	
	/**
	 * Ends with "accountId=" so the caller appends the id: secureUrl + 42 gives baseUrl +
	 * "/home/secure?accountId=42".
	 */
	public static String secureUrl = baseUrl + "/home/secure?accountId=";

	public static String timeUrl = baseUrl + "/home/time";
	public static String statusUrl = baseUrl + "/home/status?type=";
	/**
	 * Ends with a bare "?", so the caller must append complete key=value pairs joined by "&".
	 */
	public static String merchantIdUrl = baseUrl + "/home/merchantId?";
	public static String homeUrl = baseUrl + "/home?merchantId="; // 获取首页推荐信息 
	/**
	 * The page size is fixed at 10 here; the merchant id goes last so it can be concatenated
	 * directly.
	 */
	public static String goodsActivityUrl = baseUrl + "/activity/goods?pageSize=10&merchantId=";// 获取商品促销
	public static String homeActivityUrl = baseUrl + "/home/activity?pageSize=10&merchantId=";// 获取首页促销信息
	public static String superMarketUrl = baseUrl + "/home/superMarket?merchantId=";// 获取超市推荐信息 
	public static String countOrderUrl = baseUrl + "/order/countOrder?accountId=";// 获取状态数量
	public static String cartDeleteUrl = baseUrl + "/goodsCart/delete?accountId=";
	/**
	 * Not built from baseUrl, so the "beiji.api" property does not affect this or termsUrl.
	 */
	public static String questionUrl = "http://m.shop.example/app/question.html"; //常见问题
	public static String termsUrl = "http://m.shop.example/app/terms.html"; // 条款和服务
	
	public static String bannerUrl = baseUrl + "/home/banner"; // 欢迎界面滚动页
	public static String smsUrl = baseUrl + "/account/sms?type=2&mobilePhone=";
	public static String loginUrl = baseUrl + "/account/login?accountType=2&mobilePhone="; // 登录接口
	
	
	/**
	 * The type is fixed at 1 and the caller appends only the id.
	 */
	public static String goodsListUrl = baseUrl + "/goods/list?type=1&id="; // 商品接口 
	public static String goodsDetailUrl = baseUrl + "/goods/detail?id="; // 商品详细信息
	
	
	public static String addressInsertUrl = baseUrl + "/address/insert?";// 新建地址
	public static String addressUpdateUrl = baseUrl + "/address/update?";// 修改地址
	public static String addressListUrl = baseUrl + "/address/list?id="; // 地址列表
	public static String addressDeleteUrl = baseUrl + "/address/delete?id=";// 删除地址
	public static String addressStatusUrl = baseUrl + "/address/status?id=";// 地址默认
	
	
    public static String cartListUrl = baseUrl + "/goodsCart/list?&accountId="; //注册会员，购物车列表
    public static String cartListDetailUrl = baseUrl + "/goodsCart/listDetail?&accountId="; //注册会员，显示库存和状态的购物车列表
    public static String cartEditUrl = baseUrl + "/goodsCart/edit"; //购物车添加修改
    public static String cartCookieUrl = baseUrl + "/goodsCart/cookie?PK="; //游客，购物车列表
    /**
     * Holds the same string as cartDeleteUrl, so both reach the same endpoint with the account id
     * appended.
     */
    public static String cartDeleteByAccountUrl = baseUrl + "/goodsCart/delete?accountId=";// 根据会员ID清空购物车
    
    public static String orderPreviewUrl = baseUrl + "/order/preview?accountId="; //订单结算接口
    public static String orderInsertUrl = baseUrl + "/order/insert"; //订单生成接口
    /**
     * Like merchantIdUrl, ends with "?" and expects full parameter pairs after it.
     */
    public static String orderUpdateStateUrl = baseUrl + "/order/updateState?"; // 订单状态接口
    public static String orderListUrl = baseUrl + "/order/list?pageSize=10&id="; //订单列表
    public static String orderDetailUrl = baseUrl + "/order/detail?orderId="; // 订单详细
    public static String orderCancelUrl = baseUrl + "/order/cancel?orderId="; // 取消订单
    public static String orderWechatPayUrl = baseUrl + "/order/wechatPay?orderId="; // 支付生成签名
    public static String sendPriceUrl = baseUrl + "/order/sendPrice?addressId="; // 配送价格
	public static String orderDeleteUrl = baseUrl + "/order/deleteOrder?orderId=";// 删除订单
	public static String orderOperationUrl = baseUrl + "/order/operation?orderId=";// 商品售后操作接口 
	public static String merchantKeysUrl = baseUrl + "/home/keys?merchantId="; // 关键词、热门品牌、分类广告位
	public static String alipayCallbackUrl = baseUrl + "/alipay/callback"; // 支付宝callback
	
	
	public static String resetPasswordUrl = baseUrl + "/account/reset"; // 修改密码
	
	public static String versionUrl = baseUrl + "/system/version";//版本检查
	public static String cityListUrl = baseUrl + "/cityList";//城市列表
	
	
	
	// Linux文件上传下载目录
    public static String headImageDir = "/sdcard/BeiJi/head/"; // 头像目录
	// Linux文件上传下载目录
	public static String appDir = Environment.getExternalStorageDirectory().getPath()+"/BeiJi";// 应用下载目录
	
	// 更新会员信息接口
	public static String accountUpdateUrl = baseUrl + "/account/update"; 
	
	// 根据ID获取会员信息接口
	public static String accountsUrl = baseUrl + "/accounts/";
	
	// 意见反馈接口  
	public static String feedbackUrl = baseUrl + "/feedback";
	
	// 申请退货  
	public static String refundUrl = baseUrl + "/order/refund";
	
	// 消息  
	public static String noticesUrl = baseUrl + "/notices";
	
	//图片缓存目录
    public static String imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BeiJi"+File.separator+"image";

	public static int counter = 0;
	
	public static boolean enabled = false;
}
