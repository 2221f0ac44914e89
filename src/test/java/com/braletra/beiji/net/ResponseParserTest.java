/*
 * Feeds literal JSON envelopes to ResponseParser and pins down which field lands in which model
 * getter. Each envelope has code and msg, and an optional body. Without a body, the maps carry
 * only code and msg. parseGoodsPage returns null on a non-200 code and toasts the server's msg.
 * The goods detail test checks that a goods record with no price field leaves the rating at 0.
 */
package com.braletra.beiji.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.braletra.beiji.model.Cart;
import com.braletra.beiji.model.CartItem;
import com.braletra.beiji.model.Dish;
import com.braletra.beiji.model.Shop;
import com.braletra.beiji.model.Specification;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void orderListEnvelopeGivesCodeMsgAndOrders() {
        // The body array holds orders: id is read into getName and state into getQuantity.
        Map map = ResponseParser.parseCoupons("{\"code\":\"200\",\"msg\":\"ok\",\"body\":[{\"id\":\"A17\","
                + "\"state\":3,\"expirationTime\":\"2026-01-01 10:00:00\",\"totalPrice\":12.5,\"ext1\":2,"
                + "\"pic\":[\"http://img/1.png\"]}]}");
        assertEquals("200", map.get("code"));
        assertEquals("ok", map.get("msg"));
        Cart order = (Cart) ((List) map.get("list")).get(0);
        assertEquals("A17", order.getName());
        assertEquals(3, order.getQuantity());

        // A failed envelope with no body still passes code and msg through, but adds no "list"
        // key.
        Map failed = ResponseParser.parseCoupons("{\"code\":\"401\",\"msg\":\"请登录\"}");
        assertEquals("401", failed.get("code"));
        assertEquals("请登录", failed.get("msg"));
        assertFalse(failed.containsKey("list"));
    }

    @Test
    public void orderDetailWithoutBodyGivesCodeAndMsgOnly() {
        // Without a body, the parser adds no "detail" key rather than storing null.
        Map map = ResponseParser.parseOrderDetail("{\"code\":\"200\",\"msg\":\"ok\"}");
        assertEquals("ok", map.get("msg"));
        assertFalse(map.containsKey("detail"));
    }

    @Test
    public void goodsPageReadsEachGoodsAndShowsServerErrors() {
        // pageCount is lifted from the body. Each goods maps goodsName to getPhone, id to getLogo,
        // nowPrice to getLng, price to getLat, count to getSales and limitcount to getScore.
        Map page = ResponseParser.parseGoodsPage("{\"code\":\"200\",\"msg\":\"ok\",\"body\":{\"pageCount\":3,"
                + "\"goods\":[{\"goodsName\":\"苹果\",\"spec\":\"500g\",\"id\":\"g1\",\"pageAddress\":\"http://img/g1.png\","
                + "\"nowPrice\":9.9,\"price\":12.0,\"merchantId\":\"m1\",\"goodsContent\":\"新鲜\",\"ishot\":1,"
                + "\"isdirect\":0,\"itemId\":7,\"ext2\":0,\"count\":40,\"limitcount\":5,"
                + "\"goodsActivitys\":[{\"remark\":\"满20减5\",\"type\":2}]}]}}");
        assertEquals(3, page.get("pageCount"));
        Shop goods = (Shop) ((List) page.get("list")).get(0);
        assertEquals("苹果", goods.getPhone());
        assertEquals("g1", goods.getLogo());
        assertEquals(9.9, goods.getLng(), 0);
        assertEquals(12.0, goods.getLat(), 0);
        assertEquals(40, goods.getSales());
        assertEquals(5, goods.getScore());
        // Each entry of goodsActivitys becomes a Specification, with remark read as its code and
        // type as its count.
        Specification activity = (Specification) goods.getCategories().get(0);
        assertEquals("满20减5", activity.getCode());
        assertEquals(2, activity.getCount());

        // Code 500 makes the parser return null and show msg as a toast.
        assertNull(ResponseParser.parseGoodsPage("{\"code\":\"500\",\"msg\":\"商品已下架\"}"));
        assertEquals("商品已下架", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void goodsDetailWithoutPriceHasNoOriginalPrice() {
        // The goods record has nowPrice but no price field.
        Map map = ResponseParser.parseGoodsDetail("{\"code\":\"200\",\"msg\":\"ok\",\"body\":{\"banner\":[],"
                + "\"goods\":{\"id\":\"g1\",\"spec\":\"500g\",\"nowPrice\":9.9,\"goodsName\":\"苹果\",\"country\":\"中国\","
                + "\"countryId\":1,\"goodsContent\":\"新鲜\",\"productionTime\":\"1\",\"expirationTime\":\"2\","
                + "\"validityPeriod\":\"3\",\"remark\":\"4\",\"brandName\":\"5\",\"count\":40,\"limitcount\":5}}}");
        Dish dish = ((CartItem) map.get("detail")).getDish();
        assertEquals("苹果", dish.getName());
        // With no price field, the rating stays 0.
        assertEquals(0, dish.getRating(), 0);
    }
}
