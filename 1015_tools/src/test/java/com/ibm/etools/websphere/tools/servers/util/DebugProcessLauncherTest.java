package com.ibm.etools.websphere.tools.servers.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** The test server's debug launchers: the socket-listen connector is found, and no process means no launch. */
public class DebugProcessLauncherTest {

	@Test
	public void findsTheSocketListenConnectorAndRefusesNoProcess() {
		DebugProcessLauncher launcher = new DebugProcessLauncher();
		assertNotNull(launcher.getConnector());
		assertEquals("com.sun.jdi.SocketListen", launcher.getConnector().name());
		assertFalse(launcher.launch(null, 7777));
	}

	@Test
	public void remoteLauncherRefusesNoProcess() {
		assertFalse(new RemoteDebugProcessLauncher("localhost").launch((Process) null, "server", 7777));
	}
}
