/*
 * Checks HttpFetcher.send against a local HttpServer and against a closed port. Each test swaps
 * System.out for a byte buffer and waits for the fetcher's logged line by polling it, and the
 * console is restored after each test. A missing base URL or application id must throw
 * IpIntervalNotSetException.
 */
package com.britetro.mesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpFetcherTest {
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();

	@Before
	public void joinNetAndCaptureLog() {
		com.badlogic.gdx.g.net = new com.badlogic.gdx.net.NetJavaImpl();
		// Autoflush pushes each println into the buffer at once, where awaitLog can see it.
		System.setOut(new PrintStream(log, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	private void awaitLog(String line) throws InterruptedException {
		// Polls up to 200 times at 50 ms, about 10 s, and then fails with the whole log as the
		// message.
		for (int i = 0; i < 200 && !log.toString().contains(line); i++) {
			Thread.sleep(50);
		}
		assertTrue(log.toString(), log.toString().contains(line));
	}

	private static HttpFetcher fetcher(String baseUrl) {
		HttpFetcher fetcher = new HttpFetcher();
		fetcher.setApplicationId("tiles");
		fetcher.setBaseUrl(baseUrl);
		return fetcher;
	}

	@Test
	public void sendMakesOneGetWithTheQueryAndLogsTheResponse() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		// Port 0 lets the system pick a free port, which is read back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/logappusage.php", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery());
			// -1 sends the response with no body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			fetcher("http://127.0.0.1:" + server.getAddress().getPort() + "/logappusage.php").send();
			awaitLog("got response");
			// Exactly one GET must arrive, with the application id and interval -1 as its query.
			assertEquals(List.of("GET application=tiles&interval=-1"), requests);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableServerLogsTheFailure() throws Exception {
		int closedPort;
		// Binds a free port and closes it again, so nothing listens there when send runs.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		fetcher("http://127.0.0.1:" + closedPort + "/logappusage.php").send();
		awaitLog("failed");
	}

	@Test
	public void sendNeedsBaseUrlAndApplicationId() {
		assertThrows(IpIntervalNotSetException.class, () -> fetcher(null).send());
		HttpFetcher withoutId = new HttpFetcher();
		withoutId.setBaseUrl("http://127.0.0.1:9/logappusage.php");
		assertThrows(IpIntervalNotSetException.class, withoutId::send);
	}
}
