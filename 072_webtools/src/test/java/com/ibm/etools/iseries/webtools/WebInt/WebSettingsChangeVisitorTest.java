/*
 * Checks the resource delta visitor against hand-made deltas. The delta helper builds a proxy
 * resource that knows only its name and a proxy delta that knows only its kind and resource. The
 * test expects visit to go on into everything except a changed .websettings file.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.junit.Test;

/** The visitor walks into changed folders but stops at the .websettings file itself. */
public class WebSettingsChangeVisitorTest {

	/**
	 * Both proxies answer every other call with null, so the resource reports no project and the
	 * delta has no children or flags.
	 */
	private static IResourceDelta delta(int kind, String name) {
		IResource resource = (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(),
				new Class[] { IResource.class },
				(p, m, a) -> "getName".equals(m.getName()) ? name : null); // no project
		return (IResourceDelta) Proxy.newProxyInstance(IResourceDelta.class.getClassLoader(),
				new Class[] { IResourceDelta.class },
				(p, m, a) -> "getKind".equals(m.getName()) ? (Object) kind
						: "getResource".equals(m.getName()) ? resource : null);
	}

	@Test
	public void stopsOnlyAtTheWebSettingsFile() throws Exception {
		WebSettingsChangeVisitor visitor = new WebSettingsChangeVisitor();
		// An added .websettings still answers true; of these three cases, only the changed file
		// stops the walk.
		assertTrue(visitor.visit(delta(IResourceDelta.ADDED, ".websettings")));
		assertTrue(visitor.visit(delta(IResourceDelta.CHANGED, "WebContent")));
		assertFalse(visitor.visit(delta(IResourceDelta.CHANGED, ".websettings")));
	}
}
