/*
 * Tests PortletManager's referenced-portlet lookup against IProject objects made with
 * java.lang.reflect.Proxy. Each proxy answers only the name, the referenced projects, identity
 * equality, hashing and toString, and throws on any other method. Any other IProject call the
 * manager made would therefore fail the test.
 */
package com.ibm.etools.portal.internal.portlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.junit.Test;

/**
 * The portlet projects of a portal project are the projects it references, without the portal
 * itself; a project whose references can't be read has none.
 */
public class PortletManagerTest {

	/**
	 * The references come in a one-slot array so that the portal's list can be filled in after the
	 * proxies it holds exist, which lets the portal reference itself.
	 */
	private static IProject project(String name, IProject[][] references, boolean unreadable) {
		InvocationHandler h = (proxy, method, args) -> {
			switch (method.getName()) {
			case "getName": return name;
			case "getReferencedProjects":
				if (unreadable)
					throw new CoreException(new Status(IStatus.ERROR, "test", name + " is closed"));
				return references[0];
			// Identity equality and identity hash keep HashSet membership and contains checks
			// working on proxies.
			case "equals": return proxy == args[0];
			case "hashCode": return System.identityHashCode(proxy);
			case "toString": return name;
			default: throw new UnsupportedOperationException(method.getName());
			}
		};
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class }, h);
	}

	@Test
	public void referencedProjectsWithoutThePortalItself() {
		IProject[][] refs = new IProject[1][];
		IProject portal = project("MyPortal", refs, false);
		IProject weather = project("WeatherPortlet", new IProject[][] { {} }, false);
		IProject news = project("NewsPortlet", new IProject[][] { {} }, false);
		refs[0] = new IProject[] { weather, portal, news };

		// The result is compared with a HashSet, so the order of the references does not matter,
		// only that the portal itself is dropped.
		Set portlets = PortletManager.getInstance().getReferencedPortletProjects(portal);
		assertEquals(new HashSet<>(Arrays.asList(weather, news)), portlets);
		assertTrue(PortletManager.getInstance().isReferencedPortletProject(portal, news));
		assertFalse(PortletManager.getInstance().isReferencedPortletProject(portal, portal));
	}

	@Test
	public void unreadableReferencesGiveNoPortlets() {
		// getReferencedProjects throws a CoreException here; the expected empty set means the
		// manager must catch it instead of passing it on.
		IProject closed = project("ClosedPortal", new IProject[1][], true);
		assertEquals(Collections.emptySet(), PortletManager.getInstance().getReferencedPortletProjects(closed));
	}
}
