/*
 * Checks that the test client restart action is enabled for a started portal server with the test
 * client on, and disabled for a stopped server or a null selection. It then runs the action on a
 * server whose getAdapter gives null for everything but WASTestServer. Every proxy logs each
 * adapter class requested into the shared asked list. That log is the only sign the test has that
 * run looked up the behaviour adapter before returning.
 */
package com.ibm.etools.portal.server.tools.v51.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.junit.Test;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;

/**
 * The test client restart action: enabled only for a started portal server with the test client on; without the
 * server's behaviour it restarts nothing.
 */
public class UTCRestartActionTest {

	/**
	 * Same proxy as in the launcher test, except that each getAdapter argument is appended to
	 * asked before the answer is chosen.
	 */
	private static IServer server(final String typeId, final int state, final WASTestServer wasServer, final List asked) {
		final IServerType type = (IServerType) Proxy.newProxyInstance(IServerType.class.getClassLoader(),
				new Class[] { IServerType.class }, (p, m, a) -> "getId".equals(m.getName()) ? typeId : null);
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class[] { IServer.class }, (p, m, a) -> {
			if ("getServerType".equals(m.getName()))
				return type;
			if ("getServerState".equals(m.getName()))
				return Integer.valueOf(state);
			if ("getAdapter".equals(m.getName())) {
				// Recorded before answering, so lookups that return null still appear in the list.
				asked.add(a[0]);
				return a[0] == WASTestServer.class ? wasServer : null;
			}
			return null;
		});
	}

	@Test
	public void enablementAndNoRestartWithoutTheBehaviour() {
		WASTestServer was = new WASTestServer("portal");
		// The test client is on from the start, so enablement here depends only on server state
		// and selection.
		was.getWASServerConfiguration().setIsEnabledTestClient(true);
		List asked = new ArrayList();
		Action action = new Action() {
		};
		UTCRestartAction restart = new UTCRestartAction();

		restart.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STARTED, was, asked)));
		assertTrue(action.isEnabled());
		restart.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STOPPED, was, asked)));
		assertFalse(action.isEnabled());
		// Set on before the null selection so that the false checked next can only come from the
		// action disabling itself.
		action.setEnabled(true);
		restart.selectionChanged(action, null);
		assertFalse(action.isEnabled());

		// the server has no behaviour adapter: run returns before any dialog or restart
		asked.clear();
		// A fresh started server is selected so run has something to adapt; only requests made
		// from here on are in asked.
		restart.selectionChanged(action, new StructuredSelection(server("com.ibm.websphere.portal.v51", IServer.STATE_STARTED, was, asked)));
		restart.run(action);
		// The behaviour class appearing in asked shows run asked for that adapter, which the proxy
		// answered with null.
		assertTrue(asked.contains(com.ibm.etools.websphere.tools.v51.internal.WASTestServerBehaviour.class));
	}
}
