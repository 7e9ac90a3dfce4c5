/*
 * Checks the string, date and URL helpers that need no browser: HandleString order and filtering,
 * HandleDate rollover across month, year and leap day, and URLAvailability against a local JDK
 * HttpServer.
 */
package com.cynerix.test.functions;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.testng.annotations.Test;

import com.sun.net.httpserver.HttpServer;

public class FunctionsTest {

	@Test
	public void handleStringKeepsOrderAndDropsWhatIsNotWorthChecking() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("127.0.0.2", "b");
		map.put("127.0.0.1", "a");
		// Insertion order is kept, not key order.
		assertEquals(HandleString.swtichMapKeyToArray(map), new Object[] { "127.0.0.2", "127.0.0.1" });
		// Blank, null, javascript: and the repeated link are dropped; first occurrences keep their
		// order.
		assertEquals(HandleString.handleUrlForList(Arrays.asList("http://a/1", "", null, "javascript:void(0)", "http://a/1", "http://a/2")),
				Arrays.asList("http://a/1", "http://a/2"));
		assertEquals(HandleString.handlePriceForList(Arrays.asList("￥2999", "￥850"), 1), Arrays.asList("2999", "850"));
	}

	@Test
	public void forwardDayCrossesMonthAndYear() {
		assertEquals(HandleDate.getForwardDayString("2026-12-17", 30), "2027-01-16");
		assertEquals(HandleDate.getForwardDayString("2028-02-28", 1), "2028-02-29");
	}

	@Test
	public void urlAvailabilityNeedsEveryUrlToAnswer() throws Exception {
		// Port 0 lets the system pick a free port.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			int status = exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404;
			// Length -1 sends no body, so status drains an empty or absent stream.
			exchange.sendResponseHeaders(status, -1);
			exchange.close();
		});
		server.start();
		int closedPort;
		// Binding and then closing a socket gives a port that is very likely unused, so the
		// connection is refused and status returns -1.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort();
			assertTrue(URLAvailability.isConnect(Arrays.asList(base + "/ok", base + "/ok")));
			// One 404 among passing URLs is enough to make the whole list fail.
			assertFalse(URLAvailability.isConnect(Arrays.asList(base + "/ok", base + "/missing")));
			assertFalse(URLAvailability.isConnect(Arrays.asList("http://127.0.0.1:" + closedPort + "/ok")));
		} finally {
			server.stop(0);
		}
	}
}
