/*
 * Covers two rules of the insert dialogs. The file chooser's hidden-resource filter must refuse
 * resources whose names start with a dot and pass everything else. Message ids must map to their
 * texts, with null for an unknown id.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IResource;
import org.junit.Test;

/** Rules the insert dialogs rest on: the hidden-resource filter of their file chooser and their message ids. */
public class FileDialogRulesTest {

	/**
	 * The proxy answers getName with the given name and returns null for every other method, so
	 * the filter may only depend on the name.
	 */
	private static IResource resource(final String name) {
		return (IResource) Proxy.newProxyInstance(IResource.class.getClassLoader(), new Class[] {IResource.class},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getName".equals(method.getName()) ? name : null;
					}
				});
	}

	@Test
	public void chooserHidesDotResources() {
		// HiddenResourceFilter is an inner class, so it needs an enclosing FileUtilImpl; one is
		// built with null arguments just to host it.
		FileUtilImpl.HiddenResourceFilter filter = new FileUtilImpl(null, null, null).new HiddenResourceFilter();
		assertFalse(filter.select(null, null, resource(".settings")));
		assertTrue(filter.select(null, null, resource("index.html")));
		// Elements that are not resources are let through.
		assertTrue(filter.select(null, null, "not a resource"));
	}

	@Test
	public void messageIds() {
		assertEquals("A comment can not hold \"--\".", Message.getMapString("INVALID_STR_IN_COMMENT"));
		// An unknown id yields null rather than an exception.
		assertNull(Message.getMapString("NO_SUCH_ID"));
	}
}
