package com.ibm.etools.portal.server.tools.common.actions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import java.lang.reflect.Proxy;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.wst.server.core.IServer;
import org.junit.Test;

/** The site designing portlet can be installed only on a started portal of version 6.1.0.3 or later. */
public class InstallSiteDesigningPortletTest {

	private static IServer server(final int state, final String version) {
		final IServer[] iServer = new IServer[1];
		final IWPServer wpServer = (IWPServer) Proxy.newProxyInstance(IWPServer.class.getClassLoader(), new Class[] { IWPServer.class },
				(p, m, a) -> m.getName().equals("getVersion") ? version : m.getName().equals("getIServer") ? iServer[0] : null);
		iServer[0] = (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class[] { IServer.class },
				(p, m, a) -> m.getName().equals("loadAdapter") ? wpServer : m.getName().equals("getServerState") ? Integer.valueOf(state) : null);
		return iServer[0];
	}

	private static boolean enabled(Object selected) {
		IAction action = new Action("sdp") { };
		new InstallSiteDesigningPortlet().selectionChanged(action, new StructuredSelection(selected));
		return action.isEnabled();
	}

	@Test
	public void enabledOnlyOnAStartedPortalFrom6103() {
		assertTrue(enabled(server(IServer.STATE_STARTED, "6.1.0.3")));
		assertTrue(enabled(server(IServer.STATE_STARTED, "7.0.0")));
		assertFalse(enabled(server(IServer.STATE_STARTED, "6.1.0.2")));
		assertFalse(enabled(server(IServer.STATE_STOPPED, "7.0.0")));
		assertFalse(enabled("not a server"));
	}
}
