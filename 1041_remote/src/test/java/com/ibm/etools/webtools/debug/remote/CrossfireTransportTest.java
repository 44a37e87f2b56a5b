package com.ibm.etools.webtools.debug.remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.debug.remote.objects.Breakpoint;
import com.ibm.etools.webtools.debug.remote.objects.Commands;
import com.ibm.etools.webtools.debug.remote.objects.Context;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.Packet;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.server.SocketTransport;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The debugger's Crossfire connection, against a browser side played on a local socket: the
 * handshake, a command and its answer, an event routed to a tool.
 */
public class CrossfireTransportTest {

	static ServerSocket server;
	static SocketTransport transport;
	static final LinkedBlockingQueue<EventPacket> events = new LinkedBlockingQueue<EventPacket>();
	static final CountDownLatch started = new CountDownLatch(1);
	static volatile boolean stopped;
	static OutputStream toDebugger;

	@BeforeClass
	public static void connect() throws Exception {
		new RemoteWebDebugPlugin().start(context());
		server = new ServerSocket(0);
		Thread browser = new Thread() {
			public void run() {
				try {
					browser(server.accept());
				} catch (IOException e) {
					// the test ends the connection
				}
			}
		};
		browser.setDaemon(true);
		browser.start();
		SocketTransport.IMonitorConnection monitor = new SocketTransport.IMonitorConnection() {
			public void transportStarted() { started.countDown(); }
			public void transportStopped() { stopped = true; }
			public void transportStarting() { }
			public boolean isStopped() { return stopped; }
			public boolean blockUntilRoundTrip() { return false; }
		};
		transport = new SocketTransport(server.getLocalPort(), events, monitor, "debugger");
		transport.start(monitor);
		assertTrue("no handshake", started.await(20, TimeUnit.SECONDS));
	}

	@AfterClass
	public static void disconnect() throws IOException {
		stopped = true;
		transport.dispose();
		server.close();
	}

	@Test
	public void listsTheBrowsersContexts() throws Exception {
		Map[] contexts = Commands.listContexts();
		assertEquals(1, contexts.length);
		assertEquals("http://localhost/page.html", contexts[0].get("href"));
	}

	@Test
	public void readsBreakpointsFromTheirLocations() {
		Breakpoint[] bps = new Context("xul_1").getCommands().getBreakpoints();
		assertEquals(1, bps.length);
		assertEquals("http://localhost/a.js", bps[0].getTarget());
		assertEquals(12, bps[0].getLine());
		assertEquals(7, bps[0].getHandle());
	}

	@Test
	public void passesEventsWithTheirToolHeader() throws Exception {
		send("{\"seq\":9,\"type\":\"event\",\"event\":\"onContextCreated\",\"context_id\":\"xul_2\",\"data\":{\"href\":\"http://localhost/b.html\"}}",
				"tool:fireclipse");
		EventPacket event = events.poll(10, TimeUnit.SECONDS);
		assertEquals("onContextCreated", event.getEventName());
		assertEquals("xul_2", event.getProperty("context_id"));
		assertEquals("http://localhost/b.html", ((Map) event.getData()).get("href"));
		assertTrue(Arrays.asList(event.getHeaderStrings()).contains("tool:fireclipse"));
	}

	@Test
	public void framesRequestsWithTheirLength() {
		RequestPacket r = new RequestPacket("xul_1", "continue", null);
		String[] headers = r.getHeaderStrings();
		assertArrayEquals(new String[] { "Content-Length:" + r.toJSON().length() }, headers);
		assertNull(Packet.fromJSON("{\"type\":\"nonsense\"}"));
		assertNull(Packet.fromJSON("not json"));
	}

	/** The browser side: mirrors the handshake, answers commands. */
	static void browser(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		toDebugger = socket.getOutputStream();
		String line;
		boolean shookHands = false;
		while ((line = line(in)) != null) {
			if (line.startsWith("CrossfireHandshake")) {
				line(in); // the debugger's tools; it repeats both until the answer is there
				if (!shookHands) {
					write("CrossfireHandshake\r\nbrowser\r\n");
				}
				shookHands = true;
			} else if (line.startsWith("Content-Length:")) {
				int length = Integer.parseInt(line.substring("Content-Length:".length()));
				line(in);
				byte[] body = new byte[length];
				for (int n = 0; n < length;) {
					n += in.read(body, n, length - n);
				}
				answer(JSONObject.parse(new String(body, "UTF-8")));
			}
		}
	}

	static void answer(JSONObject request) throws IOException {
		String command = (String) request.get("command");
		String body = "{}";
		if ("version".equals(command)) {
			body = "{\"version\":\"0.3\"}";
		} else if ("listcontexts".equals(command)) {
			body = "{\"contexts\":[{\"context_id\":\"xul_1\",\"href\":\"http://localhost/page.html\"}]}";
		} else if ("getbreakpoints".equals(command)) {
			body = "{\"breakpoints\":[{\"handle\":7,\"type\":\"line\",\"location\":{\"url\":\"http://localhost/a.js\",\"line\":12}}]}";
		}
		send("{\"seq\":1,\"type\":\"response\",\"command\":\"" + command + "\",\"request_seq\":" + request.get("seq")
				+ ",\"body\":" + body + ",\"running\":true,\"success\":true}");
	}

	static synchronized void send(String json, String... headers) throws IOException {
		StringBuilder packet = new StringBuilder();
		for (String h : headers) {
			packet.append(h).append("\r\n");
		}
		packet.append("Content-Length:").append(json.getBytes("UTF-8").length).append("\r\n\r\n").append(json);
		write(packet.toString());
	}

	static synchronized void write(String text) throws IOException {
		toDebugger.write(text.getBytes("UTF-8"));
		toDebugger.flush();
	}

	static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != -1;) {
			if (c == '\n') {
				String s = b.toString("UTF-8");
				return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
			}
			b.write(c);
		}
		return null;
	}

	/** A bundle context of a bundle that is not in a framework, enough for Plugin.start. */
	static BundleContext context() {
		final Object[] self = new Object[2];
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(p, m, a) -> m.getName().equals("getSymbolicName") ? RemoteWebDebugPlugin.PLUGIN_ID
						: m.getName().equals("getBundleContext") ? self[0] : null);
		self[1] = bundle;
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, (p, m, a) -> m.getName().equals("getBundle") ? self[1] : null);
		self[0] = context;
		return context;
	}
}
