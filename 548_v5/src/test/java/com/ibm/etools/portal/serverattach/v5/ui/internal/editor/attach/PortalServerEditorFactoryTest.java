/*
 * Checks that PortalServerEditorFactory offers its page only for a server whose type id is the
 * remote Portal v5 attach id. The servers are dynamic proxies that answer nothing but their server
 * type and that type's id.
 */
package com.ibm.etools.portal.serverattach.v5.ui.internal.editor.attach;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerType;

public class PortalServerEditorFactoryTest {
	/**
	 * Builds a server whose getServerType answers a type whose getId answers typeId; both handlers
	 * answer null to every other method.
	 */
	private static IServer server(final String typeId) {
		final IServerType type = (IServerType) Proxy.newProxyInstance(IServerType.class.getClassLoader(),
				new Class[] { IServerType.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getId") ? typeId : null;
					}
				});
		return (IServer) Proxy.newProxyInstance(IServer.class.getClassLoader(), new Class[] { IServer.class },
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getServerType") ? type : null;
					}
				});
	}

	@Test
	public void pageOnlyForPortalV5AttachServers() {
		PortalServerEditorFactory factory = new PortalServerEditorFactory();
		assertTrue(factory.shouldCreatePage(server("com.ibm.websphere.portal.v5.server.attach.remote"), null));
		// A plain v5 attach type without the portal part is refused, and a null server gives false
		// rather than an exception.
		assertFalse(factory.shouldCreatePage(server("com.ibm.websphere.v5.server.attach"), null));
		assertFalse(factory.shouldCreatePage(null, null));
	}
}
