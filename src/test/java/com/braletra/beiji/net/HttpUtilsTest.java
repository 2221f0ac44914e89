package com.braletra.beiji.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.entity.StringEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The xUtils replacement's HTTP, through the app's callbacks, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    private HttpServer server;
    private String base;
    private final List<String> bodies = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // /echo answers "<method> <content type> <request body>"; anything else is a 404.
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1;) body.write(b);
            boolean echo = exchange.getRequestURI().getPath().equals("/echo");
            byte[] out = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + body.toString("UTF-8")).getBytes("UTF-8");
            exchange.sendResponseHeaders(echo ? 200 : 404, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The body delivered to the callback, or null if none was. */
    private String send(HttpMethod method, String url, RequestParams params) throws Exception {
        bodies.clear();
        Object worker = new HttpUtils(5000).send(method, url, params,
                new DialogToastCallback(null, bodies::add, RuntimeEnvironment.getApplication()));
        ((Thread) worker).join(10000);
        assertTrue("delivered off the main thread", bodies.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    @Test
    public void getFormPostAndJsonPostDeliverTheResponseBody() throws Exception {
        assertEquals("GET null ", send(HttpMethod.GET, base + "/echo", null));

        RequestParams form = new RequestParams();
        form.addBodyParameter("name", "a b");
        form.addBodyParameter("city", "北京");
        assertEquals("POST application/x-www-form-urlencoded; charset=UTF-8 name=a+b&city=%E5%8C%97%E4%BA%AC",
                send(HttpMethod.POST, base + "/echo", form));

        RequestParams json = new RequestParams();
        json.setContentType("application/json");
        json.setBodyEntity(new StringEntity("{\"id\":\"1\"}", "UTF-8"));
        assertEquals("POST application/json {\"id\":\"1\"}", send(HttpMethod.POST, base + "/echo", json));
    }

    @Test
    public void httpErrorReachesOnFailureAsAToast() throws Exception {
        assertEquals(null, send(HttpMethod.POST, base + "/missing", new RequestParams()));
        assertEquals("404 Not Found", ShadowToast.getTextOfLatestToast());
    }
}
