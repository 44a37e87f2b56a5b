/*
 * Tests Run on Server for cloud applications with interface proxies in place of real server and
 * module objects. server builds an IServer whose getServerType returns a type with the given id,
 * and artifact chains artifact to module to module type id. The first test expects an iwd.app
 * artifact on the IWD server type to get an IWDHttpLaunchable, the same object on a repeated call,
 * that the client supports for run only; the second expects null when either id differs.
 */
package com.ibm.etools.iwd.ui.internal.delegates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.junit.Test;

/**
 * Run on Server of a cloud application: the launchable made of its module artifact and the client
 * that starts it on the appliance.
 */
public class RunOnIWDServerTest {

	@Test
	public void cloudApplicationRunsOnTheAppliance() throws Exception {
		IServer iwd = server("com.ibm.iwd.v10.server.base");
		IModuleArtifact artifact = artifact("iwd.app");
		IWDLaunchableAdapterDelegate adapter = new IWDLaunchableAdapterDelegate();
		Object launchable = adapter.getLaunchable(iwd, artifact);
		assertTrue(launchable instanceof IWDHttpLaunchable);
		// the same artifact again gets the same launchable
		assertSame(launchable, adapter.getLaunchable(iwd, artifact));
		// The client accepts the run mode but not debug for the same launchable.
		assertTrue(new IWDLaunchableClient().supports(iwd, launchable, "run"));
		assertFalse(new IWDLaunchableClient().supports(iwd, launchable, "debug"));
	}

	/** The mistake: a web module, or another server type; neither is launched here. */
	@Test
	public void otherModulesAndServersAreLeftToTheirTools() throws Exception {
		IWDLaunchableAdapterDelegate adapter = new IWDLaunchableAdapterDelegate();
		// Right server type, but a web module: no launchable.
		assertNull(adapter.getLaunchable(server("com.ibm.iwd.v10.server.base"), artifact("jst.web")));
		// Right module type, but another server type: no launchable either.
		assertNull(adapter.getLaunchable(server("com.ibm.ws.ast.st.v85.server.base"), artifact("iwd.app")));
	}

	private static IServer server(String typeId) {
		final IServerType type = proxy(IServerType.class, "getId", typeId);
		return proxy(IServer.class, "getServerType", type);
	}

	private static IModuleArtifact artifact(String moduleTypeId) {
		IModuleType type = proxy(IModuleType.class, "getId", moduleTypeId);
		IModule module = proxy(IModule.class, "getModuleType", type);
		return proxy(IModuleArtifact.class, "getModule", module);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final String method, final Object value) {
		// The proxy answers the one named method with the given value and every other method with
		// null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method m, Object[] args) {
				// equals and hashCode are answered by identity, because returning null for their
				// primitive results would throw NullPointerException when the proxy unboxes it.
				if ("equals".equals(m.getName())) {
					return proxy == args[0];
				}
				if ("hashCode".equals(m.getName())) {
					return System.identityHashCode(proxy);
				}
				return method.equals(m.getName()) ? value : null;
			}
		});
	}
}
