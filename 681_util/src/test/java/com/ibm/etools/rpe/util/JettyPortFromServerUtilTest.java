/*
 * Tests JettyPortFromServerUtil against a real started Jetty server and against inputs that must
 * give -1.
 */
package com.ibm.etools.rpe.util;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

public class JettyPortFromServerUtilTest {

	/** The preview server starts Jetty on a free port and asks for the port it got. */
	@Test
	public void readsPortOfStartedServer() throws Exception {
		// Port 0 lets the system choose a free port, so the test can only check that the reported
		// port is positive and reachable.
		Server server = new Server(new InetSocketAddress("localhost", 0));
		server.start();
		try {
			JettyPortFromServerUtil util = JettyPortFromServerUtil.getInstance();
			assertTrue(util instanceof Jetty8PortFromServerImpl);
			int port = util.getPort(server);
			assertTrue(port > 0);
			// Opening a socket shows that the reported port is the one actually listening.
			new Socket("localhost", port).close();
			// the version-neutral reading agrees
			assertEquals(port, new JettyPortFromServerUtil().getPort(server));
		} finally {
			server.stop();
		}
	}

	@Test
	public void objectThatIsNoServerHasNoPort() {
		assertEquals(-1, JettyPortFromServerUtil.getInstance().getPort("not a server"));
	}

	@Test
	public void serverWithoutConnectorsHasNoPort() {
		// A server that is never started and has no connectors takes getPort's null-or-empty
		// connectors branch.
		assertEquals(-1, new JettyPortFromServerUtil().getPort(new Server()));
	}
}
