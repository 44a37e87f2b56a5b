/*
 * Swaps the thread's context class loader for one that resolves the state manager service name to
 * Object, and checks that the detection turns true. The old loader is restored in finally, so
 * later tests see the normal one.
 */
package com.ibm.faces.portlet.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The faces portlet runtime tells the portal server by its state manager service class. */
public class PlatformCheckTest {

	@Test
	public void portalServerIsKnownByItsStateManagerService() throws Exception {
		Thread t = Thread.currentThread();
		ClassLoader old = t.getContextClassLoader();
		try {
			// Under the normal loader the state manager service class cannot be found, so the
			// answer is false.
			assertFalse(PlatformCheck.isWebSpherePortalServer());
			t.setContextClassLoader(new ClassLoader(old) {
				public Class<?> loadClass(String name) throws ClassNotFoundException {
					return "com.ibm.portal.state.service.StateManagerService".equals(name) ? Object.class : super.loadClass(name);
				}
			});
			assertTrue(PlatformCheck.isWebSpherePortalServer());
			// An empty class name gives null rather than an exception.
			assertNull(PlatformCheck.loadClass(""));
		} finally {
			t.setContextClassLoader(old);
		}
	}
}
