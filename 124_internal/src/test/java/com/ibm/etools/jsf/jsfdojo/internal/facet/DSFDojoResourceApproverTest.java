/*
 * Checks that a resource which is not accessible counts as containing links.
 */
package com.ibm.etools.jsf.jsfdojo.internal.facet;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.junit.Test;

public class DSFDojoResourceApproverTest {

	@Test
	public void inaccessibleResourceIsApproved() {
		IResource res = (IResource) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IResource.class },
				(p, m, a) -> m.getName().equals("isAccessible") ? Boolean.FALSE : null);
		// The proxy answers false to isAccessible and null to every other method.
		assertTrue(new DSFDojoResourceApprover().containsLinks(res));
	}
}
