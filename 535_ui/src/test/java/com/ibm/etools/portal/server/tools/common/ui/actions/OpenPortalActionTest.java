/*
 * Checks Open Portal's enablement for three proxy servers: started portal, stopped portal and
 * started non-portal.
 */
package com.ibm.etools.portal.server.tools.common.ui.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;
import org.junit.Test;

import com.ibm.etools.portal.server.tools.common.core.IWPServer;

/** Open Portal is enabled only for a started server that is a portal server. */
public class OpenPortalActionTest {

	/**
	 * IServer answers only getServerState and loadAdapter, the latter with an IWPServer proxy only
	 * when portal is true; all else returns null. The IWPServer proxy is made before the IServer
	 * exists, so it returns the server through the one-element array, filled right after.
	 */
	private static IServer server(final int state, final boolean portal) {
		final IServer[] s = new IServer[1];
		final IWPServer wp = (IWPServer) Proxy.newProxyInstance(OpenPortalActionTest.class.getClassLoader(),
				new Class[] { IWPServer.class }, (p, m, a) -> "getIServer".equals(m.getName()) ? s[0] : null);
		s[0] = (IServer) Proxy.newProxyInstance(OpenPortalActionTest.class.getClassLoader(), new Class[] { IServer.class },
				(p, m, a) -> "getServerState".equals(m.getName()) ? (Object) state : "loadAdapter".equals(m.getName()) && portal ? wp : null);
		return s[0];
	}

	private static boolean enabledFor(IServer server) {
		Action action = new Action() {
		};
		// selectionChanged gets a fresh action and a one-server selection; the test then reads the
		// enabled state the action set.
		new OpenPortalAction().selectionChanged(action, new StructuredSelection(server));
		return action.isEnabled();
	}

	@Test
	public void enabledForStartedPortalServersOnly() {
		assertTrue(enabledFor(server(IServer.STATE_STARTED, true)));
		assertFalse(enabledFor(server(IServer.STATE_STOPPED, true)));
		assertFalse(enabledFor(server(IServer.STATE_STARTED, false)));
	}
}
