/*
 * Turns JSON response text from the server into model objects, lists and maps for the app's
 * screens. Most public methods parse an envelope with "code", "msg" and "body", and read "body"
 * only when "code" is the text "200". The map-returning parsers put "code" and "msg" in first so
 * callers can branch on them. parseMerchantScope, parseGoodsPage, parseGoodsOnly, parseHomePage
 * and parseBanners instead show "msg" through showError and return null or an empty result.
 * parseGoodsList is the shared goods-array reader used by parseGoodsPage, parseGoodsOnly and
 * parseHomePage. Every method is static and no state is kept between calls, so calls may come in
 * any order.
 */
package com.braletra.beiji.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.braletra.beiji.model.Address;
import com.braletra.beiji.model.Banner;
import com.braletra.beiji.model.Cart;
import com.braletra.beiji.model.CartItem;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.CartSummary;
import com.braletra.beiji.model.Dish;
import com.braletra.beiji.model.FilterState;
import com.braletra.beiji.model.Location;
import com.braletra.beiji.model.LoginCredentials;
import com.braletra.beiji.model.Notification;
import com.braletra.beiji.model.Order;
import com.braletra.beiji.model.OrderDetail;
import com.braletra.beiji.model.Promotion;
import com.braletra.beiji.model.Recipient;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Specification;
import com.braletra.beiji.model.SwipeMenu;
import com.braletra.beiji.model.Tag;
import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.util.ToastUtil;

/**
 * Has no fields and only static methods. Each public string parser catches only JSONException,
 * prints it, and returns whatever it had built before the failure.
 */
public class ResponseParser {

    /**
     * 解析商品列表
     */
    public static List parseGoodsList(JSONArray goods) throws org.json.JSONException {
        // Accepts a parsed array rather than text and declares JSONException instead of catching
        // it. A single bad element therefore makes the caller's catch discard the whole list. A
        // null array gives an empty list.
        List data = new ArrayList();

        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                Shop item = new Shop();

                JSONObject obj = goods.getJSONObject(i);
                // Goods keys are stored in Shop fields with other names: goodsName in phone, spec
                // in description, id in logo, pageAddress in business hours, merchantId in cover
                // and goodsContent in address. Code that reads these Shop objects must use the
                // same mapping.
                item.setPhone(obj.getString("goodsName"));
                item.setDescription(obj.getString("spec"));
                item.setLogo(obj.getString("id"));
                item.setBusinessHours(obj.getString("pageAddress"));
                // nowPrice goes into lng and price into lat. A missing key, or a value that cannot
                // be read as a number, throws and ends the whole list.
                item.setLng(obj.getDouble("nowPrice"));
                item.setLat(obj.getDouble("price"));
                item.setCover(obj.getString("merchantId"));
                item.setAddress(obj.getString("goodsContent"));
                // getInt truncates a fractional number, so 2.9 becomes 2. The flags ishot and
                // isdirect go into review count and status, itemId into send price, ext2 into min
                // price, count into sales and limitcount into score.
                item.setReviewCount(obj.getInt("ishot"));
                item.setStatus(obj.getInt("isdirect"));
                item.setSendPrice(obj.getInt("itemId"));
                item.setMinPrice(obj.getInt("ext2"));
                item.setSales(obj.getInt("count"));
                item.setScore(obj.getInt("limitcount"));

                // Every goods entry must carry a "goodsActivitys" array, because getJSONArray
                // throws when the key is absent. Inside each activity the reads are optional: a
                // missing remark becomes empty text and a missing type becomes 0.
                JSONArray activitys = obj.getJSONArray("goodsActivitys");
                List specs = new ArrayList();
                if (activitys != null) {
                    for (int k = 0; k < activitys.length(); k++) {
                        Specification spec = new Specification();

                        JSONObject discount = activitys.getJSONObject(k);
                        spec.setCode(discount.optString("remark"));
                        spec.setCount(discount.optInt("type"));

                        specs.add(spec);
                    }
                }
                // The activity list is stored as the item's categories even when it is empty.
                item.setCategories(specs);

                data.add(item);
            }
        }
        return data;
    }

    /**
     * 解析商家信息及活动列表
     */
    public static Map parseMerchantScope(String key) {
        // Stays null when the code is not "200" or the text is not valid JSON. If a key fails
        // after the map is created, the partly filled map is returned. For example, a missing
        // "inScope" leaves a map holding only "merchantId".
        Map data = null;
        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            // The code is compared as text, so only the exact string "200" counts as success.
            if (code.equals("200")) {
                data = new HashMap();
                JSONObject body = json.getJSONObject("body");
                String merchantId = body.optString("merchantId");
                // An absent or empty merchantId is stored as the four-letter text "null". Callers
                // therefore always get a non-empty string and must test for that text, not for
                // Java null.
                if (merchantId == null || merchantId.equals("")) {
                    merchantId = "null";
                }
                data.put("merchantId", merchantId);
                // "inScope" is required and is stored as a Boolean under the same key.
                data.put("inScope", body.getBoolean("inScope"));

                List activities = new ArrayList();
                // The "activitys" array is required. Each entry becomes a SwipeMenu: type becomes
                // the view type, activityName the name and content the key.
                JSONArray list = body.getJSONArray("activitys");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject obj = list.getJSONObject(i);
                        SwipeMenu menu = new SwipeMenu();
                        menu.setViewType(obj.getInt("type"));
                        menu.setName(obj.getString("activityName"));
                        menu.setKey(obj.getString("content"));
                        activities.add(menu);
                    }
                }
                data.put("activities", activities);

            } else {
                // The server's message goes to the user through showError, and the method returns
                // null.
                showError(json.getString("msg"));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取订单详情信息
     */
    public static Map parseOrderDetail(String key) {
        // The returned map is never null. If "code" or "msg" is missing it stays empty. The
        // "detail" key appears only after the whole body, including every line item, has been
        // read.
        Map content = new HashMap();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));
            if (code.equals("200")) {
                // A missing "body" throws JSONException, so the result keeps only "code" and "msg".
                JSONObject body = json.getJSONObject("body");

                OrderDetail data = new OrderDetail();
                // Body keys land in OrderDetail fields with other names: id in note, createTime in
                // delivery time, expectTime in phone, state in send type, discountText in order
                // id, reduceText in remark and isfree in status.
                data.setNote(body.getString("id"));
                data.setDeliveryTime(body.getString("createTime"));
                data.setPhone(body.getString("expectTime"));
                // The price fields are also renamed: realPayPrice becomes the total price,
                // totalPrice the discount, goodsTotalPrice the packaging fee, discountPrice the
                // original price and reducePrice the price.
                data.setTotalPrice(body.getDouble("realPayPrice"));
                data.setSendPrice(body.getDouble("sendPrice"));
                data.setSendType(body.getInt("state"));
                data.setDiscount(body.getDouble("totalPrice"));
                data.setPackagingFee(body.getDouble("goodsTotalPrice"));
                data.setOriginalPrice(body.getDouble("discountPrice"));
                data.setPrice(body.getDouble("reducePrice"));
                data.setOrderId(body.getString("discountText"));
                data.setRemark(body.getString("reduceText"));
                data.setStatus(body.getInt("isfree"));

                // The receiver keys sit directly on the order body and are gathered into one
                // Address. Every key is required, and receiverRole must be numeric.
                Address address = new Address();
                address.setCity(body.getString("city"));
                address.setArea(body.getString("area"));
                address.setAddress(body.getString("address"));
                address.setName(body.getString("receiver"));
                address.setPhone(body.getString("receiverPhone"));
                address.setRole(body.getInt("receiverRole"));
                data.setAddress(address);

                // The "detail" array is required. Each line becomes a Shop whose id field holds
                // the quantity ("count"), whose notice holds the remark and whose lng holds the
                // unit price.
                JSONArray goods = body.getJSONArray("detail");
                List items = new ArrayList();
                for (int i = 0; i < goods.length(); i++) {
                    JSONObject obj = goods.getJSONObject(i);

                    Shop item = new Shop();
                    item.setLogo(obj.getString("id"));
                    item.setId(obj.getInt("count"));
                    item.setAddress(obj.getString("goodsContent"));
                    item.setDescription(obj.getString("spec"));
                    item.setNotice(obj.getString("remark"));
                    item.setPhone(obj.getString("goodsName"));
                    item.setLng(obj.getDouble("price"));
                    item.setMinPrice(obj.getInt("ext2"));

                    items.add(item);
                }
                data.setItems(items);
                // Stored only after every line item has parsed, so a single missing key leaves
                // "code" and "msg" with no "detail".
                content.put("detail", data);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取订单进度追踪
     */
    public static Map parseOrderTraces(String key) {
        // The trace list is created before parsing, but it is put into the map only after the
        // loop. A failure inside the loop therefore leaves no "list" key.
        Map content = new HashMap();
        List traces = new ArrayList();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));
            if (code.equals("200")) {
                // optJSONArray returns null for a missing or non-array body. That case yields an
                // empty "list" instead of a failure.
                JSONArray array = json.optJSONArray("body");

                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject body = array.getJSONObject(i);
                        Banner value = new Banner();

                        // Each trace becomes a Banner. orderId goes to url, actionType to type and
                        // phone to desc, and all three are required. content, name, receverType
                        // and createTime are optional and become empty text when absent.
                        value.setUrl(body.getString("orderId"));
                        value.setType(body.getInt("actionType"));
                        value.setCode(body.optString("content"));
                        value.setIcon(body.optString("name"));
                        value.setDesc(body.getString("phone"));
                        value.setExtra(body.optString("receverType"));
                        value.setName(body.optString("createTime"));
                        traces.add(value);
                    }
                }
                content.put("list", traces);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取订单优惠券信息
     */
    public static Map parseCoupons(String key) {
        // Unlike parseOrderTraces, "list" is put only when the body array has at least one
        // element. An empty or absent array leaves the key out entirely, so callers must handle
        // its absence.
        Map content = new HashMap();
        List list = new ArrayList();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));
            if (code.equals("200")) {
                JSONArray array = json.optJSONArray("body");

                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Cart item = new Cart();

                        // Each coupon becomes a Cart. expirationTime goes to image, id to name,
                        // totalPrice to price, ext1 to count and state to quantity.
                        item.setImage(obj.getString("expirationTime"));
                        item.setName(obj.getString("id"));
                        item.setPrice(obj.getDouble("totalPrice"));
                        item.setPrice(obj.getDouble("totalPrice"));
                        item.setCount(obj.getInt("ext1"));

                        List pic = new ArrayList();
                        // "pic" must be an array whose elements read as strings. They are copied
                        // in order into the cart's item list.
                        JSONArray items = obj.getJSONArray("pic");
                        for (int k = 0; k < items.length(); k++) {
                            pic.add(items.getString(k));
                        }
                        item.setItems(pic);
                        item.setQuantity(obj.getInt("state"));

                        list.add(item);
                    }
                    // Put only after every coupon has parsed, so one bad coupon drops the whole
                    // list.
                    content.put("list", list);
                }
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 解析支付信息
     */
    public static Promotion parsePayment(String key) {
        // Returns null when the JSON or any key is missing, rather than a half-filled object.
        // This method does not check "code".
        Promotion data = null;
        try {
            // Created before parsing, so that the catch can reset it to null on any failure.
            data = new Promotion();
            JSONObject json = new JSONObject(key);
            JSONObject body = json.getJSONObject("body");

            // totalPrice becomes the amount, expireTime the title, orderId the description and
            // ext1 the type.
            data.setAmount(body.getDouble("totalPrice"));
            data.setTitle(body.getString("expireTime"));
            data.setDescription(body.getString("orderId"));
            data.setType(body.getInt("ext1"));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * 生成订单
     */
    public static Map parseOrderPreview(String key) {
        // The "data" key holds null when the code is not "200", and an Order after a full parse.
        // When parsing throws, the key is absent entirely, so callers can tell a server error from
        // a malformed body.
        Map content = new HashMap();
        Order order = null;

        try {
            JSONObject json = new JSONObject(key);

            String code = json.getString("code");
            String msg = json.getString("msg");
            content.put("code", code);
            content.put("msg", msg);
            if (code.equals("200")) {
                order = new Order();
                JSONObject body = json.getJSONObject("body");

                // totalPrice goes to amount, boltSend to packaging fee, sendPrice to delivery fee,
                // discount to send fee and sendPriceFree to status. addressUsable is stored in the
                // paid flag.
                order.setAmount(body.getDouble("totalPrice"));
                order.setPackagingFee(body.getDouble("boltSend"));
                order.setDeliveryFee(body.getDouble("sendPrice"));
                order.setPrice(body.getDouble("price"));
                order.setSendFee(body.getDouble("discount"));
                order.setStatus(body.getInt("sendPriceFree"));
                order.setOrderId(body.getString("discountText"));
                order.setOriginalPrice(body.getDouble("discountPrice"));
                order.setDiscount(body.getDouble("reducePrice"));
                order.setRemark(body.getString("reduceText"));
                order.setPaid(body.getBoolean("addressUsable"));

                // The "default" address is optional. When the object is present, every listed
                // field inside it is required, and lng is stored through setLnt.
                JSONObject addr = body.optJSONObject("default");
                if (addr != null) {
                    Address address = new Address();
                    address.setId(addr.getString("id"));
                    address.setAccountId(addr.getString("accountId"));
                    address.setRole(addr.getInt("role"));
                    address.setRegion(addr.getInt("region"));
                    address.setAddress(addr.getString("address"));
                    address.setCity(addr.getString("city"));
                    address.setArea(addr.getString("area"));
                    address.setCityCode(addr.getString("citycode"));
                    address.setLat(addr.getDouble("lat"));
                    address.setLnt(addr.getDouble("lng"));
                    address.setName(addr.getString("name"));
                    address.setStatus(addr.getInt("status"));
                    address.setPhone(addr.getString("phone"));
                    address.setProvince(addr.getString("province"));
                    order.setAddress(address);
                }

                // The "goodsList" array is required. The activity reads here use getInt and
                // getString, so a missing type or remark throws. parseGoodsList reads the same
                // fields with optional lookups instead.
                JSONArray goods = body.getJSONArray("goodsList");
                List data = new ArrayList();

                for (int i = 0; i < goods.length(); i++) {
                    JSONObject item = goods.getJSONObject(i);

                    Shop dish = new Shop();
                    // The quantity ("count") is stored in the Shop id field, the same as in the
                    // order-detail and shop-cart parsers.
                    dish.setId(item.getInt("count"));
                    dish.setLogo(item.getString("id"));
                    dish.setNotice(item.getString("remark"));
                    dish.setBusinessHours(item.getString("pageAddress"));
                    dish.setLng(item.getDouble("nowPrice"));
                    dish.setPhone(item.getString("goodsName"));
                    dish.setCover(item.getString("merchantId"));
                    dish.setAddress(item.getString("goodsContent"));
                    dish.setMinPrice(item.getInt("ext2"));

                    JSONArray activitys = item.getJSONArray("goodsActivitys");
                    List specs = new ArrayList();
                    if (activitys != null) {
                        for (int k = 0; k < activitys.length(); k++) {
                            Specification spec = new Specification();

                            JSONObject discount = activitys.getJSONObject(k);
                            spec.setCount(discount.getInt("type"));
                            spec.setCode(discount.getString("remark"));
                            specs.add(spec);
                        }
                    }
                    dish.setCategories(specs);
                    data.add(dish);
                }
                order.setItems(data);

                // "sendTime" and "sendTimeAll" are both required arrays of {time, sendprice}, each
                // entry stored in a LoginCredentials. The first list becomes the coupons and the
                // second the time slots.
                JSONArray arr = body.getJSONArray("sendTime");
                List items = new ArrayList();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    LoginCredentials item = new LoginCredentials();
                    // Both time and sendprice are kept as text, with no numeric check on
                    // sendprice.
                    item.setTime(obj.getString("time"));
                    item.setSendPrice(obj.getString("sendprice"));
                    items.add(item);
                }
                order.setCoupons(items);

                JSONArray datas = body.getJSONArray("sendTimeAll");
                List slots = new ArrayList();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject obj = datas.getJSONObject(i);
                    LoginCredentials item = new LoginCredentials();
                    item.setTime(obj.getString("time"));
                    item.setSendPrice(obj.getString("sendprice"));
                    slots.add(item);
                }
                // The time slots are set only after both arrays have parsed, and the Order is
                // placed in the map only after that.
                order.setTimeSlots(slots);
            }
            content.put("data", order);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取店铺购物车信息
     */
    public static Map parseCart(String key) {
        // Gives "code" and "msg", plus the keys "firstFree", "inBusiness", "num_list" and
        // "merchant" on success.
        Map content = new HashMap();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));
            if (code.equals("200")) {
                JSONObject body = json.getJSONObject("body");
                // optBoolean makes a missing flag read as false rather than failing.
                content.put("firstFree", body.optBoolean("firstFree"));
                content.put("inBusiness", body.optBoolean("inBusiness"));

                List data = new ArrayList();
                // "cart" is optional. Each entry becomes CartParams with account, goods and
                // merchant ids and an integer count, and an absent array gives an empty
                // "num_list".
                JSONArray array = body.optJSONArray("cart");

                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        CartParams params = new CartParams();
                        params.setAccountId(obj.getString("accountId"));
                        params.setGoodsId(obj.getString("goodsId"));
                        params.setMerchantId(obj.getString("merchantId"));
                        params.setCount(obj.getInt("count"));
                        data.add(params);
                    }
                }
                content.put("num_list", data);

                // A missing or empty merchant object stores null under "merchant". Otherwise
                // merchantId goes into district, sendPrice into longitude and purchase into
                // latitude.
                JSONObject obj = body.optJSONObject("merchant");
                Location location = null;
                if (obj != null && obj.length() > 0) {
                    location = new Location();
                    location.setDistrict(obj.getString("merchantId"));
                    location.setLongitude(obj.getDouble("sendPrice"));
                    location.setLatitude(obj.getDouble("purchase"));
                }
                content.put("merchant", location);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads the full cart of one shop into a FilterState under "shopCar", next to "code" and
     * "msg".
     */
    public static Map parseShopCart(String key) {
        Map content = new HashMap();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));
            if (code.equals("200")) {
                JSONObject body = json.getJSONObject("body");
                FilterState data = null;

                // An empty body object is still a success: "shopCar" is stored as null rather than
                // failing on the required keys.
                if (body.length() > 0) {
                    data = new FilterState();
                    List goods = new ArrayList();

                    // purchase becomes the total. Both flags are required here through getBoolean,
                    // whereas parseCart treats them as optional.
                    data.setTotal(body.getDouble("purchase"));
                    data.setInBusiness(body.getBoolean("inBusiness"));
                    data.setFirstFree(body.getBoolean("firstFree"));

                    JSONArray array = body.getJSONArray("goods");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Shop item = new Shop();
                        // Only merchantId is optional among the goods keys. The quantity goes into
                        // the id field and limitcount into the score.
                        item.setLogo(obj.getString("id"));
                        item.setId(obj.getInt("count"));
                        item.setAddress(obj.getString("goodsContent"));
                        item.setPhone(obj.getString("goodsName"));
                        item.setCover(obj.optString("merchantId"));
                        item.setLng(obj.getDouble("nowPrice"));
                        item.setBusinessHours(obj.getString("pageAddress"));
                        item.setNotice(obj.getString("remark"));
                        item.setScore(obj.getInt("limitcount"));
                        goods.add(item);

                        // setGoods receives the same growing list on every pass, so after the loop
                        // it holds all goods. If "goods" is empty, the tags are never set.
                        data.setGoods(goods);
                    }

                    // The "merchant" object is required. name goes to street, sendPrice to
                    // longitude, id to district and address to province. logoUrl and brandName are
                    // optional and fill address and city.
                    JSONObject obj = body.getJSONObject("merchant");
                    Location location = new Location();
                    location.setStreet(obj.getString("name"));
                    location.setLongitude(obj.getDouble("sendPrice"));
                    location.setAddress(obj.optString("logoUrl"));
                    location.setDistrict(obj.getString("id"));
                    location.setCity(obj.optString("brandName"));
                    location.setProvince(obj.getString("address"));
                    data.setMerchant(location);
                }
                // Reached only when the merchant has parsed, so a failure anywhere above leaves no
                // "shopCar" key.
                content.put("shopCar", data);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取收货地址
     */
    public static Map parseAddressList(String key) {
        // Gives "code" and "msg", plus "list" on success.
        Map content = new HashMap();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            content.put("code", code);
            content.put("msg", json.getString("msg"));

            if (code.equals("200")) {
                // "body" must be an array, and every field of every address is required. One
                // missing field drops the whole list and its key.
                JSONArray array = json.getJSONArray("body");
                List data = new ArrayList();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    Address address = new Address();
                    address.setAccountId(obj.getString("accountId"));
                    address.setId(obj.getString("id"));
                    address.setAddress(obj.getString("address"));
                    address.setArea(obj.getString("area"));
                    address.setCity(obj.getString("city"));
                    address.setCityCode(obj.getString("citycode"));
                    address.setLat(obj.getDouble("lat"));
                    // The longitude is stored through setLnt, the same as for the default address
                    // in parseOrderPreview.
                    address.setLnt(obj.getDouble("lng"));
                    address.setName(obj.getString("name"));
                    address.setPhone(obj.getString("phone"));
                    address.setProvince(obj.getString("province"));
                    address.setRegion(obj.getInt("region"));
                    address.setRole(obj.getInt("role"));
                    address.setStatus(obj.getInt("status"));

                    data.add(address);
                }
                content.put("list", data);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取菜品详情信息
     */
    public static Map parseGoodsDetail(String key) {
        // The CartItem is created before parsing and always put under "detail" after the try.
        // Callers therefore get an empty or partly filled CartItem on a non-200 code or a parse
        // failure, never a missing key.
        Map data = new HashMap();
        CartItem content = new CartItem();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            data.put("code", code);
            data.put("msg", json.getString("msg"));

            if (code.equals("200")) {
                JSONObject body = json.getJSONObject("body");
                // The "banner" array fills a String array of exactly its length, which is stored
                // as the tags.
                JSONArray array = body.getJSONArray("banner");
                String[] banner = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    banner[i] = array.getString(i);
                }
                content.setTags(banner);

                JSONObject goods = body.getJSONObject("goods");
                Dish dish = new Dish();  //商品详情

                // id is stored as the dish code and spec as its category. The "price" value goes
                // into the rating, and "nowPrice" becomes the dish price.
                dish.setCode(goods.getString("id"));
                dish.setCategory(goods.getString("spec"));

                String price = goods.optString("price");
                // With org.json, a JSON null read through optString comes back as the four-letter
                // text "null", and a missing key as empty text; both are stored as a rating of 0.
                // Any other text goes to Double.parseDouble, which throws NumberFormatException on
                // a non-numeric value. That exception is not a JSONException, so the catch below
                // does not handle it.
                if (price == null || price.equals("null") || price.isEmpty()) {
                    dish.setRating(0);
                } else {
                    dish.setRating(Double.parseDouble(price));
                }

                dish.setPrice(goods.getDouble("nowPrice"));
                dish.setName(goods.getString("goodsName"));
                // country goes to unit, countryId to sort, productionTime to tag, expirationTime
                // to brand, validityPeriod to tip, remark to subtitle, brandName to label, count
                // to stock and limitcount to count. Only countryPic is optional.
                dish.setUnit(goods.getString("country"));
                dish.setSort(goods.getInt("countryId"));
                dish.setImage(goods.optString("countryPic"));
                dish.setDescription(goods.getString("goodsContent"));
                dish.setTag(goods.getString("productionTime"));
                dish.setBrand(goods.getString("expirationTime"));
                dish.setTip(goods.getString("validityPeriod"));
                dish.setSubTitle(goods.getString("remark"));
                dish.setLabel(goods.getString("brandName"));
                dish.setStock(goods.getInt("count"));
                dish.setCount(goods.getInt("limitcount"));

                // "goodsActivity" is optional. When it is absent or empty, setSpecs is not called
                // at all.
                JSONArray list = body.optJSONArray("goodsActivity");
                if (list != null && list.length() != 0) {
                    Specification[] items = new Specification[list.length()];  //商品的促销信息
                    for (int i = 0; i < list.length(); i++) {
                        Specification spec = new Specification();
                        JSONObject activity = list.getJSONObject(i);

                        spec.setCode(activity.getString("remark"));
                        // A start time that reads as the text "null" is stored as Java null. An
                        // absent key gives empty text, which is stored unchanged.
                        String startTime = activity.optString("startTime");
                        if (startTime == null || startTime.equals("null")) {
                            spec.setPrice(null);
                        } else {
                            spec.setPrice(startTime);
                        }
                        String expirationTime = activity.optString("expirationTime");
                        // Only the text "null" leaves the title unset. Empty text from a missing
                        // key is still stored as the title.
                        if (!expirationTime.equals("null")) {
                            spec.setTitle(expirationTime);
                        }
                        // type becomes the count and rebateContent the description, and both are
                        // required. typeName is optional and fills the image field.
                        spec.setCount(activity.getInt("type"));
                        spec.setImage(activity.optString("typeName"));
                        spec.setDescription(activity.getString("rebateContent"));
                        items[i] = spec;
                    }
                    dish.setSpecs(items);
                }
                content.setDish(dish);

                // The "judge" object is required. judgeContent goes into the recipient name,
                // judgeName into phone and someoneSpeak into address.
                JSONObject judge = body.getJSONObject("judge");  //评论
                Recipient recipient = new Recipient();
                recipient.setRecipientName(judge.getString("judgeContent"));
                recipient.setPhone(judge.getString("judgeName"));
                recipient.setAddress(judge.getString("someoneSpeak"));
                content.setShop(recipient);

                // Every merchant field is required here, while parseShopCart reads logoUrl and
                // brandName as optional.
                JSONObject shop = body.getJSONObject("merchant"); // 商家
                Location location = new Location();
                location.setProvince(shop.getString("address"));
                location.setCity(shop.getString("brandName"));
                location.setDistrict(shop.getString("id"));
                location.setAddress(shop.getString("logoUrl"));
                location.setStreet(shop.getString("name"));
                location.setLongitude(shop.getDouble("sendPrice"));
                content.setLocation(location);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }

        data.put("detail", content);
        return data;
    }

    /**
     * 分页获取菜品信息
     */
    public static Map parseGoodsPage(String key) {
        // Stays null on a non-200 code or invalid JSON.
        Map data = null;

        try {
            JSONObject json = new JSONObject(key);
            // The cast requires "code" to be a JSON string. A numeric code raises
            // ClassCastException, which the catch below does not handle.
            String status = (String) json.get("code");
            if (status.equals("200")) {
                JSONObject body = json.getJSONObject("body");
                data = new HashMap();
                // The map exists before these reads. If the goods array then fails, the map is
                // returned holding only "pageCount".
                data.put("pageCount", body.getInt("pageCount"));
                data.put("list", parseGoodsList(body.getJSONArray("goods")));
            } else {
                showError(json.getString("msg"));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取商品列表
     */
    public static List parseGoodsOnly(String key) {
        // Returns the list built by parseGoodsList, which is empty for an empty goods array. It
        // stays null on a non-200 code or on any JSONException.
        List data = null;

        try {
            JSONObject json = new JSONObject(key);
            String status = (String) json.get("code");
            if (status.equals("200")) {
                JSONObject body = json.getJSONObject("body");
                data = parseGoodsList(body.getJSONArray("goods"));
            } else {
                showError(json.getString("msg"));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 解析用户信息
     */
    public static Map parseUserInfo(String key) {
        // "userInfo" is put after the code check, so it maps to null when the code is not "200".
        // When parsing throws, the key is absent entirely.
        Map data = new HashMap();
        UserInfo info = null;

        try {
            JSONObject json = new JSONObject(key);
            data.put("code", json.getString("code"));
            data.put("msg", json.getString("msg"));
            if (json.getString("code").equals("200")) {
                JSONObject body = json.getJSONObject("body");
                info = new UserInfo();
                // Every profile field is required and read as text, including the status and
                // account type.
                info.setId(body.getString("id"));
                info.setAccountType(body.getString("accountType"));
                info.setMobile(body.getString("mobilePhone"));
                info.setRegisterTime(body.getString("registerTime"));
                info.setToken(body.getString("token"));
                info.setCardNo(body.getString("cardNo"));
                info.setStatus(body.getString("status"));
                info.setCardType(body.getString("cardType"));
                info.setNickname(body.getString("nickname"));
                info.setCode(body.getString("code"));
                info.setDeviceToken(body.getString("deviceToken"));
                info.setEntity(body.getString("entity"));
                info.setExt1(body.getString("ext1"));
                info.setExt2(body.getString("ext2"));
                info.setExt3(body.getString("ext3"));
                info.setPic(body.getString("pic"));
                info.setPicLarge(body.getString("picLarge"));
                info.setPicMini(body.getString("picMini"));
                info.setRealName(body.getString("realName"));
                info.setUpdateTime(body.getString("updateTime"));
                String sex = body.getString("sex");
                // When sex reads as the text "null", the gender becomes 2. Otherwise the text is
                // parsed as an integer, so "1" gives 1, while non-numeric text throws
                // NumberFormatException, which is not caught here.
                info.setGender(Integer.parseInt(sex.equals("null") ? "2" : sex));
            }
            data.put("userInfo", info);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Does not check "code". The "body" array is read directly, and each place becomes a map of
     * text values under the keys "id", "picAddress", "placeCode" and "remark".
     */
    public static List parsePlaceList(String key) {
        List list = new ArrayList();

        try {
            JSONObject json = new JSONObject(key);
            JSONArray array = json.getJSONArray("body");
            for (int i = 0; i < array.length(); i++) {
                Map item = new HashMap();

                JSONObject obj = array.getJSONObject(i);
                // id must be numeric and is turned into text, so 7 becomes "7". The other three
                // keys default to empty text.
                item.put("id", String.valueOf(obj.getInt("id")));
                item.put("picAddress", obj.optString("picAddress"));
                item.put("placeCode", obj.optString("placeCode"));
                item.put("remark", obj.optString("remark"));

                list.add(item);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // Any failure returns null instead of the places read so far, unlike the map parsers,
            // which keep partial results.
            list = null;
        }
        return list;
    }

    /**
     * 获取首页信息
     */
    public static CartSummary parseHomePage(String data) {
        // Stays null on a non-200 code. A failure after creation returns a partly filled summary.
        // For example, a missing "activity" leaves the categories and goods set but no activity or
        // activities.
        CartSummary content = null;

        try {
            JSONObject json = new JSONObject(data);
            String code = json.getString("code");
            // "msg" is read before the code check, so a missing "msg" makes even a "200" response
            // fail.
            String msg = json.getString("msg");

            if (code.equals("200")) {
                content = new CartSummary();
                JSONObject body = json.getJSONObject("body");

                // optInt makes a missing page count read as 0.
                content.setPageCount(body.optInt("pageCount"));

                List categories = new ArrayList();
                // "item" is optional. Each entry becomes a Tag with a numeric id and an itemName.
                JSONArray array = body.optJSONArray("item");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        Tag tag = new Tag();
                        tag.setId(obj.getInt("id"));
                        tag.setName(obj.getString("itemName"));
                        categories.add(tag);
                    }
                }
                content.setCategories(categories);

                // "goods" is required. Any JSONException from parseGoodsList surfaces in this
                // method's catch, with the categories already set.
                content.setGoods(parseGoodsList(body.getJSONArray("goods")));

                JSONObject obj = body.getJSONObject("activity");
                // The activity uses the same renamed mapping as parseBanners: id to name, sort to
                // amount, display to type, name to time, picAddress to title and twoPicAddress to
                // content.
                Notification activity = new Notification();
                activity.setName(obj.getString("id"));
                activity.setAmount(obj.getInt("sort"));
                activity.setType(obj.getInt("display"));
                activity.setTime(obj.getString("name"));
                activity.setTitle(obj.getString("picAddress"));
                activity.setContent(obj.getString("twoPicAddress"));
                content.setActivity(activity);

                // "merchantId" must be a JSON object here, not an id string; its sendPrice becomes
                // the minimum order price and its optional "activitys" become the activities.
                JSONObject shop = body.getJSONObject("merchantId");
                content.setMinOrderPrice(shop.getDouble("sendPrice"));

                JSONArray activitys = shop.optJSONArray("activitys");
                List list = new ArrayList();
                if (activitys != null) {
                    for (int i = 0; i < activitys.length(); i++) {
                        JSONObject item = activitys.getJSONObject(i);
                        SwipeMenu menu = new SwipeMenu();
                        menu.setName(item.getString("activityName"));
                        menu.setKey(item.getString("content"));
                        menu.setViewType(item.getInt("type"));
                        list.add(menu);

                    }
                }
                content.setActivities(list);
            } else {
                showError(msg);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * 获取首页横幅信息
     */
    public static List parseBanners(String key) {
        // The returned list is never null. It is empty after a non-200 code. When a later banner
        // fails, the banners added before it remain in the list.
        List banners = new ArrayList();

        try {
            JSONObject json = new JSONObject(key);
            String code = json.getString("code");
            // As in parseHomePage, "msg" is required even on success.
            String msg = json.getString("msg");

            if (code.equals("200")) {
                JSONArray array = json.getJSONArray("body");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Notification activity = new Notification();
                    activity.setName(obj.getString("id"));
                    activity.setType(obj.getInt("display"));
                    activity.setTitle(obj.getString("picAddress"));
                    activity.setContent(obj.getString("twoPicAddress"));
                    activity.setTime(obj.getString("name"));
                    activity.setAmount(obj.getInt("sort"));

                    banners.add(activity);
                }
            } else {
                showError(msg);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return banners;
    }

    /**
     * Passes the server's message to ToastUtil.showToast. Only the five parsers that report errors
     * themselves call it, and only for a non-200 code.
     */
    private static void showError(String message) {
        ToastUtil.showToast(message);
    }
}
