/*
 * Checks that an HTTP error from a request sent through xUtils' HttpUtils reaches the app's
 * DialogToastCallback as a toast, not as a body. startServer binds a throwaway loopback server
 * that answers 404 to every path, and stopServer shuts it down after each test. send clears the
 * shared body list, starts the request, joins its worker thread, and then idles the main looper so
 * the callback can run. It returns the first body delivered, or null.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The app's request callback on an HTTP error, against a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {

    /**
     * Recreated for each test, so tests never share a port or handler.
     */
    private HttpServer server;
    private String base;
    /**
     * The callback appends here; send reads it only after the main looper runs.
     */
    private final List<String> bodies = new ArrayList<String>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path is a 404.
        server.createContext("/", exchange -> {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Built from the bound address because the port is known only after binding.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The body delivered to the callback, or null if none was. */
    private String send(HttpMethod method, String url, RequestParams params) throws Exception {
        bodies.clear();
        // The value returned by send is cast to Thread below, so the test can block until the
        // request finishes.
        Object worker = new HttpUtils(5000).send(method, url, params,
                new DialogToastCallback(null, bodies::add, RuntimeEnvironment.getApplication()));
        ((Thread) worker).join(10000);
        // Nothing may arrive before the looper is idled, because results are posted to the main
        // thread rather than delivered on the worker.
        assertTrue("delivered off the main thread", bodies.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    @Test
    public void httpErrorReachesOnFailureAsAToast() throws Exception {
        // A 404 gives no body, and the status line is shown as the latest toast.
        assertEquals(null, send(HttpMethod.POST, base + "/missing", new RequestParams()));
        assertEquals("404 Not Found", ShadowToast.getTextOfLatestToast());
    }
}
