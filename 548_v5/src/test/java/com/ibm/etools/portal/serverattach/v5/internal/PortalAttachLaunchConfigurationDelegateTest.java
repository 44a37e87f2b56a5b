/*
 * Registers an attach server with ServerCore whose delegate records the mode it was started in. It
 * then launches the portal attach delegate twice, first with a configuration naming an unknown
 * server and then with one naming the registered server. Only the second launch may start the
 * delegate, and it must pass the launch mode through.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.junit.Test;

import com.ibm.etools.serverattach.internal.AttachServer;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;

public class PortalAttachLaunchConfigurationDelegateTest {
	private String startedMode;

	/**
	 * A single proxy stands in for configuration, launch and server. getAttribute and getId both
	 * return the given id, getDelegate returns the given delegate, equals compares identity and
	 * every other method returns null. So the server attribute the configuration reports is
	 * exactly the id passed in.
	 */
	private static Object proxy(Class type, final String id, final Object delegate) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				if (m.getName().equals("getAttribute") || m.getName().equals("getId")) return id;
				if (m.getName().equals("getDelegate")) return delegate;
				return m.getName().equals("equals") ? Boolean.valueOf(p == args[0]) : null;
			}
		});
	}

	/**
	 * Launches in "debug" mode with a null monitor.
	 */
	private void launch(String serverId) throws Exception {
		new PortalAttachLaunchConfigurationDelegate().launch(
				(ILaunchConfiguration) proxy(ILaunchConfiguration.class, serverId, null), "debug",
				(ILaunch) proxy(ILaunch.class, null, null), null);
	}

	@Test
	public void startsTheAttachServerNamedByTheConfiguration() throws Exception {
		// Overriding start keeps the real socket attach from running and records the mode instead.
		ServerCore.addServer((IServer) proxy(IServer.class, "portal.attach.1", new AttachServer() {
			public void start(ILaunch launch, String mode, IProgressMonitor monitor) {
				startedMode = mode;
			}
		}));
		// No registered server has this id, so nothing may start and startedMode stays null.
		launch("no.such.server");
		assertNull(startedMode);
		launch("portal.attach.1");
		assertEquals("debug", startedMode);
	}
}
