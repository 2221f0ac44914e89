package com.braletra.beiji.stubserver;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.braletra.beiji.app.BeiJiApp;
import com.braletra.beiji.config.ApiUrls;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.net.ResponseParser;

/** Addresses: insert and update sent raw as Address.toString sends them, list, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressFlowTest {

	private Activity context;

	@BeforeClass
	public static void startServer() throws Exception {
		StubBackend.ensureStarted();
	}

	@Before
	public void setUp() {
		context = Robolectric.buildActivity(Activity.class).setup().get();
		BeiJiApp.deviceId = "860000000000401";
	}

	private List list(String accountId) {
		return (List) ResponseParser.parseAddressList(
				AppCalls.send(context, 1, ApiUrls.addressListUrl + accountId)).get("list");
	}

	private static Address address(String accountId, String name, String street, double lng, double lat) {
		Address a = new Address();
		a.setAccountId(accountId);
		a.setName(name);
		a.setRole(0);
		a.setPhone("13700000401");
		a.setCity("北京");
		a.setCityCode("11");
		a.setArea("东城区");
		a.setAddress(street);
		a.setRegion(1);
		a.setLnt(lng);
		a.setLat(lat);
		return a;
	}

	@Test
	public void insertListUpdateDefaultAndDelete() {
		String id = AppCalls.login(context, "13700000401");
		assertEquals("200", AppCalls.code(AppCalls.post(context,
				ApiUrls.addressInsertUrl + address(id, "王五", "长安街 1号", 116.4, 39.91))));
		assertEquals("200", AppCalls.code(AppCalls.post(context,
				ApiUrls.addressInsertUrl + address(id, "赵六", "南京东路 9号", 121.48, 31.23))));

		List addresses = list(id);
		assertEquals(2, addresses.size());
		Address first = (Address) addresses.get(0), second = (Address) addresses.get(1);
		assertEquals("王五", first.getName());
		assertEquals("长安街 1号", first.getAddress());
		assertEquals(Integer.valueOf(1), first.getStatus()); // the first address is the default

		first.setName("王小五");
		assertEquals("200", AppCalls.code(AppCalls.post(context, ApiUrls.addressUpdateUrl + first)));
		assertEquals("王小五", ((Address) list(id).get(0)).getName());

		assertEquals("200", AppCalls.code(AppCalls.get(context,
				ApiUrls.addressStatusUrl + second.getId() + "&accountId=" + id)));
		assertEquals(second.getId(), ((Address) list(id).get(0)).getId());

		assertEquals("200", AppCalls.code(AppCalls.send(context, 1, ApiUrls.addressDeleteUrl + second.getId())));
		addresses = list(id);
		assertEquals(1, addresses.size());
		assertEquals(Integer.valueOf(1), ((Address) addresses.get(0)).getStatus());
	}
}
