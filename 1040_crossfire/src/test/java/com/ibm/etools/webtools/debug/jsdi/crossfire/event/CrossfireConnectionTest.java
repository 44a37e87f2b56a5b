/*
 * Starts the plug-ins without a running platform, plays the browser on a local server socket and
 * connects a SocketTransport to it. The transport feeds the virtual machine's event-queue packet
 * queue, and the tests read JSDI event sets back out of that queue. The browser thread answers the
 * handshake and every command. connect must see the handshake finish before any test sends events.
 * Both tests share one connection, so the second test first drains the event of its own page.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireDebugTarget;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireJSDIPlugin;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireThread;
import com.ibm.etools.webtools.debug.jsdi.crossfire.CrossfireVirtualMachine;
import com.ibm.etools.webtools.debug.jsdi.crossfire.tools.AbstractCrossfireTool;
import com.ibm.etools.webtools.debug.remote.RemoteWebDebugPlugin;
import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;
import com.ibm.etools.webtools.debug.remote.server.SocketTransport;
import com.ibm.json.java.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.wst.jsdt.debug.core.jsdi.event.EventSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The Crossfire debugger connected to a browser played on a local port: the browser's event
 * packets come through the socket into the virtual machine's event queue, which turns them into
 * JSDI events (a page opened, a break), drops the ones it can't place, and hands packets tagged
 * for a tool to that tool only.
 */
public class CrossfireConnectionTest {

	/**
	 * Set by connect and closed by disconnect.
	 */
	static ServerSocket server;
	static SocketTransport transport;
	static CrossfireVirtualMachine vm;
	/**
	 * Counted down by the monitor's transportStarted; connect waits on it.
	 */
	static final CountDownLatch started = new CountDownLatch(1);
	/**
	 * Read by the monitor's isStopped from the transport's threads, hence volatile.
	 */
	static volatile boolean stopped;
	/**
	 * Assigned by the browser thread once the transport connects; the tests write browser packets
	 * through it.
	 */
	static OutputStream toDebugger;
	/**
	 * Collects every event packet the "watch" tool is handed.
	 */
	static final LinkedBlockingQueue<EventPacket> toolEvents = new LinkedBlockingQueue<EventPacket>();

	@BeforeClass
	public static void connect() throws Exception {
		// The bundle context comes from context(), so Plugin.start runs with no OSGi framework.
		new RemoteWebDebugPlugin().start(context(RemoteWebDebugPlugin.PLUGIN_ID));
		new DebugPlugin();
		// the plug-in as the platform has it once started: its start also listens to the launch
		// manager, which needs a running platform
		Field plugin = CrossfireJSDIPlugin.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new CrossfireJSDIPlugin());
		// Registered as "watch" to match the "tool:watch" header of the second test; supportsEvent
		// accepts every event.
		CrossfireJSDIPlugin.getDefault().getRegisteredTools().put("watch", new AbstractCrossfireTool() {
			public boolean supportsEvent(EventPacket event) {
				return true;
			}
			public boolean supportsResponse(ResponsePacket response) {
				return false;
			}
			public void handleEvent(EventPacket event) {
				toolEvents.add(event);
			}
			public void handleResponse(ResponsePacket response) {
			}
		});
		vm = new CrossfireVirtualMachine(null);
		vm.initialize(new CrossfireDebugTarget(vm, null, null, true, true));

		// Port 0 lets the system pick a free port, which the transport is then given.
		server = new ServerSocket(0);
		// Accepts one connection only. It is a daemon so it cannot keep the JVM alive, and the
		// IOException from closing the socket ends it.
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
		// The transport puts incoming packets into this queue, where the virtual machine turns
		// them into event sets.
		CrossfireEventQueue queue = (CrossfireEventQueue) vm.eventQueue();
		transport = new SocketTransport(server.getLocalPort(), queue.getPacketQueue(), monitor, "");
		transport.start(monitor);
		// Fails after 20 seconds if transportStarted never ran, for example when browser() never
		// returned the handshake.
		assertTrue("no handshake", started.await(20, TimeUnit.SECONDS));
	}

	@AfterClass
	public static void disconnect() throws IOException {
		// Set first so the monitor reports stopped while the transport is disposed.
		stopped = true;
		if (transport != null)
			transport.dispose();
		if (server != null)
			server.close();
		if (vm != null)
			vm.dispose();
	}

	@Test
	public void pageOpenedAndBreakBecomeEventsAndStrayPacketsAreDropped() throws Exception {
		// about: pages are no threads, and the destroy of a context never opened (the mistake) is dropped
		event("onContextCreated", "xul_0", "{\"href\":\"about:blank\"}");
		event("onContextDestroyed", "xul_9", "{}");
		event("onContextCreated", "xul_1", "{\"href\":\"http://localhost/page.html\"}");
		event("onBreak", "xul_1", "{}");

		// events drains everything queued after the first two, so a size of exactly 2 shows that
		// the about:blank and xul_9 packets gave no event.
		List<Object> events = events(2);
		assertEquals(2, events.size());
		assertTrue(events.get(0) instanceof CrossfireThreadEnterEvent);
		assertTrue(events.get(1) instanceof CrossfireSuspendEvent);

		CrossfireThread thread = vm.findThread("xul_1");
		assertEquals("http://localhost/page.html", thread.name());
		assertEquals(thread, ((CrossfireThreadEnterEvent) events.get(0)).thread());
		assertTrue("the break suspends the page", thread.isSuspended());
		for (Object t : vm.allThreads()) {
			assertFalse("about:blank became a thread", "about:blank".equals(((CrossfireThread) t).name()));
		}
	}

	@Test
	public void toolPacketsGoToTheirToolOnlyAndOthersToEveryTool() throws Exception {
		event("onContextCreated", "xul_2", "{\"href\":\"http://localhost/two.html\"}");
		// Consumes the page-created event. toolEvents is cleared because that untagged packet also
		// reached the watch tool.
		assertEquals(1, events(1).size());
		toolEvents.clear();

		// tagged for the tool: the tool gets it and no JSDI event comes of it
		event("syncTo", "xul_2", "{}", "tool:watch");
		// untagged: every tool sees it, and the page is renamed
		event("onContextChanged", "xul_2", "{\"href\":\"http://localhost/renamed.html\"}");
		// Waits out the full deadline and the drain; zero means neither packet became a JSDI
		// event.
		assertEquals(0, events(1).size());

		// The tool receives syncTo before onContextChanged, in the order they were sent.
		EventPacket first = toolEvents.poll(10, TimeUnit.SECONDS);
		EventPacket second = toolEvents.poll(10, TimeUnit.SECONDS);
		assertNotNull(first);
		assertNotNull(second);
		assertEquals("syncTo", first.getEventName());
		assertEquals("onContextChanged", second.getEventName());
		assertEquals("http://localhost/renamed.html", vm.findThread("xul_2").name());
	}

	/** Takes the event sets out of the queue until count events came or nothing more comes. */
	static List<Object> events(int count) {
		List<Object> events = new ArrayList<Object>();
		// Each remove waits up to 500 ms, and the loop gives up 8 seconds after the start.
		long end = System.currentTimeMillis() + 8000;
		while (events.size() < count && System.currentTimeMillis() < end) {
			EventSet set = vm.eventQueue().remove(500);
			if (set != null) {
				events.addAll(set);
			}
		}
		// what else is queued now
		EventSet set;
		// Keeps draining until a 1.5-second wait returns nothing, so late or unexpected events are
		// counted too.
		while ((set = vm.eventQueue().remove(1500)) != null) {
			events.addAll(set);
		}
		return events;
	}

	static void event(String name, String contextId, String data, String... headers) throws IOException {
		// seq is always 1 and data is spliced in as raw JSON, so it must already be valid JSON.
		send("{\"seq\":1,\"type\":\"event\",\"event\":\"" + name + "\",\"context_id\":\"" + contextId
				+ "\",\"data\":" + data + "}", headers);
	}

	/** The browser side: mirrors the handshake and answers each command with an empty body. */
	static void browser(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		toDebugger = socket.getOutputStream();
		String line;
		boolean shookHands = false;
		while ((line = line(in)) != null) {
			// The line after the handshake line is read and discarded, and only the first
			// handshake gets a reply.
			if (line.startsWith("CrossfireHandshake")) {
				line(in);
				if (!shookHands) {
					write("CrossfireHandshake\r\nbrowser\r\n");
				}
				shookHands = true;
			} else if (line.startsWith("Content-Length:")) {
				// A header line, then the blank line, then exactly length body bytes. read may
				// return fewer bytes than asked, hence the loop.
				int length = Integer.parseInt(line.substring("Content-Length:".length()));
				line(in);
				byte[] body = new byte[length];
				for (int n = 0; n < length;) {
					n += in.read(body, n, length - n);
				}
				JSONObject request = JSONObject.parse(new String(body, "UTF-8"));
				String command = (String) request.get("command");
				// Only "version" gets a body; every other command gets an empty object and reports
				// success.
				String answer = "version".equals(command) ? "{\"version\":\"0.3\"}" : "{}";
				send("{\"seq\":1,\"type\":\"response\",\"command\":\"" + command + "\",\"request_seq\":"
						+ request.get("seq") + ",\"body\":" + answer + ",\"running\":true,\"success\":true}");
			}
		}
	}

	/**
	 * Synchronized with write because both the browser thread and the test thread write to
	 * toDebugger. Content-Length counts UTF-8 bytes: json "{}" with header "tool:watch" is sent as
	 * "tool:watch\r\nContent-Length:2\r\n\r\n{}".
	 */
	static synchronized void send(String json, String... headers) throws IOException {
		StringBuilder packet = new StringBuilder();
		for (String h : headers) {
			packet.append(h).append("\r\n");
		}
		packet.append("Content-Length:").append(json.getBytes("UTF-8").length).append("\r\n\r\n").append(json);
		toDebugger.write(packet.toString().getBytes("UTF-8"));
		toDebugger.flush();
	}

	static synchronized void write(String text) throws IOException {
		toDebugger.write(text.getBytes("UTF-8"));
		toDebugger.flush();
	}

	static String line(InputStream in) throws IOException {
		// Reads one byte at a time, so no byte of a following body is read ahead of time. Strips a
		// trailing \r and returns null at end of stream.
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
	static BundleContext context(final String symbolicName) {
		// The proxies refer to each other: the bundle returns self[0] as its context and the
		// context returns self[1] as its bundle. Both are filled before either is used, and every
		// other method answers null.
		final Object[] self = new Object[2];
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getSymbolicName") ? symbolicName
								: m.getName().equals("getBundleContext") ? self[0] : null;
					}
				});
		self[1] = bundle;
		BundleContext context = (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getBundle") ? self[1] : null;
					}
				});
		self[0] = context;
		return context;
	}
}
