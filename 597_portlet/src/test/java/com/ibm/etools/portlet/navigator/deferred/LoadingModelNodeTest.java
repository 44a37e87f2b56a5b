/*
 * Checks LoadingModelNode's per-project bookkeeping with a proxied IProject. A project has one
 * shared placeholder and allows one load at a time, and disposing the placeholder resets both.
 */
package com.ibm.etools.portlet.navigator.deferred;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

public class LoadingModelNodeTest {

	private static IProject project(final String name) {
		// A dynamic proxy stands in for IProject; it answers getName, hashCode and equals.
		// Equality is identity, so each proxy is a distinct key, and every other call returns
		// null.
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] { IProject.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						if ("getName".equals(m.getName()))
							return name;
						if ("hashCode".equals(m.getName()))
							return Integer.valueOf(System.identityHashCode(proxy));
						if ("equals".equals(m.getName()))
							return Boolean.valueOf(proxy == args[0]);
						return null;
					}
				});
	}

	@Test
	public void oneLoadPerProjectUntilThePlaceholderIsDisposed() {
		IProject p = project("PortletProject");
		LoadingModelNode node = LoadingModelNode.createPlaceHolder(p);
		assertSame(node, LoadingModelNode.createPlaceHolder(p));
		// canBeginLoading is true on the first call and false on the second for the same project.
		assertTrue(LoadingModelNode.canBeginLoading(p));
		assertFalse(LoadingModelNode.canBeginLoading(p));
		assertTrue(LoadingModelNode.isBeingLoaded(p));

		node.dispose();
		assertTrue(node.isDisposed());
		assertFalse(LoadingModelNode.isBeingLoaded(p));
		// After dispose the project is free again: a new placeholder is made and a load may begin
		// anew.
		assertNotSame(node, LoadingModelNode.createPlaceHolder(p));
		assertTrue(LoadingModelNode.canBeginLoading(p));
	}
}
