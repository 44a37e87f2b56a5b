/*
 * Checks when the test client launcher enables its action by passing it selections of IServer
 * proxies and reading the action's enabled flag after each selectionChanged call. One
 * WASTestServer is shared by every proxy, so turning its configuration's test-client flag on
 * between calls changes the result for the same kind of selection. The expected outcome is
 * enablement only for a started server whose type id is the portal one and whose configuration has
 * the test client on; a stopped server, another server type, or a selection that is not a server
 * turns it off.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;

/**
 * The test client action is enabled only for a started portal server whose configuration enables the test client.
 */
public class TestClientLauncherTest {

	/**
	 * Builds an IServer proxy that answers only getServerType, getServerState and getAdapter; any
	 * other method returns null, and a null returned for a primitive result would fail on
	 * unboxing.
	 */
	private static IServer server(final String typeId, final int state, final WASTestServer wasServer) {
		final IServerType type = (IServerType) Proxy.newProxyInstance(IServerType.class.getClassLoader(),
				new Class[] { IServerType.class }, (p, m, a) -> "getId".equals(m.getName()) ? typeId : null);
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class[] { IServer.class }, (p, m, a) -> {
			if ("getServerType".equals(m.getName()))
				return type;
			if ("getServerState".equals(m.getName()))
				return Integer.valueOf(state);
			if ("getAdapter".equals(m.getName()))
				return a[0] == WASTestServer.class ? wasServer : null;
			return null;
		});
	}

	@Test
	public void enabledOnlyForAStartedPortalServerWithTheTestClientOn() {
		WASTestServer was = new WASTestServer("portal");
		Action action = new Action() {
		};
		TestClientLauncher launcher = new TestClientLauncher();

		launcher.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STARTED, was)));
		assertFalse(action.isEnabled());

		was.getWASServerConfiguration().setIsEnabledTestClient(true);
		launcher.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STARTED, was)));
		assertTrue(action.isEnabled());

		launcher.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STOPPED, was)));
		assertFalse(action.isEnabled());

		// The flag is forced on first, so the false that follows can only come from the launcher
		// turning it off for the non-portal type id.
		action.setEnabled(true);
		launcher.selectionChanged(action, new StructuredSelection(server("com.ibm.ws.server.v51", IServer.STATE_STARTED, was)));
		assertFalse(action.isEnabled());

		action.setEnabled(true);
		// A String selection has no server to adapt, and the action is still expected to end up
		// disabled.
		launcher.selectionChanged(action, new StructuredSelection("not a server"));
		assertFalse(action.isEnabled());
	}
}
