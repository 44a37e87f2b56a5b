/*
 * Checks when the JAX-RS shared library configurator allows a shared library: only when the web
 * project is added to an application project, which may not exist yet. It also checks that the
 * feature pack check gives null when there is no runtime.
 */
package com.ibm.etools.portlet.jaxrs.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class WASJAXRSSharedLibConfiguratorTest {

	private static IProject project(boolean exists) {
		// The project proxy answers exists with the given flag and returns null for every other
		// method.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(p, m, a) -> "exists".equals(m.getName()) ? exists : null);
	}

	@Test
	public void sharedLibraryOnlyWhenAddedToAnEnterpriseApplication() {
		IProject web = project(true);
		// An existing application project is refused when the third argument is false.
		assertFalse(WASJAXRSSharedLibConfigurator.sharedLibSupported(web, project(true), false, "lib", "7.0"));
		// With no application project at all, the answer is false even when the flag is on.
		assertFalse(WASJAXRSSharedLibConfigurator.sharedLibSupported(web, null, true, "lib", "7.0"));
		// an application project still to be made will get the facets
		assertTrue(WASJAXRSSharedLibConfigurator.sharedLibSupported(web, project(false), true, "lib", "7.0"));
	}

	@Test
	public void noRuntimeNoFeaturePack() {
		assertNull(Web2FeaturePackUtil.isWeb20FepInstalled(null));
	}
}
