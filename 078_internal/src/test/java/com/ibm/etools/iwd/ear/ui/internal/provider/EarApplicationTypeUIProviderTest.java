package com.ibm.etools.iwd.ear.ui.internal.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/**
 * How the cloud application wizards show the EAR component type: its labels and the type string of
 * the application model, and which projects are of the type.
 */
public class EarApplicationTypeUIProviderTest {

	@Test
	public void labelsAndTypeStringOfTheComponentType() {
		EarApplicationTypeUIProvider provider = new EarApplicationTypeUIProvider();
		assertEquals("EAR", provider.getShortLabel());
		assertEquals("Enterprise application (EAR)", provider.getFullLabel());
		assertEquals("EAR", provider.getTypeAttributeString());
	}

	/** The mistake: a project that is not open (so has no jst.ear facet) is not of the type. */
	@Test
	public void aClosedProjectIsNotOfTheType() {
		assertFalse(new EarApplicationTypeUIProvider().isApplicableApplicationProject(project("notOpen", false)));
	}

	private static IProject project(final String name, final boolean open) {
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String m = method.getName();
						if ("getName".equals(m)) {
							return name;
						}
						if ("isAccessible".equals(m) || "isOpen".equals(m) || "exists".equals(m)) {
							return open;
						}
						if ("hashCode".equals(m)) {
							return System.identityHashCode(proxy);
						}
						if ("equals".equals(m)) {
							return proxy == args[0];
						}
						if ("toString".equals(m)) {
							return "P/" + name;
						}
						return null;
					}
				});
	}
}
