/*
 * Checks which more-games url MoreGamesInterface keeps after it fetches its config. Each config is
 * served by a local HttpServer. fetch sets the reply, calls init and waits until the request has
 * arrived and the task has ended, then reads the stored url.
 */
package com.oblatro.gameframework.config;

import android.content.Context;

import com.oblatro.mastermind.activities.GameTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The config is fetched from the studio's fixed http address; the JVM's proxy settings send that
 * request to a server of the test's own on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesInterfaceTest extends GameTestSupport {

	private HttpServer server;
	/**
	 * Volatile because the server's handler thread reads it while the test thread sets it.
	 */
	private volatile String reply;
	private final AtomicInteger requests = new AtomicInteger();
	private Context context;

	@Before
	public void startServer() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			// Counted only after the body is written, so a raised count means the whole reply went
			// out.
			requests.incrementAndGet();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		// Cleared so that later tests in the same JVM do not send their http requests to a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private String fetch(String config) throws InterruptedException {
		reply = config;
		int before = requests.get();
		MoreGamesInterface.init(context);
		long end = System.currentTimeMillis() + 10000;
		// Waits for a new request and for the task flag to drop, and gives up after ten seconds;
		// if no request arrived, the assertion below fails.
		while ((requests.get() == before || MoreGamesInterface.isAsynkTaskExecuting) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertTrue("no request reached the server", requests.get() > before);
		Thread.sleep(100);
		return MoreGamesInterface.getMoreGamesTargetUrl(context);
	}

	@Test
	public void keepsTheAppSpecificUrlElseTheGeneralOneAndIgnoresNonXml() throws Exception {
		String general = "<moreGamesUrl value=\"http://games.example/all\"/>";
		assertEquals("http://games.example/mastermind", fetch("<root>" + general
				+ "<appSpecificMoreGamesUrl forApp=\"Other\" value=\"http://games.example/other\"/>"
				+ "<appSpecificMoreGamesUrl forApp=\"mastermind\" value=\"http://games.example/mastermind\"/></root>"));
		assertEquals("http://games.example/all", fetch("<root>" + general
				+ "<appSpecificMoreGamesUrl forApp=\"Other\" value=\"http://games.example/other\"/></root>"));
		// The expected url is the general one from the second fetch, so a reply that is not XML
		// leaves the stored url as it was.
		assertEquals("http://games.example/all", fetch("not xml"));
	}
}
