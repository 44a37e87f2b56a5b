/*
 * Drives the decorator through two JDK proxies: a project that records the argument of each
 * one-argument exists call and answers false, and a decoration that records every method called on
 * it. Decorating that project and then a plain string must ask for exactly one path and leave the
 * decoration untouched.
 */
package com.ibm.etools.portal.internal.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IDecoration;
import org.junit.Test;

/** The portal project decorator looks for the portal topology and leaves other projects alone. */
public class PortalProjectDecoratorTest {

	@Test
	public void projectWithoutTopologyGetsNoOverlay() {
		final List<String> asked = new ArrayList<String>();
		IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IProject.class },
				(p, m, a) -> {
					if (m.getName().equals("exists") && a != null && a.length == 1) {
						asked.add(a[0].toString());
						return Boolean.FALSE;
					}
					return null;
				});
		final List<String> calls = new ArrayList<String>();
		IDecoration decoration = (IDecoration) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IDecoration.class },
				(p, m, a) -> { calls.add(m.getName()); return null; });

		PortalProjectDecorator decorator = new PortalProjectDecorator();
		decorator.decorate(project, decoration);
		// A string is not a project, so afterwards asked must still hold only the project's single
		// query.
		decorator.decorate("not a project", decoration);

		assertEquals(1, asked.size());
		assertEquals("PortalConfiguration/ibm-portal-topology.xml", asked.get(0));
		assertTrue(calls.isEmpty());
	}
}
