package com.baidu.mobads.remote.actionbar;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.baidu.mobads.remote.LandingExample.HostActivity;
import com.baidu.mobads.remote.sender.UrlSender;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import statsserver.StatsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatsTest {
	static StatsServer server;

	/** Starts the stats server replacement and points the JVM's HTTP proxy at it. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = new StatsServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	static URI nextRequest() throws InterruptedException {
		URI request = server.requests.poll(20, TimeUnit.SECONDS);
		assertNotNull("no request reached the stats server", request);
		return request;
	}

	@Test
	public void statsRequestsAreSortedSignedAndMerged() throws Exception {
		Application context = RuntimeEnvironment.getApplication();
		PageCacheManager.getHandler(context)
				.obtainMessage(5, new JSONObject("{\"b\":\"2\",\"a\":\"1\"}")).sendToTarget();
		URI request = nextRequest();
		assertEquals("/dz.zb", request.getPath());
		// vd is the MD5 of "1,2,mobads,".
		assertEquals("type=5&a=1&b=2&vd=296e5d9c0f30ce34f12bd8964aa2f9cf&", request.getRawQuery());

		JSONObject withParams = new JSONObject().put("a", "1").put("obj", "x".repeat(2000))
				.put("paramsJson", new JSONObject().put("a", "9"));
		PageCacheManager.getHandler(context).sendMessage(Message.obtain(null, 6, withParams));
		Map<String, String> params = StatsServer.params(nextRequest());
		assertEquals("6", params.get("type"));
		assertEquals("9", params.get("a"));
		assertEquals(1023, params.get("obj").length());
	}

	@Test
	public void pingReachesTheServerWithItsQueryAndTs() throws Exception {
		new UrlSender(RuntimeEnvironment.getApplication(), "http://ping.example/p?id=7").send();
		URI request = nextRequest();
		Map<String, String> params = StatsServer.params(request);
		assertEquals("/p", request.getPath());
		assertEquals("7", params.get("id"));
		assertNotNull(params.get("ts"));
	}

	@Test
	public void searchAndTextSlotClicksAreReported() throws Exception {
		HostActivity icons = LandingScreenTest.start(new Intent().putExtra("curl", "https://example.org/s"));
		LandingScreenTest.bar(icons).searchLayout.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Map<String, String> params = StatsServer.params(nextRequest());
		assertEquals("0", params.get("type"));
		assertEquals("2", params.get("index"));
		assertEquals("https://example.org/s", params.get("url"));

		HostActivity slots = LandingScreenTest.start(new Intent().putExtra("curl", "https://example.org/t")
				.putExtra("type", 3).putExtra("texts", new String[] {"A", "B", "C", "D"}));
		LandingScreenTest.bar(slots).slot3Layout.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		params = StatsServer.params(nextRequest());
		assertEquals("1", params.get("type"));
		assertEquals("2", params.get("index"));
	}
}
