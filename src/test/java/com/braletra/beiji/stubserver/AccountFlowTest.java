package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.CartParams;
import com.braletra.beiji.model.UserInfo;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.net.ResponseParser;
import com.lidroid.xutils.http.RequestParams;

/** Account: SMS code, login (wrong code refused, account made), guest cart merged, nickname update. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

	private Activity context;

	@BeforeClass
	public static void startServer() throws Exception {
		StubBackend.ensureStarted();
	}

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		BeiJiApp.deviceId = "860000000000301";
		BeiJiApp.channelCode = "m1";
	}

	@Test
	public void smsLoginMergesGuestCartAndRenames() {
		String phone = "13700000301";
		CartParams params = new CartParams();
		params.setMerchantId("m1");
		params.setGoodsId("1301");
		params.setCount(1);
		assertEquals(true, AppCalls.result(cb -> RequestHelper.editShop(params, cb))[0]); // as a guest

		assertEquals("200", AppCalls.code(AppCalls.send(context, 0, ApiUrls.smsUrl + phone)));
		String code = StubBackend.smsCode(phone);
		String wrong = code.equals("0000") ? "1111" : "0000";
		Map refused = ResponseParser.parseUserInfo(AppCalls.send(context, 1,
				ApiUrls.loginUrl + phone + "&smsCode=" + wrong + "" + BeiJiApp.deviceId));
		assertNull(refused.get("userInfo"));
		UserInfo user = (UserInfo) ResponseParser.parseUserInfo(AppCalls.send(context, 1,
				ApiUrls.loginUrl + phone + "&smsCode=" + code + "" + BeiJiApp.deviceId)).get("userInfo");
		assertEquals(phone, user.getMobile());
		String id = user.getNickName(); // the parser puts the account id there

		assertEquals("200", AppCalls.code(AppCalls.get(context,
				ApiUrls.cartCookieUrl + BeiJiApp.deviceId + "&accountId=" + id)));
		List lines = (List) ResponseParser.parseCart(AppCalls.get(context,
				ApiUrls.cartListUrl + id + "&type=0&merchantId=m1")).get("num_list");
		assertEquals("1301", ((CartParams) lines.get(0)).getGoodsId());

		RequestParams form = new RequestParams();
		form.addBodyParameter("", id); // the blank key as MineActivity.updateField sends it
		form.addBodyParameter("nickname", "小北");
		assertEquals("200", AppCalls.code(AppCalls.postForm(context, ApiUrls.accountUpdateUrl, form)));
		UserInfo renamed = (UserInfo) ResponseParser.parseUserInfo(
				AppCalls.get(context, ApiUrls.accountUpdateUrl + id)).get("userInfo");
		assertEquals("小北", renamed.getAvatarUrl()); // nickname, as the parser maps it
	}
}
