/*
 * Checks how CartParams turns one cart line into a JSON array and a path suffix, depending on
 * whether a login is stored. Each test builds the same params through params(), sets the identity
 * state, then reads element 0 of the array toJson returns. Without a stored login the device id
 * fills accountId and the suffix ends in "1". With a stored login the params' own account id is
 * kept and the suffix ends in "0".
 */
package com.braletra.beiji.model;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.braletra.beiji.app.BeiJiApp;

@RunWith(RobolectricTestRunner.class)
public class CartParamsTest {

    /**
     * The count is negative on purpose: the guest test expects -1 to reach the JSON unchanged.
     */
    private CartParams params() {
        CartParams params = new CartParams();
        params.setAccountId("u42");
        params.setMerchantId("m1");
        params.setGoodsId("g1");
        params.setCount(-1);
        return params;
    }

    @Test
    public void guestCartUsesDeviceId() throws Exception {
        // The params still carry "u42", so the guest test expects the device id to replace it.
        BeiJiApp.deviceId = "dev-9";
        CartParams params = params();
        JSONObject item = new JSONArray(params.toJson()).getJSONObject(0);
        assertEquals("dev-9", item.getString("accountId"));
        assertEquals("m1", item.getString("merchantId"));
        assertEquals("g1", item.getString("goodsId"));
        assertEquals(-1, item.getInt("count"));
        assertEquals(File.separator + "1", params.getPathSuffix());
    }

    @Test
    public void memberCartUsesAccountId() throws Exception {
        // commit() writes the login synchronously, so it is stored before the params are built and
        // serialised.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("accountId", "u42").putString("phone", "13800000000").commit();
        CartParams params = params();
        JSONObject item = new JSONArray(params.toJson()).getJSONObject(0);
        assertEquals("u42", item.getString("accountId"));
        assertEquals(File.separator + "0", params.getPathSuffix());
    }
}
